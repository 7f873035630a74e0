/*
 * Holds the app's settings in static fields. The field initializers give defaults, and
 * loadSettings overwrites them from an asset at runtime. The class also holds helpers used at run
 * time: the version name lookup, data URL decoding to a file, and an HTTP check on the home URL
 * that blocks the UI with a dialog when it fails. Fields are read directly, so loadSettings should
 * run before any code reads them.
 */
package config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;

import app.browser.ui.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/** The app's settings: each public static field is read from the key of the same name in assets/config.properties. */
public class AppConfig {
    public static boolean x5Engine = true;
    /**
     * These defaults stay in force for every key the properties file omits, or for all keys when
     * the file cannot be opened.
     */
    public static boolean showTopBar = true, showBottomBar = true, confirmExit, requestPermissionsOnStart,
            allowExternalLinks = true, fullscreen, splashEnabled, allowScreenshots = true, showNotice, noticeCancelable,
            autoUpdate, forceUpdate, urlGuard, splashAd, showCountdown, backNavigates = true, appendExtraScript,
            cacheEnabled = true, fullscreenDisabled, imageMenuEnabled = true, restrictHomeReload, showFullscreenPopup,
            skipDefaultScript;
    /**
     * An omitted key leaves its string as "", never null.
     */
    public static String umengKey = "", permissionFlags = "", homeUrl = "", statusBarColor = "", orientation = "",
            noticeMessage = "", noticeUrl = "", updateUrl = "", checkUrl = "", alertMessage = "", customScript = "",
            internalHosts = "", userAgent = "";
    /**
     * loadSettings skips this field because it is neither boolean nor String. It stays null until
     * it is assigned.
     */
    public static SharedPreferences preferences;

    public static void loadSettings(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // When the asset is missing or cannot be read, every field keeps its default.
            return;
        }
        // getFields returns only public fields, including inherited ones, in no fixed order; here
        // the order does not matter.
        for (Field field : AppConfig.class.getFields()) {
            String value = properties.getProperty(field.getName());
            try {
                if (value != null && field.getType() == boolean.class) {
                    // Boolean.parseBoolean ignores case, so " TRUE " becomes true, while "yes" or
                    // "1" become false. The null target works because the fields are static.
                    field.setBoolean(null, Boolean.parseBoolean(value.trim()));
                } else if (value != null && field.getType() == String.class) {
                    // Values are trimmed, so "homeUrl= x " stores "x".
                    field.set(null, value.trim());
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static String getVersionTag(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives "".
            return "";
        }
    }

    /** Writes the Base64 body of a data URL into the file at path. */
    public static void writeDataToFile(String base64Data, String path) throws IOException {
        // The input must be the Base64 part alone, without the "data:...," prefix; invalid Base64
        // throws IllegalArgumentException.
        byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
        // An existing file at path is overwritten.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }

    /** Requests checkUrl; unless it answers HTTP 200, shows alertMessage in a dialog that cannot be cancelled. */
    public static void verifyHomeUrl(final MainActivity activity, final String checkUrl, final String alertMessage) {
        // The request runs off the main thread, since Android forbids network calls on it.
        new Thread(() -> {
            // code stays 0 when any exception occurs, so an unreachable host also brings up the
            // alert.
            int code = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(checkUrl).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // A redirect that is not followed, such as a switch from http to https, returns
                // its 3xx code, which also counts as a failure.
                code = connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
            }
            if (code != 200) {
                // The dialog is built on the UI thread. Because it cannot be cancelled, the back
                // key does not close it.
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage(alertMessage)
                        .setCancelable(false).show());
            }
        }).start();
    }
}
