/*
 * Tells whether a view lays itself out from right to left.
 */
package app.dispatch;

import android.view.View;

public final class SearchViewUtils {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
