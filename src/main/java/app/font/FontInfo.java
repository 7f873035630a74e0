/*
 * Plain mutable record whose fields default to zero, false and null.
 */
package app.font;

import android.net.Uri;

/** A font file offered by a provider: where it is, its weight and italic flag. */
public class FontInfo {
    public int weight;
    public boolean italic;
    public Uri uri;
}
