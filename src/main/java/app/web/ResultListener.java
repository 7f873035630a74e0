/*
 * A dialog button listener that settles a pending android.webkit JsResult according to mode.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

// Answers a system WebView JS dialog: modes 1 and 3 confirm, 0 and 2 cancel; then closes the dialog.
public final class ResultListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int mode;

    public ResultListener(JsResult result, int mode) {
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other mode, including an unknown one, cancels. Answering the result lets the page's
        // dialog call return before the dialog closes.
        if (mode == 1 || mode == 3) {
            result.confirm();
        } else {
            result.cancel();
        }
        dialog.dismiss();
    }
}
