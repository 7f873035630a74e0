/*
 * Copies AlertParams into a platform AlertDialog during construction. Each button is added only
 * when its text is set. An item list becomes a ListView whose taps report the tapped position to
 * itemsListener and then dismiss the dialog.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** An AlertDialog filled from {@link AlertParams}: title, message, buttons, item list and cancel listener. */
public class AlertDialogHolder extends AlertDialog {

    public AlertDialogHolder(final AlertParams p) {
        super(p.context);
        setTitle(p.title);
        setMessage(p.message);
        if (p.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeText, p.negativeListener);
        }
        if (p.items != null) {
            ListView list = new ListView(p.context);
            list.setAdapter(new ArrayAdapter<CharSequence>(p.context, android.R.layout.simple_list_item_1, p.items));
            // The lambda reads p.itemsListener at tap time, not at construction, so it sees later
            // changes to the params; inside it, this is the dialog.
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (p.itemsListener != null) {
                    p.itemsListener.onClick(this, position);
                }
                dismiss();
            });
            setView(list);
        }
        // This is called even when the listener is null, in which case cancelling runs no
        // listener.
        setOnCancelListener(p.onCancelListener);
    }

    public void dismissDialog() {
        dismiss();
    }
}
