/*
 * Wraps a PopupWindow and shows it as a drop-down under the anchor view. The anchor is set
 * separately from the popup, after construction, so it must be assigned before show is called.
 */
package app.dispatch;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup below its anchor view.
 */
public class Presenter {
    public final PopupWindow popup;
    public View anchor;

    public Presenter(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    // The offsets are used only when useOffsets is true; showTitle has no effect here.
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        popup.showAsDropDown(anchor, useOffsets ? x : 0, useOffsets ? y : 0);
    }
}
