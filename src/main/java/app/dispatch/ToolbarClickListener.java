/*
 * Nests a menu host inside an owner, both created eagerly, so the provider list is never null. The
 * list is copy-on-write, so iterating it tolerates additions made at the same time.
 */
package app.dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

/** The item click listener of a toolbar: its owner holds the menu providers. */
public class ToolbarClickListener implements MenuItemClickListener {
    public final Owner owner = new Owner();

    public static class Owner {
        public final MenuHost menuHostHelper = new MenuHost();
    }

    public static class MenuHost {
        public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
    }
}
