/*
 * Builds and configures the X5 web view that backs the activity's browser screen, along with its
 * progress bar. The constructor reads a stored text zoom through the shared AppConfig.preferences
 * and stores it in the static ColorHelper.textZoom. It registers a JsBridge2 for page scripts and
 * applies JavaScript, storage, cache, directory and extension settings. It installs the web view
 * client and chrome client last. animateProgress is the separate entry point for moving the
 * progress value, and it keeps a single ValueAnimator in progressAnimator.
 */
package app.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.share.MultiWebViewClient;

import common.Constants;

import display.ColorHelper;

import config.AppConfig;

import app.browser.ui.InitApplication;
import app.browser.ui.MainActivity;
import client.browser.home.views.X5BrowserView;
import app.browser.ui.StringDecoder;

public final class BrowserView {

    public final MainActivity activity;
    public final X5BrowserView webView;
    public final ProgressBar progressBar;
    public final Context context;
    public WebSettings settings;
    public int progress = 0;
    public View customView;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public ValueAnimator progressAnimator;
    public View videoProgressView;

    /**
     * The client, chrome client and bridge each receive this instance. InitApplication.instance
     * must already be set, or construction fails with IllegalStateException.
     */
    public BrowserView(final MainActivity activity,
                       final X5BrowserView webView,
                       final ProgressBar progressBar,
                       final MainActivity context) {

        final List<String> webBlock = new ArrayList<>();
        MultiWebViewClient webViewClient = new MultiWebViewClient(1, this);
        ChromeClientImpl chromeClient = new ChromeClientImpl(this);

        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        this.settings = webView.getSettings();

        JsBridge2 jsBridge = new JsBridge2(this);
        tag();

        // After registration, scripts in loaded pages can call the bridge's @JavascriptInterface
        // methods under the decoded name.
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode(decodeUrl("")));
        int constantsMode = Constants.mode;
        this.settings.setBlockNetworkImage(false);
        Context ctx = InitApplication.instance;
        if (ctx == null) {
            throw new IllegalStateException();
        }

        int textZoomDefault = ColorHelper.textZoom;
        SharedPreferences prefs = AppConfig.preferences;
        tag();
        Collections.emptyList();
        // The preferences object is created lazily in a static field shared with other code, so
        // whichever caller runs first creates it for everyone.
        if (prefs == null) {
            AppConfig.preferences = ctx.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        }
        prefs = AppConfig.preferences;
        tag();
        VelocityTracker.obtain();
        // If nothing is stored, the current ColorHelper.textZoom serves as the default. The result
        // is written back to that static field so later readers see the same value.
        int textZoom = prefs.getInt("", textZoomDefault);
        ColorHelper.textZoom = textZoom;

        // Values below 50 are treated as invalid. For example, a stored 30 is replaced by 100 and
        // saved, while a stored 80 is applied as it is.
        if (textZoom < 50) {
            ColorHelper.textZoom = 100;
            Context ctx2 = InitApplication.instance;
            if (ctx2 == null) {
                throw new IllegalStateException();
            }

            int default2 = ColorHelper.textZoom;
            SharedPreferences prefs2 = AppConfig.preferences;
            if (prefs2 == null) {
                AppConfig.preferences = ctx2.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
            }
            // commit() writes synchronously, so the corrected zoom is on disk before the
            // constructor continues.
            AppConfig.preferences.edit().putInt("", default2).commit();
        }

        int textSize2 = ColorHelper.textZoom;
        this.settings.setTextZoom(textSize2);

        final WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);

        String ua = AppConfig.userAgent;
        tag();
        stub("", "");
        // The configured user agent replaces the default only when it is not the empty string.
        if (!"".equals(ua)) {
            settings.setUserAgentString(AppConfig.userAgent);
        }
        int cacheMode;
        // With caching enabled, pages use the normal cache rules. Otherwise every load skips the
        // cache.
        if (AppConfig.cacheEnabled) {
            webView.getContext();
            cacheMode = WebSettings.LOAD_DEFAULT;
        } else {
            cacheMode = WebSettings.LOAD_NO_CACHE;
        }
        settings.setCacheMode(cacheMode);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        boolean offlineCacheEnabled = AppConfig.cacheEnabled;
        // The app cache follows the same AppConfig.cacheEnabled switch as the cache mode above.
        settings.setAppCacheEnabled(offlineCacheEnabled);

        // Long.MAX_VALUE leaves the app cache with no practical size cap.
        long maxCacheSize = Long.MAX_VALUE;
        settings.setAppCacheMaxSize(maxCacheSize);

        Context ctx3 = webView.getContext().getApplicationContext();
        tag();
        stub("", "");
        // getDir creates the directory if needed inside the app's private data area. Its path
        // becomes the app cache location.
        String appCachePath = ctx3.getDir(StringDecoder.decode(decodeUrl("")), Context.MODE_MULTI_PROCESS).getPath();
        settings.setAppCachePath(appCachePath);

        Context ctx4 = webView.getContext();
        tag();
        stub("", "");
        String dbPath = ctx4.getDir(StringDecoder.decode(decodeUrl("")), Context.MODE_MULTI_PROCESS).getPath();
        settings.setDatabasePath(dbPath);

        // HTTPS pages will not load HTTP subresources such as scripts or images.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The extension is only available when the X5 core is active. The bundle of two boolean
        // options and one int option is passed through invokeMiscMethod.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            tag();
            stub("", "");
            boolean enablePlugin = true;
            data.putBoolean(StringDecoder.decode(decodeUrl("")), enablePlugin);
            tag();
            Thread.yield();
            data.putBoolean(StringDecoder.decode(decodeUrl("")), false);
            tag();
            Thread.yield();
            int versionCode = 1;
            data.putInt(StringDecoder.decode(decodeUrl("")), versionCode);
            IX5WebViewExtension extension = webView.getX5WebViewExtension();
            tag();
            ViewConfiguration.getPressedStateDuration();
            extension.invokeMiscMethod(StringDecoder.decode(decodeUrl("")),
                    data);
        }
        IX5WebViewExtension x5Extension = webView.getX5WebViewExtension();
        if (x5Extension != null) {
            x5Extension.setScrollBarFadingEnabled(false);
        }

        // The focus requests let the page receive keyboard and touch focus as soon as it is shown.
        webView.setEnabled(true);
        webView.requestFocus();
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        progressBar.setProgress(0);
        // The 0 to 100 range matches page load progress reported as a percentage.
        progressBar.setMax(100);
        int progressColor = Color.rgb(86, 146, 165);
        progressBar.setBackgroundColor(progressColor);
        // Negative horizontal padding stretches the bar slightly past its bounds on both sides.
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        // The clients are attached after all settings are applied, so the first callbacks see the
        // final configuration.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        tag();
    }

    public static void stub(String arg1, String arg2) {
        // Intentionally empty.
    }

    public static String tag() {
        return "";
    }

    // Decodes the Base64 input and returns its second delimited segment, or the input itself on failure.
    public static String decodeUrl(String encoded) {
        String segment;
        try {
            TimeUnit.values();
            byte[] bytes = Base64.decode(encoded, 0);
            TimeUnit.values();
            String decoded = new String(bytes);
            tag();
            stub("", "");
            String[] parts = decoded.split("");
            ViewConfiguration.getLongPressTimeout();
            segment = parts[1];
        } catch (Exception e) {
            tag();
            return encoded;
        }
        System.nanoTime();
        tag();
        stub("\\'", "\\'");
        tag();
        stub("'", "'");
        // This turns an escaped quote (backslash followed by a quote) into a plain quote.
        String result = segment.replace("\\'", "'");
        System.nanoTime();
        tag();
        TimeUnit.values();
        tag();
        stub("\n", "\n");
        result = result.replace("", "\n");
        Parcel.obtain();
        tag();
        stub("", "");
        tag();
        stub("", "");
        result = result.replace("", "");
        tag();
        return result;
    }

    /**
     * Each call replaces any earlier animation. For example, from 20 to 100 over 300 ms moves
     * quickly at first and slows near 100 because of the decelerate interpolator.
     */
    public final void animateProgress(int from, int to, int durationMs) {
        // Update listeners are removed before cancel so the old animator stops pushing values. Its
        // ProgressAnimatorListener stays attached and still receives the cancel and end callbacks.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        // The reference is reassigned, so only the newest animator can be cancelled on the next
        // call.
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(1, this));
        progressAnimator.addListener(new ProgressAnimatorListener(1, this));
        progressAnimator.setDuration(durationMs);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        tag();
    }
}
