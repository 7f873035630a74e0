/*
 * A callback that receives the holder whose state has changed.
 */
package app.state;

public interface StateListener {
    void onStateChanged(StateHolder holder);
}
