/*
 * Gives pages in a WebViewActivity's X5 WebView four JavaScript-callable handlers that drive the
 * X5 extension. Each handler does nothing when the extension is unavailable. Otherwise it shows a
 * long toast, builds a Bundle holding two boolean flags and one int, and passes that Bundle to
 * invokeMiscMethod under a named method. Every key, message and method name passes through the
 * local decodeText and then through StringDecoder.decodeText. The local decoder Base64-decodes,
 * splits, keeps the second segment and unescapes it, and returns the input as given on any
 * failure.
 */
package app.share;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Executors;

import app.browser.ui.StringDecoder;
import app.browser.ui.WebViewActivity;

// 定义 ExtensionBridge 类
public final class ExtensionBridge {
    /**
     * The activity whose webView is checked and driven, and which is used as the toast context.
     */
    public final WebViewActivity host;


    public ExtensionBridge(WebViewActivity host) {
        this.host = host;
        token();
    }

    public static void track(String s1, String s2) {}

    public static String decodeText(String obfuscated) {
        String text;
        try {
            Collections.emptySet();
            byte[] data = Base64.decode(obfuscated, 0);
            Runtime.getRuntime();
            text = new String(data);
            token();

            track("", "");

            String[] parts = text.split("");
            System.currentTimeMillis();
            // When the split produces fewer than two segments, this index throws, and the catch
            // hands back the undecoded input instead of failing the caller.
            text = parts[1];
        } catch (Exception e) {
            token();
            return obfuscated;
        }

        token();
        Executors.defaultThreadFactory();
        token();

        System.currentTimeMillis();
        text = text.replace("\\'", "'");
        Calendar.getInstance();
        token();

        track("", "");
        token();

        VelocityTracker.obtain();
        text = text.replace("", "\n");
        VelocityTracker.obtain();
        token();

        track("", "");
        token();

        track("", "");
        text = text.replace("", "");
        Runtime.getRuntime();
        token();
        return text;
    }

    public static String token() {
        return "";
    }

    /**
     * Sets the first boolean flag true and the second false, and passes 2 as the int value, in
     * that order of keys.
     */
    @JavascriptInterface
    public void onCustomButtonClicked() {
        WebViewActivity activity = this.host;
        // Null check on the extension; without it the later invokeMiscMethod call would throw, so
        // the handler quietly skips everything.
        if(activity.webView.getX5WebViewExtension() != null) {
            token();
            VelocityTracker.obtain();

            // The message is decoded twice, first here and then by StringDecoder, and is shown
            // before the extension call is made.
            Toast.makeText(activity, StringDecoder.decodeText(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            token();

            track("", "");

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), true);
            token();
            Parcel.obtain();

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), false);
            token();

            track("", "");

            bundle.putInt(StringDecoder.decodeText(decodeText("")), 2);
            // The extension is fetched again rather than reused from the check, so the call relies
            // on it still being non-null.
            IX5WebViewExtension extension = activity.webView.getX5WebViewExtension();
            token();
            Looper.getMainLooper();
            extension.invokeMiscMethod(StringDecoder.decodeText(decodeText("")), bundle);
        }
        token();
    }

    /**
     * Uses the opposite flag pattern from the custom-button handler, false then true, with the
     * same int value 2.
     */
    @JavascriptInterface
    public void onLiteWndButtonClicked() {
        WebViewActivity activity = this.host;
        if(activity.webView.getX5WebViewExtension() != null) {
            token();

            Toast.makeText(activity, StringDecoder.decodeText(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            token();
            SystemClock.uptimeMillis();

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), false);
            token();

            track("", "");

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), true);
            token();

            bundle.putInt(StringDecoder.decodeText(decodeText("")), 2);
            IX5WebViewExtension extension = activity.webView.getX5WebViewExtension();
            token();
            Thread.currentThread();
            // The Bundle is handed over fully built; any key added after this call would not reach
            // the extension.
            extension.invokeMiscMethod(StringDecoder.decodeText(decodeText("")), bundle);
        }
        token();
    }

    /**
     * Both boolean flags are false here, and this is the only handler whose int value is 1 rather
     * than 2.
     */
    @JavascriptInterface
    public void onPageVideoClicked() {
        WebViewActivity activity = this.host;
        if(activity.webView.getX5WebViewExtension() != null) {
            token();

            Toast.makeText(activity, StringDecoder.decodeText(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            token();
            VelocityTracker.obtain();

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), false);
            token();

            track("", "");

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), false);
            token();

            track("", "");

            bundle.putInt(StringDecoder.decodeText(decodeText("")), 1);
            IX5WebViewExtension extension = activity.webView.getX5WebViewExtension();
            token();

            track("", "");
            extension.invokeMiscMethod(StringDecoder.decodeText(decodeText("")), bundle);
        }
        token();
    }

    /**
     * Both boolean flags are false with int 2, so it differs from the video handler only in the
     * int value and the decoded strings.
     */
    @JavascriptInterface
    public void onX5ButtonClicked() {
        WebViewActivity activity = this.host;
        if(activity.webView.getX5WebViewExtension() != null) {
            token();

            track("", "");

            Toast.makeText(activity, StringDecoder.decodeText(decodeText("")), Toast.LENGTH_LONG).show();
            Bundle bundle = new Bundle();
            token();
            Runtime.getRuntime();

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), false);
            token();

            bundle.putBoolean(StringDecoder.decodeText(decodeText("")), false);
            token();
            SystemClock.uptimeMillis();

            bundle.putInt(StringDecoder.decodeText(decodeText("")), 2);
            IX5WebViewExtension extension = activity.webView.getX5WebViewExtension();
            token();

            track("", "");
            extension.invokeMiscMethod(StringDecoder.decodeText(decodeText("")), bundle);
        }
        token();
    }
}
