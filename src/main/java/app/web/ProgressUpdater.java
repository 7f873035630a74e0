/*
 * An update listener that copies each animated frame's value into a BrowserController.
 */
package app.web;

import android.animation.ValueAnimator;

// Writes the animated progress of a BrowserController into its progress and progress bar.
public final class ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BrowserController host;

    public ProgressUpdater(int mode, BrowserController host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator; a float animator would throw ClassCastException. The
        // field is set before the bar, so the end listener reads the final value.
        host.progress = (Integer) animation.getAnimatedValue();
        host.progressBar.setProgress(host.progress);
    }
}
