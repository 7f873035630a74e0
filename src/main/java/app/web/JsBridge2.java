/*
 * Serves as the object that page JavaScript calls through the bridge that BrowserView registers.
 * getSource compares its argument with two decoded constants and sets the static
 * InitApplication.enabled flag. down hands a download to DownloadTask on the activity's UI thread.
 * decodeScript turns a Base64 constant into plain text.
 */
package app.web;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.browser.ui.InitApplication;
import app.browser.ui.MainActivity;

public final class JsBridge2 {
    public final BrowserView host;

    public JsBridge2(BrowserView browserView) {
        this.host = browserView;
        tag();
    }

    @JavascriptInterface
    public void getSource(String jsCode) {
        tag();
        String encodedFirst = "xavHmMSPw7rHnMSPdHJ1ZcO6x5zEj8eYw7rEkQ==";
        stub(encodedFirst, encodedFirst);
        String decodedFirst = decodeScript(encodedFirst);

        // A match sets the flag to true and stops, so the second comparison never runs.
        if (decodedFirst.equals(jsCode)) {
            InitApplication.enabled = decodedFirst.equals(jsCode);
            tag();
            return;
        }

        tag();
        String encodedSecond = "ZGXEkcO6x5zEj2ZhbHNlw7rHnMSPx5jHlsST";
        stub(encodedSecond, encodedSecond);
        String decodedSecond = decodeScript(encodedSecond);
        // This line runs only when the first comparison failed, so a match here always stores
        // false. Any other string leaves the flag unchanged.
        if (decodedSecond.equals(jsCode)) {
            InitApplication.enabled = decodedFirst.equals(jsCode);
        }
        tag();
    }

    @JavascriptInterface
    public void openImage(String imageUrl) {
        host.getClass();
        tag();
    }

    @JavascriptInterface
    public void down(String url, String fileName) {
        // host.context is only ever assigned from a MainActivity argument, so the cast holds.
        // runOnUiThread moves the work to the main thread, because bridge calls can arrive on
        // another thread.
        Context context = host.context;
        ((MainActivity) context).runOnUiThread(new DownloadTask(context, fileName, url, 1));

        tag();
    }

    public static void stub(String arg1, String arg2) {
        // Intentionally empty.
    }

    public static String tag() {
        return "iud2hn2dizpdfhqn1hesd4eto2";
    }

    // Decodes the Base64 input and returns its second delimited segment, or the input itself on failure.
    public static String decodeScript(String jsCode) {
        String segment;
        try {
            Locale.getDefault();
            // Flag 0 is Base64.DEFAULT. The bytes then become a String using the platform default
            // charset.
            byte[] decodeScript = Base64.decode(jsCode, 0);
            SystemClock.uptimeMillis();
            String decoded = new String(decodeScript);
            tag();
            stub("\u00fa\u01dc\u010f", "\u00fa\u01dc\u010f");
            // The text is split on a fixed three-character delimiter. Only the piece after the
            // first delimiter is kept.
            String[] parts = decoded.split("\u00fa\u01dc\u010f");
            Looper.getMainLooper();
            segment = parts[1];
        } catch (Exception e) {
            tag();
            return jsCode;
        }
        tag();
        Resources.getSystem();
        tag();
        Runtime.getRuntime();
        // Literal escapes are turned into real characters in order: backslash-quote becomes a
        // quote, backslash-n becomes a newline, and backslash-r is removed. For example, a
        // followed by backslash-n and then b becomes a, a newline, and b.
        String result = segment.replace("\\'", "'");
        ViewConfiguration.getPressedStateDuration();
        tag();
        stub("\\n", "\\n");
        tag();
        stub("\n", "\n");
        result = result.replace("\\n", "\n");
        Calendar.getInstance();
        tag();
        Collections.emptyList();
        tag();
        TimeUnit.values();
        result = result.replace("\\r", "");
        Collections.emptyList();
        tag();
        return result;
    }
}
