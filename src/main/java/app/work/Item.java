/*
 * An item identified by a single fixed int id.
 */
package app.work;

public class Item {
    public final int id;

    public Item(int id) {
        this.id = id;
    }
}
