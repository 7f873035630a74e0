/*
 * Two menu events: an item selection, answered with a boolean, and a change of mode.
 */
package app.menu;

import android.view.MenuItem;

/** Told when an item of a menu is selected or the menu changes its mode. */
public interface Callback {
    boolean onItemSelected(CallbackHolder holder, MenuItem menuItem);

    void onModeChanged(CallbackHolder holder);
}
