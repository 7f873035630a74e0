/*
 * Immutable wrapper around one menu that a cascading popup shows.
 */
package app.menu;

/** A menu shown by a {@link CascadingPopup}. */
public class MenuEntry {
    public final CallbackHolder menu;

    public MenuEntry(CallbackHolder menu) {
        this.menu = menu;
    }
}
