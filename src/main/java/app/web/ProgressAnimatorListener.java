/*
 * An end-of-animation hook for a BrowserView's progress bar.
 */
package app.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the BrowserView's progress bar when an animation has reached 100.
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final BrowserView host;

    public ProgressAnimatorListener(int mode, BrowserView host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The check is >= 100, so an animation that ends below 100 leaves the bar visible.
        // host.progress is written during the animation by ProgressUpdateListener.
        if (host.progress >= 100) {
            host.progressBar.setVisibility(View.GONE);
        }
    }
}
