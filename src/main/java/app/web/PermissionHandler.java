/*
 * A click listener that only dismisses the dialog it is attached to.
 */
package app.web;

import android.content.DialogInterface;

// Negative button of the geolocation prompt: grants nothing and closes the dialog.
public final class PermissionHandler implements DialogInterface.OnClickListener {

    public PermissionHandler(int mode, ChromeClientImpl client) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No permission callback is invoked here, so nothing is granted.
        dialog.dismiss();
    }
}
