/*
 * Stateless listener that dismisses its dialog whatever button was clicked, so one instance can be
 * shared.
 */
package app.share;

import android.content.DialogInterface;

// Closes the dialog whose button was clicked.
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
