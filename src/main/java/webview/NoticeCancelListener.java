/*
 * Dismisses the dialog handed to onClick, whichever button index it receives.
 */
package webview;

import android.content.DialogInterface;

/** The notice dialog's cancel button: dismisses it. */
public class NoticeCancelListener implements DialogInterface.OnClickListener {

    public NoticeCancelListener(boolean cancelable) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
