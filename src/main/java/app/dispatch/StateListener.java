/*
 * Five callbacks for the stages of a load, each taking one int except onReady.
 */
package app.dispatch;

/** Load state callbacks. */
public interface StateListener {
    void onLoadStarted(int i);

    void onReady();

    void onProgress(int i);

    void onLoadFinished(int i);

    void onStateChanged(int i);
}
