/*
 * Hides the owning MainActivity's overlay frame and reloads the home URL on click, unless
 * AppConfig.restrictHomeReload is set and the handler was built without force. The mode field
 * picks a switch branch, but both branches run the same check and actions, so every mode value
 * behaves alike. A static helper Base64-decodes a string and keeps the text after the first fixed
 * separator. It then unescapes apostrophes and newlines and strips escaped carriage returns,
 * falling back to the input if decoding or splitting fails.
 */
package app.share;

import android.util.Base64;
import android.view.View;

import java.util.Collections;
import java.util.Locale;

import config.AppConfig;
import app.browser.ui.MainActivity;

public final class HideClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity owner;
    /**
     * When true, overrides restrictHomeReload so a click always hides the overlay and loads home.
     */
    public final boolean force;

    public HideClickListener(MainActivity owner, boolean force, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.force = force;
        constantKey();
    }

    public static void traceNoOp(String s, String s2) {
    }

    public static String decodeTextSegment(String encodedText) {
        String str;
        try {
            Locale.getDefault();
            byte[] decoded = Base64.decode(encodedText, 0);
            System.currentTimeMillis();
            String str3 = new String(decoded);
            constantKey();
            traceNoOp("e\u00fc\u0109", "e\u00fc\u0109");
            // Index 1 is the piece after the first separator; with no separator the array has one
            // element and the exception path returns the input unchanged.
            str = str3.split("e\u00fc\u0109")[1];
        } catch (Exception unused) {
            constantKey();
            return encodedText;
        }
        constantKey();
        Collections.emptySet();
        constantKey();
        System.currentTimeMillis();
        // Replacements run in a fixed order (apostrophe, then newline, then carriage-return
        // removal), so the text it\'s\r\n becomes it's followed by one newline.
        String replace = str.replace("\\'", "'");
        Runtime.getRuntime();
        constantKey();
        Runtime.getRuntime();
        constantKey();
        traceNoOp("\n", "\n");
        String replace2 = replace.replace("\\n", "\n");
        constantKey();
        Thread.yield();
        constantKey();
        traceNoOp("", "");
        String replace3 = replace2.replace("\\r", "");
        Thread.yield();
        constantKey();
        return replace3;
    }

    public static String constantKey() {
        return "vxnjpalbq9al2qojsi";
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
            default:
                // Proceeds unless the restriction flag is on and force is off; for example
                // restrictHomeReload true with force false makes the click do nothing.
                if (!AppConfig.restrictHomeReload || this.force) {
                    this.owner.overlayFrame.setVisibility(View.GONE);
                    this.owner.loadHomeUrl();
                    break;
                }
                break;
            case 1:
                if (!AppConfig.restrictHomeReload || this.force) {
                    this.owner.overlayFrame.setVisibility(View.GONE);
                    this.owner.loadHomeUrl();
                    break;
                }
                break;
        }
        constantKey();
    }
}
