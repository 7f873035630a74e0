/*
 * Static wrappers over the platform's runtime permission calls.
 */
package compat;

import android.app.Activity;
import android.content.Context;

/** Runtime permission check and request; requests use code 1, the code MainActivity.onRequestPermissionsResult reads. */
public class PermissionChecker {

    public static int check(Context context, String permission) {
        // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. Both platform
        // calls need API 23.
        return context.checkSelfPermission(permission);
    }

    public static void request(Activity activity, String[] permissions) {
        // The answer arrives later, asynchronously, in the activity's permission result callback.
        activity.requestPermissions(permissions, 1);
    }
}
