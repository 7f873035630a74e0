package app.web;

import android.animation.ValueAnimator;

// Writes the animated progress of a BrowserView into its state and progress bar.
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BrowserView host;

    public ProgressUpdateListener(int mode, BrowserView host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        host.state = (Integer) animation.getAnimatedValue();
        host.progressBar.setProgress(host.state);
    }
}
