/*
 * Immutable pair of an integer kind code and an untyped digest value.
 */
package app.digest;

/** A file digest of the given kind. */
public class FileDigest {
    public final int kind;
    public final Object value;

    public FileDigest(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
