/*
 * Loads the address-field text through the owning MainActivity when Enter is pressed, and provides
 * a static helper that turns a Base64 string into a text segment. The helper Base64-decodes its
 * input and splits the text on a fixed separator. It keeps the second piece, unescapes quoted
 * apostrophes and newline sequences, and drops escaped carriage returns. Any failure in decoding
 * or splitting returns the input unchanged.
 */
package app.share;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import app.browser.ui.MainActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    /**
     * Activity whose urlEditText is read on Enter and whose loadUrl receives that text.
     */
    public final MainActivity controller;

    public EnterKeyListener(MainActivity controller) {
        this.controller = controller;
        constantTag();
    }

    public static String decodeConfigSegment(String encodedSegment) {
        String str;
        try {
            System.nanoTime();
            byte[] decoded = Base64.decode(encodedSegment, 0);
            String text = new String(decoded);
            constantTag();
            logIgnored("\u00f9\u01da\u0109", "\u00f9\u01da\u0109");
            String[] split = text.split("\u00f9\u01da\u0109");
            SystemClock.elapsedRealtime();
            // When the separator is absent the array has one element, so this throws and the catch
            // returns the original input.
            str = split[1];
        } catch (Exception unused) {
            constantTag();
            return encodedSegment;
        }
        TimeUnit.values();
        constantTag();
        logIgnored("\\'", "\\'");
        constantTag();
        logIgnored("'", "'");
        String replace = str.replace("\\'", "'");
        SystemClock.elapsedRealtime();
        constantTag();
        SystemClock.elapsedRealtime();
        constantTag();
        System.currentTimeMillis();
        String replace2 = replace.replace("\\n", "\n");
        Looper.getMainLooper();
        constantTag();
        System.nanoTime();
        constantTag();
        SystemClock.uptimeMillis();
        // Escaped carriage returns are removed rather than converted, and newlines are handled
        // first, so an escaped CR-LF pair such as \r\n ends up as a single newline.
        String replace3 = replace2.replace("\\r", "");
        Looper.getMainLooper();
        constantTag();
        return replace3;
    }

    public static String constantTag() {
        return "pwjahpbhdncn2wt9kh563";
    }

    public static void logIgnored(String s, String s2) {
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down half of Enter triggers a load, so one press loads once; returning
        // false in both branches leaves the key for the view to process as well.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.controller.loadUrl(this.controller.urlEditText.getText().toString());
            return false;
        }
        return false;
    }
}
