/*
 * A single countdown that closes the popup when it finishes; it does nothing until start() is
 * called.
 */
package app.web;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

// Dismisses the fullscreen popup after a short wait; it ticks on the thread that starts it (the UI thread).
public final class PopupTimer extends CountDownTimer {
    public final PopupWindow popupWindow;

    public PopupTimer(PopupWindow popupWindow) {
        // The interval equals the total length, so the countdown is one two-second wait.
        super(2000, 2000);
        this.popupWindow = popupWindow;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        popupWindow.dismiss();
    }
}
