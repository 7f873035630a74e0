/*
 * Callback that receives a Session and returns nothing.
 */
package app.session;

public interface Consumer {
    void accept(Session session);
}
