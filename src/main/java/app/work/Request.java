/*
 * A request holding a map of its pending items and a holder for their dispatcher.
 */
package app.work;

import java.util.HashMap;

/**
 * A request with its pending items by id; holder.dispatcher finishes them.
 */
public class Request {
    public final Holder holder = new Holder();
    /**
     * The key is the item id. put replaces any earlier item stored under the same id.
     */
    public final HashMap<Integer, Item> items = new HashMap<>();

    public static class Holder {
        /**
         * The field is typed Object and stays null until it is assigned.
         */
        public Object dispatcher;
    }
}
