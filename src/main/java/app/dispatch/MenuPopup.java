/*
 * Mutable bundle of a view, a title and a window callback, with a flag that gates whether the
 * callback is used.
 */
package app.dispatch;

import android.view.View;
import android.view.Window;

/**
 * A bar whose navigation click (ActionClickListener action 1) sends a menu item titled title to
 * windowCallback, when callbackEnabled is set.
 */
public class MenuPopup {
    public View view;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean callbackEnabled;
}
