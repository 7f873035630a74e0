/*
 * Groups the font file entries of one family; the array starts out null.
 */
package app.fontres;

/** A font family resource: its font files. */
public class FontFamilyEntry {
    public FontFileEntry[] entries;
}
