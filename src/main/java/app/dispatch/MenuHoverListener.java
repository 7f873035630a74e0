/*
 * Hover callbacks for menu items: entering passes the item's data, and leaving passes the platform
 * MenuItem.
 */
package app.dispatch;

import android.view.MenuItem;

import app.menu.CallbackHolder;
import app.menu.MenuItemData;

/** Told when the pointer enters or leaves an item of a menu. */
public interface MenuHoverListener {
    void onItemHovered(CallbackHolder holder, MenuItemData item);

    void onItemUnhovered(CallbackHolder holder, MenuItem menuItem);
}
