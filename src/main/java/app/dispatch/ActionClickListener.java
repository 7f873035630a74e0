/*
 * Runs one of several actions on a click, chosen by the integer action code fixed at construction,
 * with data1 and data2 holding the objects that action needs. Code 0 runs an ActionHandler. Code 1
 * reports a popup's menu item to its window callback. Code 2 starts a MessageRequest for a URL and
 * then swaps which of two MainActivity buttons is enabled. Any other code copies an EditText's
 * text to the clipboard and shows a toast. The static decodeText unpacks the encoded strings that
 * are passed through StringDecoder.decode before use.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import action.ActionHandler;
import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;
import menu.MenuItemData;
import app.share.TransferProgressListener;
import transfer.MessageRequest;
import transfer.ServiceLocator;
import transfer.ServiceLocatorHolder;

public final class ActionClickListener implements View.OnClickListener{


    /**
     * Selects the branch in onClick. Codes 0, 1 and 2 have their own cases, and every other value,
     * including the 3 set by the EditText constructor, takes the clipboard branch.
     */
    public final int action;
    /**
     * The meaning depends on action. For 0, data1 is an ActionHandler. For 1, data1 is the
     * MenuItemData and data2 the MenuPopup. For 2, data1 is the URL String and data2 the
     * MainActivity. Otherwise data1 is the Activity and data2 the EditText. A mismatch only shows
     * up on click, as a ClassCastException.
     */
    public final Object data1,data2;

    /**
     * Here target lands in data2 and data lands in data1, so for code 2 target must be the
     * MainActivity and data the URL.
     */
    public ActionClickListener(KeyEvent.Callback target, Object data, int action){
        this.action = action;
        this.data2 = target;
        this.data1 = data;
        marker();
    }

    public ActionClickListener(MenuPopup popup) {
        this.action = 1;
        this.data2 = popup;
        // The item is built once here from the popup's view context and title, so every click
        // reports the same MenuItemData.
        this.data1 = new MenuItemData(popup.view.getContext(),popup.title);
        marker();
    }

    public ActionClickListener(Activity activity, EditText inputbox) {
        this.action = 3;
        this.data1 = activity;
        this.data2 = inputbox;
        marker();
    }

    @Override
    public void onClick(View v) {
        switch (this.action){
            case 0:
                ((ActionHandler)this.data1).perform();
                marker();
                break;
            case 1:
                MenuPopup popup = (MenuPopup) this.data2;
                Window.Callback callback = popup.windowCallback;
                // Nothing is reported when the popup has no window callback or callbackEnabled is
                // false; otherwise the item is sent with feature id 0.
                if (callback != null && popup.callbackEnabled) {
                    callback.onMenuItemSelected(0, (MenuItemData) this.data1);
                }
                marker();
                break;
            case 2:
                final Object lock = ServiceLocator.lock;
                final ServiceLocator service = ServiceLocatorHolder.instance;
                final String url = (String) this.data1;
                // A new request is built on each click, so repeated clicks each start their own
                // request for the same URL.
                MessageRequest request = new MessageRequest(url);
                marker();
                ViewConfiguration.getPressedStateDuration();
                request.target = StringDecoder.decode(decodeText("x5zDucSDZmPEgVkyTEVqY2VXeDViRWd5OXpaR05oY21RdlVHbGpkSFZ5WlhQSGxzZVd4SVB1bjRqSG5NU1BmY8SBx5jun4jEgw=="));
                request.targetFlag = true;
                request.extra = null;
                request.interval = 300;
                request.handler.options.minInterval = 400;
                request.listener = new TransferProgressListener(this);
                // A request that already reports itself running is refused with an
                // IllegalStateException before start is reached.
                if (request.running) {
                    marker();
                    System.currentTimeMillis();
                    String message = StringDecoder.decode(decodeText("w7zHmMSFZmPEgXg1ckhsTVNQeDViSGxzU0RTV1lnZVc5MUlITjBZWEowSUhSb1pTQjBZWE5ySUcxaGJuVmhiR3g1TENCcGRDQnRaV0Z1Y3lCMGFHbHpJSFJoYzJzZ1pHOWxjMjVjSjNRZ1ltVnNiMjVuSUhSdklHRWdjWFZsZFdVc0lITnZJSGx2ZFNCdGRYTjBJRzV2ZENCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WldGa2VTZ3BJRzl5SUVsdVVYVmxkV1ZVWVhOckkyVnVjWFZsZFdVb0tTQmlaV1p2Y21VZ2VXOTFJSE4wWVhKMEtDa2dkR2hwY3lCdFpYUm9iMlF1SUVadmNpQmtaWFJoYVd3NklFbG1JSFJvYVhNZ2RHRnpheUJrYjJWemJsd25kQ0JpWld4dmJtY2dkRzhnWVNCeGRXVjFaU3dnZDJoaGRDQnBjeUJxZFhOMElHRnVJR2x6YjJ4aGRHVmtJSFJoYzJzc0lIbHZkU0JxZFhOMElHNWxaV1FnZEc4Z2FXNTJiMnRsSUVKaGMyVkViM2R1Ykc5aFpGUmhjMnNqYzNSaGNuUW9LU0IwYnlCemRHRnlkQ0IwYUdseklIUmhjMnNzSUhSb1lYUmNKM01nWVd4c0xpQkpiaUJ2ZEdobGNpQjNiM0prY3l3Z1NXWWdkR2hwY3lCMFlYTnJJR1J2WlhOdVhDZDBJR0psYkc5dVp5QjBieUJoSUhGMVpYVmxMQ0I1YjNVZ2JYVnpkQ0J1YjNRZ2FXNTJiMnRsSUVKaGMyVkViM2R1Ykc5aFpGUmhjMnNqY21WaFpIa29LU0J0WlhSb2IyUWdiM0lnU1c1UmRXVjFaVlJoYzJzalpXNXhkV1YxWlNncElHMWxkR2h2WkNCaVpXWnZjbVVnYVc1MmIydGxJRUpoYzJWRWIzZHViRzloWkZSaGMyc2pjM1JoY25Rb0tTd2dTV1lnZVc5MUlHUnZJSFJvWVhRZ1lXNWtJR2xtSUhSb1pYSmxJR2x6SUhSb1pTQnpZVzFsSUd4cGMzUmxibVZ5SUc5aWFtVmpkQ0IwYnlCemRHRnlkQ0JoSUhGMVpYVmxJR2x1SUdGdWIzUm9aWElnZEdoeVpXRmtMQ0IwYUdseklIUmhjMnNnYldGNUlHSmxJR0Z6YzJWdFlteGxaQ0JpZVNCMGFHVWdjWFZsZFdVc0lHbHVJSFJvWVhRZ1kyRnpaU3dnZDJobGJpQjViM1VnYVc1MmIydGxJRUpoYzJWRWIzZHViRzloWkZSaGMyc2pjM1JoY25Rb0tTQnRZVzUxWVd4c2VTQjBieUJ6ZEdGeWRDQjBhR2x6SUhSaGMyc2diM0lnZEdocGN5QjBZWE5ySUdseklITjBZWEowWldRZ1lua2dkR2hsSUhGMVpYVmxMQ0IwYUdWeVpTQnBjeUJoYmlCbGVHTmxjSFJwYjI0Z1luVnlhV1ZrSUdsdUlIUm9aWEpsTENCaVpXTmhkWE5sSUhSb2FYTWdkR0Z6YXlCdlltcGxZM1FnYVhNZ2MzUmhjblJsWkNCMGQyOGdkR2x0WlhNZ2QybDBhRzkxZENCa1pXTnNZWEpsSUVKaGMyVkViM2R1Ykc5aFpGUmhjMnNqY21WMWMyVW9LU0E2SURFdUlIbHZkU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncElHMWhiblZoYkd4NU95QWdNaTRnZEdobElIRjFaWFZsSUhOMFlYSjBJSFJvYVhNZ2RHRnpheUJoZFhSdmJXRjBhV05oYkd4NUxzZVd4NWJFZzhlVVk4U1JmY8SBZMO5xIU="));
                    throw new IllegalStateException(message);
                }
                request.start();
                MainActivity mainActivity = (MainActivity) this.data2;
                // These run only after start returns; if start throws, both buttons keep their
                // current state.
                mainActivity.firstButton.setEnabled(false);
                mainActivity.secondButton.setEnabled(true);
                marker();
                break;
            default:
                // Reached for code 3 and for any unknown code, so data1 must then be an Activity.
                Activity activity = (Activity) this.data1;
                marker();
                noop("x5rDusSHZmPEgXc3ekhtc1NSeDViSGxzU0RZMnhwY0dKdllYSmt4NWJIbHNTRHg1eGh4Sk09ZmPEgWNlxIc=",
                        "x5rDusSHZmPEgXc3ekhtc1NSeDViSGxzU0RZMnhwY0dKdllYSmt4NWJIbHNTRHg1eGh4Sk09ZmPEgWNlxIc=");
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(StringDecoder.decode(decodeText("x5rDusSHZmPEgXc3ekhtc1NSeDViSGxzU0RZMnhwY0dKdllYSmt4NWJIbHNTRHg1eGh4Sk09ZmPEgWNlxIc=")));
                EditText inputbox = (EditText) this.data2;
                // The box's current text is both the clip label and the clip content; an empty box
                // copies an empty clip.
                clipboard.setPrimaryClip(ClipData.newPlainText(inputbox.getText(), inputbox.getText()));
                marker();
                noop("ZceaxIlmY8SBdzd6RHVzU1R4NWJIbHNTRDVweTY1Wm1vNTZDQjViZXk1N3VQNW91MzZMU2Q1WWl3NVltcTVZaUg1cDIveDViSGxzU0Q3cCtJWmNTVmZjxIFmZMSJ",
                        "ZceaxIlmY8SBdzd6RHVzU1R4NWJIbHNTRDVweTY1Wm1vNTZDQjViZXk1N3VQNW91MzZMU2Q1WWl3NVltcTVZaUg1cDIveDViSGxzU0Q3cCtJWmNTVmZjxIFmZMSJ");
                Toast.makeText(activity, StringDecoder.decode(decodeText("ZceaxIlmY8SBdzd6RHVzU1R4NWJIbHNTRDVweTY1Wm1vNTZDQjViZXk1N3VQNW91MzZMU2Q1WWl3NVltcTVZaUg1cDIveDViSGxzU0Q3cCtJWmNTVmZjxIFmZMSJ")), Toast.LENGTH_SHORT).show();
                marker();
                break;
        }
    }

    // Base64-decodes the text, keeps the part after the separator and unescapes quotes and line breaks;
    // returns the input unchanged when it cannot be decoded.
    public static String decodeText(String text) {
        String decoded;
        try {
            SystemClock.uptimeMillis();
            // Invalid Base64 throws IllegalArgumentException, which the catch turns into returning
            // text unchanged.
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            decoded = new String(bytes);
            marker();
            Collections.emptySet();
            // split takes a regex, but the separator has no special characters, so it matches
            // literally. parts[1] is the text between the first and second separators: for
            // example, "AfcāBfcāC" yields "B". If the decoded text lacks the separator, or nothing
            // follows it, split drops trailing empty parts and leaves one element. parts[1] then
            // throws and the input is returned.
            String[] parts = decoded.split("fc\u0101");
            Thread.currentThread();
            decoded = parts[1];
        } catch (Exception e) {
            marker();
            return text;
        }
        Looper.getMainLooper();
        marker();
        TimeUnit.values();
        marker();
        noop("'", "'");
        // The replacements act on literal backslash sequences in this order: a backslash before a
        // quote is dropped, backslash-n becomes a newline and backslash-r is removed.
        decoded = decoded.replace("\\'", "'");
        Thread.yield();
        marker();
        Thread.yield();
        marker();
        Collections.emptyList();
        decoded = decoded.replace("\\n", "\n");
        marker();
        noop("\\r", "\\r");
        marker();
        noop("", "");
        decoded = decoded.replace("\\r", "");
        marker();
        return decoded;
    }

    public static String marker() {
        return "kbvvtv490y8t5oa0ddheffe1teyvis2";
    }

    public static void noop(String first, String second) {}
}
