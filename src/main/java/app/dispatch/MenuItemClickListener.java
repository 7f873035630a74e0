package app.dispatch;

/** Listens for clicks on menu items. */
public interface MenuItemClickListener {
}
