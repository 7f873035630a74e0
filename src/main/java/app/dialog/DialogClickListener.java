/*
 * Handles a dialog button by the index fixed at construction. Index 0 builds a view intent for the
 * File held in the runner's first field and starts it from the Context in its second field. Every
 * index then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import app.dispatch.TaskRunner;

// Buttons of the "file saved" dialog: 0 opens the file, 1 closes the dialog.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final TaskRunner runner;
    public final int which;

    public DialogClickListener(TaskRunner runner, int which) {
        this.runner = runner;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (which == 0) {
            File file = (File) runner.first;
            // The MIME type is looked up from the extension of the file URI, so an unknown
            // extension gives a null type.
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
            // NEW_TASK allows the activity to be started from a context that is not itself an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ((Context) runner.second).startActivity(intent);
            } catch (Exception e) {
                // no app can view this file
            }
        }
        dialog.dismiss();
    }
}
