/*
 * Declares the storage operations for download records keyed by an int id, together with the
 * connection rows of each download. The interface fixes no order of calls; each implementation
 * decides how records are kept.
 */
package app.storage;

import java.util.ArrayList;

import app.model.ConnectionModel;
import app.model.DownloadModel;

/** Stores download records and their connections. */
public interface DownloadDatabase {
    void insertEvent(int id, long total, String etag, String fileName);

    /**
     * The return type is a raw ArrayList, so the compiler does not check the element type.
     */
    ArrayList findConnections(int id);

    void insertConnection(ConnectionModel connection);

    DownloadModel findById(int id);

    void updateMetrics(int id, int count);

    void updateTimestamp(int id, long offset);

    void logError(int id, long offset, Exception exc);

    void clear();

    void executeDelete(int id);

    void insertMetrics(int id, String error, long offset, long total, int count);

    void saveOrUpdate(DownloadModel model);

    void deleteEntry(int id);

    void recordFailure(int id, Exception exc);

    /**
     * Unlike the other removal methods, this one reports its outcome as a boolean.
     */
    boolean remove(int id);

    void updateTimestampAt(int id, int index, long offset);

    void updateSize(int id, long offset);
}
