/*
 * Two presenter notifications; onSubMenuOpened answers the presenter with a boolean.
 */
package app.menu;

/** Told by a menu presenter when a menu closes or a sub-menu opens. */
public interface PresenterCallback {
    void onMenuClosed(CallbackHolder holder, boolean allMenusAreClosing);

    boolean onSubMenuOpened(CallbackHolder holder);
}
