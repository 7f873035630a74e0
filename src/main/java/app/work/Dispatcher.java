/*
 * A recorder that collects finished items in a public list.
 */
package app.work;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the items it has finished.
 */
public class Dispatcher {
    /**
     * The list keeps the order of finish calls and allows duplicates. It is not synchronized.
     */
    public final List<Item> finished = new ArrayList<>();

    public void finish(Item item) {
        finished.add(item);
    }
}
