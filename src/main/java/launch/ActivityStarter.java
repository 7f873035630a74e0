/*
 * A Runnable that passes a URL to TextHelper.bindButtons when it runs.
 */
package launch;

import android.app.Activity;

import app.browser.ui.MainActivity;
import app.webview.TextHelper;

/** Posted to the main thread: hands the download URL to the action panel. */
public class ActivityStarter implements Runnable {

    private final Activity activity;
    private final String url;

    public ActivityStarter(MainActivity main, Activity activity, String url, int mode) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // The activity given to the constructor is used here, not the main argument.
        TextHelper.bindButtons(activity, url);
    }
}
