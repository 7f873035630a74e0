/*
 * Methods exposed to page scripts through the bridge BrowserController registers. down starts a
 * download task on the activity's UI thread; getSource sets the global InitApplication.enabled
 * flag from a value the page reports; openImage ignores its argument. Bridge calls arrive on a
 * background thread, which is why UI-related work is posted to the activity.
 */
package app.web;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;

import java.util.concurrent.TimeUnit;

import app.browser.ui.InitApplication;
import app.browser.ui.MainActivity;

public final class JsBridge {

    /**
     * Supplies the context that down casts to MainActivity.
     */
    public final BrowserController browser;

    public JsBridge(BrowserController browser) {
        this.browser = browser;
        bridgeTag();
    }

    /**
     * Posts a DownloadTask with the file name, URL and mode 0 to the UI thread; the controller's
     * context must be a MainActivity.
     */
    @JavascriptInterface
    public void down(final String url, final String fileName) {
        Context context = browser.context;
        ((MainActivity) context).runOnUiThread(new DownloadTask(context, fileName, url, 0));
        bridgeTag();
    }

    @JavascriptInterface
    public void getSource(String source) {
        // The first recognised value, decoded from the constant; matching it sets the flag to
        // true.
        String expected = decodeText("Y8O8xJPHmsO8xJF0cnVlx5rDvMSRY2LEkw==");

        // The flag only changes when the page reports one of the two known values.
        if (!expected.equals(source)) {
            bridgeTag();
            consumeMarkers("YmFQpeblt2sYrKFhaALum5kEmJHSdbtMw8PM", "YmFQpeblt2sYrKFhaALum5kEmJHSdbtMw8PM");
            // Because the first branch has already ruled out the expected value, this assignment
            // always stores false. A matching first value gives true, this second value gives
            // false, and anything else leaves the flag unchanged.
            if (decodeText("YmFQpeblt2sYrKFhaALum5kEmJHSdbtMw8PM").equals(source)) {
                InitApplication.enabled = expected.equals(source);
            }
        } else {
            // The source equals the expected value here, so the flag becomes true.
            InitApplication.enabled = expected.equals(source);
        }

        bridgeTag();
    }

    /**
     * Accepts the image argument but makes no use of it.
     */
    @JavascriptInterface
    public void openImage(String img) {
        bridgeTag();
    }

    public static String bridgeTag() {
        return "fr2vwt4ebmxzjspwhhi1a";
    }

    // Decodes a Base64 value, keeps the part after the separator and unescapes quotes and line breaks.
    public static String decodeText(String str) {
        String text;

        try {
            TimeUnit.values();
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            VelocityTracker.obtain();
            text = new String(bytes);
            bridgeTag();
            // Splits on this file's own separator; the text after it is the payload, and a missing
            // separator throws into the catch.
            String[] sp = text.split("\u01da\u00fc\u0111");
            TimeUnit.values();
            text = sp[1];
        } catch (Exception e) {
            bridgeTag();
            // Invalid input is returned unchanged, so getSource then compares against the raw
            // constant.
            return str;
        }

        ViewConfiguration.getPressedStateDuration();
        bridgeTag();
        consumeMarkers("\\'", "\\'");
        bridgeTag();
        consumeMarkers("'", "'");
        text = text.replace("\\'", "'");

        VelocityTracker.obtain();
        bridgeTag();
        System.nanoTime();
        bridgeTag();
        consumeMarkers("\n", "\n");
        text = text.replace("\\n", "\n");

        Runtime.getRuntime();
        bridgeTag();
        consumeMarkers("\\r", "\\r");
        bridgeTag();
        consumeMarkers("", "");
        text = text.replace("\\r", "");

        SystemClock.uptimeMillis();
        bridgeTag();
        return text;
    }

    /**
     * Ignores both arguments and has no effect.
     */
    public static void consumeMarkers(String a, String b) {
    }
}
