/*
 * When run, closes the next entry's menu without closing all menus; with a null entry it does
 * nothing.
 */
package app.menu;

/** The delayed hover action: closes the menu shown after the hovered one. */
public class HoverRunnable implements Runnable {
    public final MenuEntry nextEntry;

    public HoverRunnable(Object owner, MenuEntry nextEntry, MenuItemData item, CallbackHolder holder) {
        this.nextEntry = nextEntry;
    }

    @Override
    public void run() {
        if (nextEntry != null) {
            nextEntry.menu.close(false);
        }
    }
}
