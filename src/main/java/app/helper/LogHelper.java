/*
 * Static warning logger that tags each message with the caller's simple class name.
 */
package app.helper;

import android.util.Log;

/** Log warnings. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(Object who, String message, Object... args) {
        // A null who throws, because its class is read for the tag; message follows String.format
        // rules.
        Log.w(who.getClass().getSimpleName(), String.format(message, args));
    }
}
