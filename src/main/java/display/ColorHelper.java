/*
 * A global text zoom value and helpers that colour the window's status bar.
 */
package display;

import android.app.Activity;
import android.view.WindowManager;

import app.browser.ui.MainActivity;

/** Text zoom setting and status bar colouring. */
public class ColorHelper {

    /**
     * The value is a percentage, so 100 means unscaled text.
     */
    public static int textZoom = 100;

    public static void setStatusBarColor(Activity activity, int color) {
        // Without this flag the status bar colour is not drawn; both calls need API 21.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    // Colours the status bar like the top of the loaded page.
    public static void applyPageColor(MainActivity activity, int color) {
        setStatusBarColor(activity, color);
    }
}
