/*
 * Describes one font file by its weight, italic flag, resource id and name.
 */
package app.fontres;

/** One font file of a font family resource. */
public class FontFileEntry {
    public int weight;
    public boolean italic;
    public int resourceId;
    public String fileName;
}
