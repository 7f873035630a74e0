// Stand-in for appcompat's ActionMenuView (a Google Maven AAR, not available here), written from its caller
// (DataBridge): only the two listener fields it reads.
package androidx.appcompat.widget;

import app.dispatch.MenuItemClickListener;
import app.menu.Callback;

public class ActionMenuView {
    public MenuItemClickListener mOnMenuItemClickListener;
    public Callback mMenuBuilderCallback;
}
