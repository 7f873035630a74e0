/*
 * Routes clicks in MainActivity's dialogs by the mode fixed at construction, working directly on
 * the activity. In the upload menu, which is the index of the tapped item. The photo and file
 * picks deliver their results to the activity's onActivityResult under request codes 11 and 10000.
 * Any other item answers the pending chooser with nothing.
 */
package app.share;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import app.browser.ui.MainActivity;

// Buttons and items of MainActivity's dialogs: 0, 2 storage dialogs' cancel, 1 all-files-access
// settings, 3 upload menu (photo, files, cancel), 4 and 5 the exit dialog's stay and exit.
public final class ShareMenuListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public ShareMenuListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity a = this.activity;
        switch (this.mode) {
            case 1:
                // Opens the system page for all-files access, scoped to this app's package.
                a.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + a.getPackageName())));
                break;
            case 3:
                if (which == 0) {
                    // An empty MediaStore row is created first so the camera has a URI to write
                    // the photo to; photoUri is stored on the activity.
                    a.photoUri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new ContentValues());
                    a.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, a.photoUri), 11);
                } else if (which == 1) {
                    // EXTRA_ALLOW_MULTIPLE lets the picker return several files in one result.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                            .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    a.startActivityForResult(intent, 10000);
                } else {
                    a.cancelFileChooser();
                }
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                a.finish();
                // System.exit ends the whole process right after the activity finishes.
                System.exit(0);
                break;
            default:
                // cancel is used rather than dismiss so that the dialog's cancel listener also
                // runs; modes 0, 2 and any unlisted mode end up here.
                dialog.cancel();
                break;
        }
    }
}
