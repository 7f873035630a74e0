/*
 * Carries out the choices of the image long-press menu. Both engines' menus end in the static
 * choose method, which maps the tapped item's index to an action on MainActivity. onClick supplies
 * the X5 hit's URL, and the dialog is dismissed after any choice.
 */
package app.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

import app.browser.ui.MainActivity;

// Items of the X5 image long-press menu: 0 saves the image, 1 copies its link, 2 opens it, 3 cancels.
public final class SaveLinkChoiceListener implements DialogInterface.OnClickListener {
    public final ImageLongClickListener listener;
    public final WebView.HitTestResult result;

    public SaveLinkChoiceListener(ImageLongClickListener listener, WebView.HitTestResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        choose(listener.activity, result.getExtra(), which);
        dialog.dismiss();
    }

    public static void choose(Activity activity, String url, int which) {
        // The activity must be a MainActivity, or this cast throws ClassCastException.
        MainActivity main = (MainActivity) activity;
        switch (which) {
            case 0:
                // The URL goes to TextHelper.bindButtons, the same call ActivityStarter makes.
                TextHelper.bindButtons(main, url);
                break;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
                // The URL serves as both the clip label and its text.
                clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
                break;
            case 2:
                main.loadUrl(url);
                break;
            // Index 3, the cancel item, and any other index take no action.
            default:
                break;
        }
    }
}
