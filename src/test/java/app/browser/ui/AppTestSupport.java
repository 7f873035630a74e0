/*
 * Shared helpers for the activity tests: settings puts AppConfig's static fields in a known state,
 * start builds and idles the activity, and engine and loaded find the android WebView and the last
 * URL loaded into it.
 */
package app.browser.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import client.browser.home.layout.WebViewWrapper;
import config.AppConfig;
import java.time.Duration;
import org.robolectric.Robolectric;

/** Starts MainActivity as the launcher does and reads what its engine loaded. */
public final class AppTestSupport {
    /**
     * A loopback address, so no page a test loads leaves the machine.
     */
    public static final String HOME = "http://127.0.0.1:9/home";

    /** Settings the tests rely on: no dialogs or splash at start, home on this machine. */
    public static void settings(boolean x5) {
        // AppConfig fields are static and outlive a single test, so every test calls this before
        // starting an activity.
        AppConfig.x5Engine = x5;
        AppConfig.homeUrl = HOME;
        AppConfig.splashEnabled = AppConfig.showNotice = AppConfig.autoUpdate = AppConfig.urlGuard = false;
        AppConfig.confirmExit = AppConfig.requestPermissionsOnStart = AppConfig.splashAd = false;
    }

    /** Starts MainActivity and lets the engine build (message 1, 10 ms after onCreate). */
    public static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 50 ms of virtual time is more than the 10 ms delay, so the engine exists when start
        // returns.
        idle(50);
        return activity;
    }

    public static void idle(long millis) {
        // Advances Robolectric's main-looper clock and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The android WebView that does the loading: the system view, or the one inside the X5 view. */
    public static WebView engine(MainActivity activity) {
        // The X5 view wraps an android WebView, reached through getView; the cast relies on that.
        return activity.currentView instanceof WebViewWrapper
                ? (WebView) activity.x5WebView.getView() : activity.systemWebView;
    }

    public static String loaded(MainActivity activity) {
        // Null when nothing has been loaded yet, which the splash test relies on.
        return shadowOf(engine(activity)).getLastLoadedUrl();
    }
}
