/*
 * A CountDownTimer whose mode decides what it does. Mode 0 updates the splash countdown text on
 * each tick. Mode 1 closes the popup when the time runs out.
 */
package app.share;

import android.os.CountDownTimer;
import android.view.View;

import app.browser.ui.MainActivity;

// Mode 0: the splash countdown; mode 1: closes the fullscreen popup when it ends.
public final class CountdownTicker extends CountDownTimer {
    public final MainActivity activity;
    public final int mode;

    public CountdownTicker(MainActivity activity, long millisInFuture, long interval, int mode) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisLeft) {
        if (this.mode == 0) {
            // Rounds up to whole seconds, so any part of a second left counts as a full one: 2001
            // ms shows 3, and 1000 ms shows 1.
            this.activity.countdownView.setText(String.valueOf((millisLeft + 999) / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (this.mode == 1) {
            this.activity.popupWindow.dismiss();
        } else if (this.activity.overlayFrame.getVisibility() != View.GONE) { // not skipped already
            this.activity.overlayFrame.setVisibility(View.GONE);
            this.activity.loadHomeUrl();
        }
    }
}
