/*
 * Receives WebView download callbacks for a MainActivity and hands each download URL to a
 * TaskRunner posted on the shared TaskExecutor, together with this listener and the code 9. It
 * also holds a static text decoder. The decoder Base64-decodes its input, keeps the second segment
 * after splitting on a separator, and then turns escaped quote, newline and carriage-return
 * sequences into plain text. If decoding or splitting fails, the decoder returns its input
 * unchanged.
 */
package app.share;

import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.DownloadListener;

import java.util.concurrent.Executors;

import app.dispatch.TaskRunner;
import app.webview.TaskExecutor;
import app.browser.ui.MainActivity;

// 定义 DownloadStarter 类
public final class DownloadStarter implements DownloadListener {
    public final MainActivity owner;

    public DownloadStarter(MainActivity activity) {
        this.owner = activity; // 赋值保存 Activity 引用
        token();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 直接调用任务，传递 DownloadStarter 引用和 URL
        TaskExecutor.getInstance().post(new TaskRunner(this, 9, url));

        token();
    }

    public static void track(String s1, String s2) {
    }

    /**
     * 解码字符串。
     * @param obfuscated 待解码的字符串
     * @return 解码后的字符串，如果解码失败则返回原字符串
     */
    public static String decodeText(String obfuscated) {
        String text;
        try {
            Looper.getMainLooper();
            byte[] data = Base64.decode(obfuscated, 0);
            Resources.getSystem();
            text = new String(data);
            token();

            track("a\u00FA\u010B", "a\u00FA\u010B");

            // At least two segments are needed: with no separator, parts[1] throws and the catch
            // returns the original input; for A, sep, B, sep, C the result is B.
            String[] parts = text.split("a\u00FA\u010B");
            SystemClock.uptimeMillis();
            text = parts[1];
        } catch (Exception e) {
            token();
            return obfuscated;
        }

        SystemClock.uptimeMillis();
        token();

        track("\\'", "\\'");
        token();

        track("'", "'");
        text = text.replace("\\'", "'");
        token();

        track("\\n", "\\n");
        token();
        System.currentTimeMillis();
        text = text.replace("\\n", "\n");
        Executors.defaultThreadFactory();
        token();

        track("\\r", "\\r");
        token();

        track("", "");
        // Escaped carriage returns are removed rather than converted, so an escaped CR-LF pair
        // becomes a single newline.
        text = text.replace("\\r", "");
        token();
        return text;
    }

    public static String token() {
        return "cc58m4yvqvxub7zsup";
    }
}
