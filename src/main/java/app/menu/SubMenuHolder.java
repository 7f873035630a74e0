/*
 * A menu node linked to its parent menu and to the item it was opened from.
 */
package app.menu;

/** A sub-menu opened from {@code item} of {@code parent}. */
public class SubMenuHolder extends CallbackHolder {
    public final CallbackHolder parent;
    public final MenuItemData item;

    public SubMenuHolder(CallbackHolder parent, MenuItemData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public CallbackHolder getRootMenu() {
        // Walks up the parent chain until a plain CallbackHolder returns itself, so sub-menus at
        // any depth share the outermost root.
        return parent.getRootMenu();
    }
}
