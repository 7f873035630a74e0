/*
 * Keeps built typefaces in a shared LRU cache and builds the string key they are stored under.
 */
package app.typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.core.DataBridge;

/** Typefaces built from font resources, by resource and style. */
public final class TypefaceCache {
    public static final DataBridge impl = new DataBridge(8);
    /**
     * By default each entry counts as one, so at most 16 typefaces stay cached and the least
     * recently used one is evicted first.
     */
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private TypefaceCache() {
    }

    public static String cacheKey(Resources resources, int resId, String fileName, int index, int style) {
        // Example: package "app", file "f.ttf", index 0, resId 5, style 1 give "app-f.ttf-0-5-1".
        // An unknown resId throws Resources.NotFoundException.
        return resources.getResourcePackageName(resId) + '-' + fileName + '-' + index + '-' + resId + '-' + style;
    }
}
