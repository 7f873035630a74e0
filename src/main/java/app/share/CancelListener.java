/*
 * Passes a dialog cancel, such as a back press or an outside touch, on to
 * MainActivity.cancelFileChooser; the dialog itself is not used.
 */
package app.share;

import android.content.DialogInterface;

import app.browser.ui.MainActivity;

// Cancelling the upload menu answers the page's file chooser with nothing.
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.cancelFileChooser();
    }
}
