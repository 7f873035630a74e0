/*
 * Handles long presses on the X5-based browser view. It reads the hit test under the finger. When
 * that hit is an image, it shows a cancelable single-choice dialog of four options and passes the
 * choice, together with the hit test result, to a SaveLinkChoiceListener. The storage permission
 * check on MainActivity runs first and gates the whole flow. decodeEscaped is a standalone static
 * helper that recovers an escaped text segment from a Base64 payload; onLongClick does not call
 * it.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.Collections;

import app.browser.ui.MainActivity;
import client.browser.home.views.X5BrowserView;
import config.AppConfig;
import shell.res.R;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final Activity activity;
    public final WebView webView;

    /**
     * Takes a MainActivity because onLongClick casts the stored activity back to that type; the
     * X5BrowserView is kept as the WebView whose hit test is read.
     */
    public ImageLongClickListener(MainActivity activity, X5BrowserView webView) {
        this.activity = activity;
        this.webView = webView;
        getMarker();
    }

    public static String getMarker() {
        return "uvm50d" + "00j" + "06" + "cj" + "dc" + "i2" + "bl08" + "tm5q" + "9h03c3dq" + "87" + "ce" + "10" + "yf9";
    }

    public static void ignore(String name, String indicat)
    {
    }

    // Base64-decodes the input, keeps the part after the separator and unescapes it; returns the input unchanged on failure.
    public static String decodeEscaped(String str) {
        String value;
        try {
            Resources.getSystem();
            // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input, and the
            // catch turns that into returning str as given.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            Runtime.getRuntime();
            String decoded = new String(bytes);
            getMarker();
            String separator = "\u016b\u01da\u0105";
            ignore(separator, separator);
            // split treats the separator as a regular expression and drops trailing empty pieces.
            // Input with no separator, or with nothing after it, therefore has no index 1 and also
            // falls back to str. With several separators, only the text between the first and
            // second survives.
            String[] segments = decoded.split(separator);
            value = segments[1];
        } catch (Exception ignored) {
            getMarker();
            return str;
        }

        Collections.emptyList();
        getMarker();
        SystemClock.elapsedRealtime();
        getMarker();
        String charToReplace = "'";
        ignore(charToReplace, charToReplace);
        // Example: a kept segment reading it\'s\nok, with literal backslashes, comes out as it's,
        // a line break, then ok.
        value = value.replace("\\'", "'");
        Thread.yield();
        getMarker();
        charToReplace = "\\n";
        ignore(charToReplace, charToReplace);
        getMarker();
        Resources.getSystem();
        value = value.replace("\\n", "\n");
        Resources.getSystem();
        getMarker();
        charToReplace = "\\r";
        ignore(charToReplace, charToReplace);
        getMarker();
        SystemClock.uptimeMillis();
        // Escaped carriage returns are dropped rather than converted, and this runs after the
        // newline step, so an escaped CRLF pair ends up as a single line break.
        value = value.replace("\\r", "");
        Thread.currentThread();
        getMarker();
        return value;
    }

    @Override
    public final boolean onLongClick(final View view) {
        Activity activity = this.activity;
        // Returning false leaves the press unconsumed, so the view's default long-press handling
        // runs when the permission is missing.
        if (!((MainActivity) activity).checkStoragePermission()) return false;

        WebView.HitTestResult result = webView.getHitTestResult();
        // Plain images and images wrapped in links both qualify; every other hit type falls to the
        // else branch and is left unconsumed.
        if ((result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            // With the image menu turned off, the press is still consumed by the final return
            // true, just without any dialog.
            if (AppConfig.imageMenuEnabled) {
                AppConfig.loadSettings(activity);
                String[] arrays = new String[4];
                arrays[0] = activity.getString(R.string.ueb2);
                arrays[1] = activity.getString(R.string.z96v);
                arrays[2] = activity.getString(R.string.y4sf);
                arrays[3] = activity.getString(R.string.gi9d);
                // Item 0 is preselected. The listener gets this instance and the hit test result
                // captured above, so the choice is resolved against what was under the finger when
                // the press happened.
                final AlertDialog saveImgDialog = new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(arrays, 0, new SaveLinkChoiceListener(this, result))
                        .create();
                saveImgDialog.setCancelable(true);
                saveImgDialog.setTitle(activity.getString(R.string.u7je));
                saveImgDialog.show();
            }
        } else return false;

        return true;
    }
}
