/*
 * A static helper that formats query text; the class cannot be instantiated.
 */
package app.storage;

/** Text formatting for query strings. */
public final class PathUtil {
    private PathUtil() {
    }

    /**
     * Delegates to String.format with the default locale. A bad pattern throws
     * IllegalFormatException.
     */
    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
