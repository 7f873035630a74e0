// Stand-in: an obfuscated name from no published library, written from its callers (DataBridge, TaskRunner).
package androidx.fragment.app;

/** Selects which entry type a font match reads (0: FontInfo, otherwise FontFileEntry); also an attach target. */
public class u_2 {
    public final int kind;

    public u_2(int kind) {
        this.kind = kind;
    }
}
