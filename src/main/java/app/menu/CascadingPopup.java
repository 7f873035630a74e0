/*
 * Holds the list of shown menus and a handler bound to the main looper for posting work to the
 * main thread.
 */
package app.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A popup of nested menus, outermost first. */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<MenuEntry> shownMenus = new ArrayList<>();
}
