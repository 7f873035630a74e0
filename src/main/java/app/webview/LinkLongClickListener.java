/*
 * Runs the same long-press flow as the X5 image listener, but bound to a platform
 * android.webkit.WebView wrapped by SystemBrowserView. After the storage permission check, an
 * image hit opens a four-option dialog whose selection goes to a SaveImageChoiceListener along
 * with the hit test result. Only image hit types are handled; a long press on a plain text link
 * returns false and is left to the view. decodeEscaped is an independent static helper with its
 * own separator.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.browser.ui.MainActivity;
import client.browser.home.views.SystemBrowserView;
import config.AppConfig;
import shell.res.R;

public final class LinkLongClickListener implements View.OnLongClickListener {
    public final Activity activity;
    public final WebView webView;

    /**
     * The activity must be a MainActivity, since onLongClick casts it back to call
     * checkStoragePermission.
     */
    public LinkLongClickListener(MainActivity activity, SystemBrowserView webView) {
        this.activity = activity;
        this.webView = webView;
        getMarker();
    }

    public static void ignore(String name, String indicat)
    {
    }

    public static String getMarker() {
        return "iiuo" + "9f" + "9wf" + "5d" + "p6" + "5" + "lnygmn85hrfqzm" + "3";
    }

    // Base64-decodes the input, keeps the part after the separator and unescapes it; returns the input unchanged on failure.
    public static String decodeEscaped(String str) {
        String value;
        try {
            Runtime.getRuntime();
            // Malformed Base64 raises IllegalArgumentException, which the catch below converts
            // into returning the original string.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            String decoded = new String(bytes);
            getMarker();
            String separator = "\u01d8\ue7c8\u0107";
            ignore(separator, separator);
            // The separator is used as a regex, and trailing empty pieces are discarded. A payload
            // lacking the separator, or ending right after it, therefore fails at segments[1] and
            // is returned unchanged. Extra separators cut the kept text short at the second one.
            String[] segments = decoded.split(separator);
            Thread.yield();
            value = segments[1];
        } catch (Exception ignored) {
            getMarker();
            return str;
        }

        Collections.emptySet();
        getMarker();
        Thread.currentThread();
        getMarker();
        TimeUnit.values();
        value = value.replace("\\'", "'");
        ViewConfiguration.getPressedStateDuration();
        getMarker();
        getMarker();
        String charToReplace = "\n";
        ignore(charToReplace, charToReplace);
        // The literal two-character sequence backslash-n becomes a real line break; escaped
        // carriage returns are removed next, so an escaped CRLF collapses to one newline.
        value = value.replace("\\n", "\n");
        Collections.emptySet();
        getMarker();
        System.currentTimeMillis();
        getMarker();
        value = value.replace("\\r", "");
        Thread.yield();
        getMarker();
        return value;
    }
    @Override
    public final boolean onLongClick(final View view) {
        Activity activity = this.activity;
        // Without storage permission, false is returned so the press is not consumed and no menu
        // appears.
        if (!((MainActivity) activity).checkStoragePermission()) return false;

        WebView.HitTestResult result = webView.getHitTestResult();
        // Both direct images and linked images open the menu; any other hit, including a text-only
        // link, takes the else branch.
        if ((result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            // A disabled image menu still reaches return true, so the press is swallowed silently.
            if (AppConfig.imageMenuEnabled) {
                AppConfig.loadSettings(activity);
                String[] arrays = new String[4];
                arrays[0] = activity.getString(R.string.ueb2);
                arrays[1] = activity.getString(R.string.z96v);
                arrays[2] = activity.getString(R.string.y4sf);
                arrays[3] = activity.getString(R.string.gi9d);
                // The first option starts checked, and the captured hit test result travels with
                // the listener so the selection refers to the pressed image.
                final AlertDialog saveImgDialog = new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(arrays, 0, new SaveImageChoiceListener(this, result))
                        .create();
                saveImgDialog.setCancelable(true);
                saveImgDialog.setTitle(activity.getString(R.string.u7je));
                saveImgDialog.show();
            }
        } else return false;

        return true;
    }
}
