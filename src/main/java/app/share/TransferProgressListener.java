/*
 * Reports a transfer's state to the user through the MainActivity held in owner.data2, for the
 * callbacks progress, completed and error. Each callback turns its data into one line of text and
 * passes it to show. show posts the change to the UI thread, so the views are only touched there.
 * Only completed and error pass finished as true, so the panel buttons stay disabled while
 * progress updates arrive.
 */
package app.share;

import app.browser.ui.MainActivity;
import app.dispatch.ActionClickListener;
import app.main.R;
import transfer.MessageRequest;

// Shows a transfer's progress in the action panel's titleView; at the end or on an error the panel buttons
// are enabled again.
public final class TransferProgressListener {
    /**
     * Its data2 field must hold the MainActivity; the casts in completed and show fail otherwise.
     */
    public final ActionClickListener owner;

    public TransferProgressListener(ActionClickListener owner) {
        this.owner = owner;
    }

    public void progress(MessageRequest request, long done, long total) {
        // With a known total the text is a whole percent: done 512 of total 2048 gives 51200 /
        // 2048 = "25%". Long division truncates, so 999 of 1000 shows "99%". With total 0 or
        // below, the raw byte count is shown instead.
        show(total > 0 ? done * 100 / total + "%" : String.valueOf(done), false);
    }

    public void completed(MessageRequest request) {
        MainActivity activity = (MainActivity) owner.data2;
        // The string resource is a format pattern that receives the request's target file.
        show(String.format(activity.getString(R.string.bohv), request.targetFile()), true);
    }

    public void error(MessageRequest request, Throwable error) {
        // The text is the throwable's toString(), or "null" when error is null.
        show(String.valueOf(error), true);
    }

    private void show(final String text, final boolean finished) {
        final MainActivity activity = (MainActivity) owner.data2;
        // runOnUiThread runs the Runnable at once when called on the UI thread and posts it
        // otherwise, so these callbacks may arrive on any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.titleView.setText(text);
                if (finished) {
                    activity.firstButton.setEnabled(true);
                    activity.secondButton.setEnabled(true);
                }
            }
        });
    }
}
