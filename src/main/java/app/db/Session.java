package app.db;

/** A session on a download database. */
public interface Session {
}
