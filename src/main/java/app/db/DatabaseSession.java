/*
 * Ties a session to one DownloadDatabase, which it keeps in a final field for its whole lifetime.
 */
package app.db;

import app.storage.DownloadDatabase;

/** A session on a {@link DownloadDatabase}. */
public class DatabaseSession implements Session {
    public final DownloadDatabase database;

    public DatabaseSession(DownloadDatabase database, Object first, Object second) {
        this.database = database;
    }
}
