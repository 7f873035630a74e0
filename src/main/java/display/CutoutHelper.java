/*
 * Sets the window's display cutout mode.
 */
package display;

import android.view.WindowManager;

/** Lets a fullscreen window extend into the display cutout (API 28). */
public class CutoutHelper {

    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        // Needs API 28, and takes effect once the params are applied to the window.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
