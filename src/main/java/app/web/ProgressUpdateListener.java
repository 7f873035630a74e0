/*
 * An update listener that copies each animated frame's value into a BrowserView.
 */
package app.web;

import android.animation.ValueAnimator;

// Writes the animated progress of a BrowserView into its progress field and progress bar.
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BrowserView host;

    public ProgressUpdateListener(int mode, BrowserView host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator; a float animator would throw ClassCastException. The
        // field is written first, so the end listener sees the last value.
        host.progress = (Integer) animation.getAnimatedValue();
        host.progressBar.setProgress(host.progress);
    }
}
