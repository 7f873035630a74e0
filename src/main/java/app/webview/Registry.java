/*
 * A map of raw target lists, each stored under a string key, together with one mutable session
 * reference.
 */
package app.webview;

import java.util.HashMap;
import java.util.LinkedList;

import androidx.fragment.app.u_2;

import app.session.Session;

/**
 * Lists of targets by key, and the current session (null until one is set).
 */
public class Registry {
    public final HashMap<String, LinkedList> map;
    public Session session;

    public Registry(int capacity) {
        // capacity only sets the map's initial size; the map still grows as entries are added.
        this.map = new HashMap<>(capacity);
    }

    // Adds the target to the list.
    @SuppressWarnings("unchecked")
    public static void attach(LinkedList list, u_2 target) {
        // The list is raw, so the element type is not checked. Adding the same target twice stores
        // it twice.
        list.add(target);
    }

    public Session getSession() {
        return session;
    }
}
