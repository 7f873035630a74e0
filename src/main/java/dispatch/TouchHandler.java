/*
 * A touch listener that never consumes a touch.
 */
package dispatch;

import android.view.MotionEvent;
import android.view.View;

import app.browser.ui.MainActivity;

/** Touch listener of a detached EditText: lets every touch pass. */
public class TouchHandler implements View.OnTouchListener {

    public TouchHandler(int mode, MainActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
