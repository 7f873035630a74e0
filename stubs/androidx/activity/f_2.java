// Stand-in: an obfuscated name from no published library, written from its caller (DataBridge).
package androidx.activity;

/** A no-op marker call on an object (null allowed). */
public final class f_2 {
    private f_2() {
    }

    public static void f(Object value) {
    }
}
