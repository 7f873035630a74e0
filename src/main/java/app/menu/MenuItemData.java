package app.menu;

/** An item of a cascading menu. */
public class MenuItemData {
}
