/*
 * Turns a plain view click into a call to one of a MessageDialog's dialog-style click listeners,
 * passing the dialog and the matching button constant.
 */
package app.share;

import android.content.DialogInterface;
import android.view.View;

// A MessageDialog button: 1 runs positiveClick, 0 runs negativeClick; the dialog then closes.
public final class ButtonClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int which;

    public ButtonClickListener(MessageDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 1) {
            dialog.positiveClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else {
            dialog.negativeClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        // The dialog is dismissed only after the listener returns, so the listener runs while the
        // dialog is still open.
        dialog.dismiss();
    }
}
