/*
 * The image menu handler for the system WebView; it forwards each choice to the shared X5 handler.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.WebView;

// Items of the system WebView's image long-press menu; the same choices as SaveLinkChoiceListener.
public final class SaveImageChoiceListener implements DialogInterface.OnClickListener {
    public final LinkLongClickListener listener;
    public final WebView.HitTestResult result;

    public SaveImageChoiceListener(LinkLongClickListener listener, WebView.HitTestResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For an image hit, getExtra holds the image URL. The dialog is dismissed after any
        // choice, including cancel.
        SaveLinkChoiceListener.choose(listener.activity, result.getExtra(), which);
        dialog.dismiss();
    }
}
