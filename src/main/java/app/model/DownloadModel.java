/*
 * Mutable record of one download. It holds the source URL, the target path and whether that path
 * is a directory, a status byte, the bytes done and the total, an error, an etag, a file name and
 * a connection count. toValues turns it into a database row.
 */
package app.model;

import android.content.ContentValues;

import app.browser.ui.StringDecoder;

/** One download record. Its column keys are hidden strings, as in DataBridge.fromCursor. */
public class DownloadModel {
    public int id;
    public String url;
    public String path;
    public boolean pathAsDirectory;
    public byte status;
    public long offset;
    public long total;
    public String errorMessage;
    public String etag;
    public String fileName;
    public int connectionCount;

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Every field is put even when it is null or zero, so a blank instance yields the full key
     * set. DatabaseOpenHelper uses that key set as the column names, so adding a field here adds a
     * column.
     */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decodeText(""), id);
        values.put("url", url);
        values.put(StringDecoder.decodeText(""), path);
        values.put(StringDecoder.decodeText(""), pathAsDirectory);
        values.put(StringDecoder.decodeText(""), status);
        values.put(StringDecoder.decodeText(""), offset);
        values.put(StringDecoder.decodeText(""), total);
        values.put(StringDecoder.decodeText(""), errorMessage);
        values.put(StringDecoder.decodeText(""), etag);
        values.put(StringDecoder.decodeText(""), fileName);
        values.put(StringDecoder.decodeText(""), connectionCount);
        return values;
    }
}
