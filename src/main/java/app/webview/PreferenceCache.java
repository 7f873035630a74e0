/*
 * A static global map for cached preference values.
 */
package app.webview;

import java.util.Hashtable;

/** Cached preference values read by MainActivity. */
public class PreferenceCache {

    /**
     * The map is a raw Hashtable, whose calls are each synchronized. Hashtable rejects null keys
     * and null values with NullPointerException.
     */
    public static Hashtable values = new Hashtable();
}
