/*
 * WebChromeClient for the X5 WebView that routes page file-picker requests to a
 * FileChooserActivity. Both picker entry points first store the WebView's callback on the activity
 * and then call FileChooserActivity.openFileChooser. The stored callback is therefore already set
 * when the chooser starts. A static decoder with the same Base64, split and unescape steps as its
 * siblings falls back to its input on error.
 */
package app.share;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.Locale;

import app.browser.ui.FileChooserActivity;

// 定义 FileChooserClient 类
public final class FileChooserClient extends WebChromeClient {
    /**
     * Activity that receives the pending upload callback and opens the picker.
     */
    public final FileChooserActivity chooser;

    public FileChooserClient(FileChooserActivity chooser) {
        this.chooser = chooser;
        token();
    }

    public static String token() {
        return "ozdmwaemqzjfd2lxqsk2mblajbo3so0zlffckpxariv4c3";
    }

    public static void track(String s1, String s2) {}

    /**
     * 解码字符串。
     * @param obfuscated 待解码的字符串
     * @return 解码后的字符串，如果解码失败则返回原字符串
     */
    public static String decodeText(String obfuscated) {
        String text;
        try {
            VelocityTracker.obtain();
            byte[] data = Base64.decode(obfuscated, 0);
            VelocityTracker.obtain();
            text = new String(data);
            token();
            System.nanoTime();
            // Only the second segment after this separator is kept; when it is missing, parts[1]
            // throws and the input is returned unchanged.
            String[] parts = text.split("\u00FA\u00FC\u010B");
            System.currentTimeMillis();
            text = parts[1];
        } catch (Exception e) {
            token();
            return obfuscated;
        }

        ViewConfiguration.getLongPressTimeout();
        token();

        track("\\'", "\\'");
        token();

        track("'", "'");
        text = text.replace("\\'", "'");
        token();

        Collections.emptySet();
        token();

        SystemClock.elapsedRealtime();
        text = text.replace("\\n", "\n");
        SystemClock.elapsedRealtime();
        token();

        track("\\r", "\\r");
        token();

        ViewConfiguration.getPressedStateDuration();
        text = text.replace("\\r", "");
        Locale.getDefault();
        token();

        return text;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        chooser.uploadCallbackArray = callback;
        FileChooserActivity.openFileChooser(chooser);

        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The single-Uri callback goes into a separate field, uploadCallback, so the two callback
        // kinds never overwrite each other.
        chooser.uploadCallback = uploadMsg;
        FileChooserActivity.openFileChooser(this.chooser);
        token();
    }


}
