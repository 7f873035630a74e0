/*
 * A one-shot thread that waits and then closes the popup. It must be started with start(); calling
 * run() directly would block the caller for two seconds.
 */
package app.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

// Dismisses the fullscreen popup on the UI thread after a short wait.
public final class PopupThread extends Thread {
    public final PopupWindow popupWindow;

    public PopupThread(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        try {
            // If the thread is interrupted, the wait just ends early and the popup is still
            // dismissed.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        // The dismissal is posted to the main looper, because the popup must be changed on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(popupWindow::dismiss);
    }
}
