/*
 * Base menu node: it is its own root, and close only sets the closed flag.
 */
package app.menu;

/** A menu; a sub-menu's root is the menu it hangs from. */
public class CallbackHolder {
    public boolean closed;

    public CallbackHolder getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
