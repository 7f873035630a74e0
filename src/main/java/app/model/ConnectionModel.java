/*
 * Mutable record of one download connection: its id, its index, and its start, current and end
 * offsets, convertible to ContentValues for storage.
 */
package app.model;

import android.content.ContentValues;

import app.browser.ui.StringDecoder;

/** One connection (byte range) of a download. Its column keys are hidden strings. */
public class ConnectionModel {
    public int id;
    public int index;
    public long startOffset;
    public long currentOffset;
    public long endOffset;

    public ContentValues toValues() {
        // DatabaseOpenHelper also calls this on a blank instance to get column names, so the keys
        // put here define the table's columns.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decodeText(""), id);
        values.put(StringDecoder.decodeText(""), index);
        values.put(StringDecoder.decodeText(""), startOffset);
        values.put(StringDecoder.decodeText(""), currentOffset);
        values.put(StringDecoder.decodeText(""), endOffset);
        return values;
    }
}
