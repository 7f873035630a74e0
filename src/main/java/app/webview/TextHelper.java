/*
 * Holds shared text state and UI helpers for the browser screen. Class initialization fills two
 * final lookup tables, five short and eighteen long strings, each made by running decodeText and
 * then StringDecoder.decode. Being final, they are set once when the class loads. showMessage
 * delivers a message through a UI-thread task or a toast. bindButtons wires and triggers
 * MainActivity's action panel. storeValue keeps a first-write-wins map of tag values pulled out of
 * key="value" style text.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;

public abstract class TextHelper {

    public static int counter;

    /**
     * Filled in index order by the static block, except that slots 3 and 4 receive the two values
     * decoded first.
     */
    public static final String[] shortStrings;
    public static final String[] longStrings;
    /**
     * Raw map from tag to value, created lazily; it stays null until the first storeValue call,
     * and nothing in this class removes entries.
     */
    public static HashMap values = null;

    static {
        emptyString();
        SystemClock.elapsedRealtime();
        String[] shorts = new String[5];
        // Decoded before the first three slots and placed in shorts[3] near the end; fifth is
        // handled the same way and goes to shorts[4].
        String fourth = StringDecoder.decode(decodeText(""));
        emptyString();
        Collections.emptyList();
        String fifth = StringDecoder.decode(decodeText(""));
        emptyString();
        Resources.getSystem();
        shorts[0] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        shorts[1] = StringDecoder.decode(decodeText(""));
        emptyString();
        shorts[2] = StringDecoder.decode(decodeText(""));
        shorts[3] = fourth;
        shorts[4] = fifth;
        shortStrings = shorts;
        emptyString();
        // Eighteen slots, each assigned exactly once in sequence. If any decode here throws, class
        // initialization fails, and later uses of TextHelper fail with NoClassDefFoundError.
        String[] longs = new String[18];
        longs[0] = StringDecoder.decode(decodeText(""));
        emptyString();
        SystemClock.uptimeMillis();
        longs[1] = StringDecoder.decode(decodeText(""));
        emptyString();
        System.nanoTime();
        longs[2] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[3] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[4] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[5] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[6] = StringDecoder.decode(decodeText(""));
        emptyString();
        Looper.getMainLooper();
        longs[7] = StringDecoder.decode(decodeText(""));
        emptyString();
        Parcel.obtain();
        longs[8] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[9] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[10] = StringDecoder.decode(decodeText(""));
        emptyString();
        longs[11] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[12] = StringDecoder.decode(decodeText(""));
        emptyString();
        VelocityTracker.obtain();
        longs[13] = StringDecoder.decode(decodeText(""));
        emptyString();
        ignore("", "");
        longs[14] = StringDecoder.decode(decodeText(""));
        emptyString();
        Thread.yield();
        longs[15] = StringDecoder.decode(decodeText(""));
        emptyString();
        Thread.yield();
        longs[16] = StringDecoder.decode(decodeText(""));
        emptyString();
        ViewConfiguration.getPressedStateDuration();
        longs[17] = StringDecoder.decode(decodeText(""));
        longStrings = longs;
        emptyString();
    }

    public static void showMessage(final Context context, final String message) {
        // For an Activity, a TaskRunner is posted with runOnUiThread. It runs at once when already
        // on the UI thread and is queued otherwise; the 13 is handed to TaskRunner as given.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new app.dispatch.TaskRunner(context, message, 13));
        } else {
            // Toast.makeText runs on the caller's thread here, so a non-Activity context must be
            // used from a thread with a Looper, normally the main thread.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        emptyString();
    }

    public static void bindButtons(Context context, final String urlString) {
        // The cast throws ClassCastException for any context that is not a MainActivity.
        MainActivity activity = ((MainActivity) context);
        activity.panelView.setVisibility(View.VISIBLE);
        // The listener has to be installed before performClick, which invokes it synchronously
        // with urlString. The third action thus runs immediately as well as on later taps.
        activity.thirdButton.setOnClickListener(new app.dispatch.ActionClickListener(activity, urlString, 2));
        activity.thirdButton.performClick();
        // The first and second buttons get share listeners told apart by the codes 1 and 2; unlike
        // the third button, they fire only on user taps.
        activity.firstButton.setOnClickListener(new app.share.ActionClickListener(activity, 1));
        activity.secondButton.setOnClickListener(new app.share.ActionClickListener(activity, 2));
        emptyString();
    }

    // Keeps the first value stored for a tag; "key=\"value\"]" style input is reduced to its value part.
    public static void storeValue(String tag, String str) {
        if (values == null) values = new HashMap();
        // First value wins: a tag already present, even one stored as null, is never overwritten.
        if (values.containsKey(tag)) {
            emptyString();
            return;
        }
        if (str != null) {
            emptyString();
            ignore("=", "=");
            if (str.contains("=")) {
                // Limit 2 splits at the first '=' only. A value that itself contains '=' stays
                // intact, and key= still yields two parts with an empty value.
                String[] strings = str.split("=", 2);
                if (strings != null && strings.length >= 2) {
                    String value = strings[1];
                    emptyString();
                    ignore("\"", "\"");
                    emptyString();
                    Resources.getSystem();
                    // Quotes and closing brackets are stripped anywhere in the value, not just at
                    // its ends. For src="a.png"] the part after '=' is "a.png"], and the stored
                    // value is a.png.
                    String unquoted = value.replace("\"", "");
                    emptyString();
                    ignore("]", "]");
                    str = unquoted.replace("]", "");
                    values.put(tag, str);
                }
            } else {
                // Text without '=' is stored exactly as passed.
                values.put(tag, str);
            }
        } else {
            // A null str is stored as a null value, which HashMap allows; the containsKey check
            // then blocks any later value for that tag.
            values.put(tag, str);
        }
        emptyString();
    }

    // Base64-decodes the input, keeps its second segment and unescapes it; returns the input unchanged on failure.
    public static String decodeText(String str) {
        String s;
        try {
            Looper.getMainLooper();
            // Malformed Base64 throws IllegalArgumentException, and a decoded text without a
            // second segment throws ArrayIndexOutOfBoundsException; the catch returns str
            // unchanged in both cases.
            byte[] ba = Base64.decode(str, Base64.DEFAULT);
            ViewConfiguration.getLongPressTimeout();
            String decoded = new String(ba);
            emptyString();
            ignore("", "");
            String[] ss = decoded.split("");
            Thread.yield();
            s = ss[1];
        } catch (Exception e) {
            emptyString();
            return str;
        }
        Resources.getSystem();
        emptyString();
        ignore("\\'", "\\'");
        emptyString();
        SystemClock.uptimeMillis();
        // Escaped single quotes become plain quotes before the remaining replacements run.
        s = s.replace("\\'", "'");
        Calendar.getInstance();
        emptyString();
        ignore("", "");
        emptyString();
        ignore("\n", "\n");
        s = s.replace("", "\n");
        emptyString();
        Executors.defaultThreadFactory();
        emptyString();
        ignore("", "");
        s = s.replace("", "");
        Locale.getDefault();
        emptyString();
        return s;
    }

    public static String emptyString() {
        return "";
    }

    public static void ignore(String name, String value) {
    }

}
