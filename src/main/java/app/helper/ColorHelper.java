package app.helper;

import android.util.Log;

/** Log warnings (the name does not tell of it). */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static void warn(Object who, String message, Object... args) {
        Log.w(who.getClass().getSimpleName(), String.format(message, args));
    }
}
