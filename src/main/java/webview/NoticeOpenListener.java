/*
 * Keeps the activity and a URL from construction and, when the dialog button it is bound to is
 * clicked, hands that URL to the activity to load.
 */
package webview;

import android.content.DialogInterface;

import app.browser.ui.MainActivity;

/** The notice dialog's open button: loads the notice URL in the engine. */
public class NoticeOpenListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final String url;

    public NoticeOpenListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; the button this listener is set on decides when it runs.
        activity.loadUrl(url);
    }
}
