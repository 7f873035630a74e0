/*
 * Factory interface: each call to createSession returns a session for the caller.
 */
package app.db;

/** Opens sessions on a database. */
public interface SessionProvider {
    Session createSession();
}
