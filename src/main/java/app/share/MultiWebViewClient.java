/*
 * Handles WebView events for one of two targets chosen at construction: a main activity screen
 * (mode 0) or an embedded browser view (any other mode). In main-activity mode, navigation is
 * checked against an allowed-URL test and a comma-separated list of internal hosts, and other URLs
 * are sent to an intent or an external browser. In browser mode, some URLs are handed to another
 * activity through an intent, and the rest restart the progress bar and load in place. When a page
 * finishes, main-activity mode samples a page colour, schedules a handler message, refreshes
 * navigation buttons and runs scripts taken from config and from decodeScript. Browser mode
 * instead hides the progress bar and reports the page title.
 */
package app.share;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.web.BrowserView;

import display.ColorHelper;

import config.AppConfig;

import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;

/**
 * Each callback switches on mode and casts target to the type that mode expects, so the pair given
 * to the constructor must match or the first callback throws ClassCastException.
 */
public final class MultiWebViewClient extends WebViewClient {
    /**
     * Only the value 1 gets its own branch in some callbacks; other nonzero values fall into the
     * default branches, which treat target as a BrowserView or defer to the superclass.
     */
    public final int mode; // 0: target is a MainActivity, otherwise a BrowserView

    /**
     * Cast to MainActivity or BrowserView on every use rather than stored typed, so one class can
     * serve both screens.
     */
    public final Object target;

    /**
     * The pair is fixed for the life of the client; nothing checks that target's type agrees with
     * mode.
     */
    public MultiWebViewClient(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        emptyString();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0: {
                final MainActivity activity = (MainActivity) target;
                // The URL is lowercased only for the allow check; the intent receives the original
                // casing.
                if (!MainActivity.isAllowedUrl(activity, url.toLowerCase())) {
                    MainActivity.openIntentUri(activity, url);
                    return true;
                }
                String internalHosts = AppConfig.internalHosts;
                emptyString();
                Collections.emptySet();
                // An empty host list turns the internal-host filter off, so any allowed URL loads
                // in the WebView.
                if (!internalHosts.equals("")) {
                    emptyString();
                    Runtime.getRuntime();
                    boolean openInBrowser = true;
                    // getHost returns null for URLs without an authority; a null host matches no
                    // entry, so such URLs go to the external browser.
                    String host = Uri.parse(url).getHost();
                    for (String s : AppConfig.internalHosts.split(",")) {
                        // Matching is case-insensitive substring containment. For example, with
                        // internalHosts "example.com,cdn.example.org" and host "m.example.com",
                        // the first entry matches and the page stays in the app.
                        if (host != null && host.toLowerCase().contains(s.toLowerCase())) {
                            openInBrowser = false;
                            break;
                        }
                    }

                    if (openInBrowser) {
                        MainActivity.openInBrowser(activity.self, url);
                        return true;
                    }
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }
            default: {
                // Every break out of this labeled block skips the intent hand-off and reaches the
                // progress-bar reset below, which loads the URL in the view.
                loadInView:
                {
                    Uri parse;
                    boolean startsWith;
                    try {
                        emptyString();
                        noOp("", "");
                        if (url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                            break loadInView;
                        }
                        emptyString();
                        ViewConfiguration.getLongPressTimeout();
                        if (url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                            break loadInView;
                        }
                        emptyString();
                        noOp("ftp", "ftp");
                        // FTP URLs, and URLs whose parsed scheme is empty, are kept in the view
                        // rather than handed to an intent.
                        if (url.startsWith("ftp")) {
                            break loadInView;
                        }
                        parse = Uri.parse(url);
                        if (TextUtils.isEmpty(parse.getScheme())) {
                            break loadInView;
                        }
                        emptyString();
                        noOp("", "");
                        startsWith = url.startsWith(StringDecoder.decodeText(decodeScript("")));
                    } catch (Exception unused) {
                        break loadInView;
                    }
                    emptyString();
                    SystemClock.elapsedRealtime();
                    String decodeScript = StringDecoder.decodeText(decodeScript(""));
                    try {
                        // When the earlier prefix test already matched, the chain is skipped and
                        // the URL goes straight to the intent.
                        if (!startsWith) {
                            emptyString();
                            ViewConfiguration.getLongPressTimeout();
                            if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                                emptyString();
                                System.currentTimeMillis();
                                if (!url.startsWith("")) {
                                    emptyString();
                                    Runtime.getRuntime();
                                    if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                                        emptyString();
                                        noOp("", "");
                                        if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                                            emptyString();
                                            noOp("", "");
                                            if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                                                emptyString();
                                                noOp("", "");
                                                if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                                                    emptyString();
                                                    noOp("", "");
                                                    if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))
                                                            && !url.startsWith(decodeScript)) {
                                                        emptyString();
                                                        VelocityTracker.obtain();
                                                        if (!url.startsWith(StringDecoder.decodeText(decodeScript("")))) {
                                                            // When none of the chained prefixes match, the URL
                                                            // is reported as handled without loading anything or
                                                            // starting an activity.
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        url.startsWith(decodeScript);
                        emptyString();
                        Resources.getSystem();
                        String action = StringDecoder.decodeText(decodeScript(""));
                        // The intent is built from a decoded action string and the Uri parsed
                        // above, so parse is always set on this path.
                        Intent intent = new Intent(action, parse);
                        ((BrowserView) target).context.startActivity(intent);
                        // If startActivity throws, for example because no activity handles the
                        // intent, the catch swallows it and control drops to the in-view load
                        // below.
                        return true;
                    } catch (Exception unused2) {
                    }
                }
                BrowserView browser = (BrowserView) target;
                // The progress field, the bar and its animation are reset together before the
                // WebView begins loading.
                browser.progress = 0;
                ProgressBar progressBar = browser.progressBar;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                // The animation runs from 0 up to 95 rather than 100; onPageFinished hides the bar
                // once loading ends.
                browser.animateProgress(0, 95, 400);
                return false;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        // Only mode 1 sends request-based navigation through the string overload. Mode 0 and other
        // values use the superclass default, so the host checks above run only when the engine
        // calls the string version.
        switch (mode) {
            case 1: {
                return shouldOverrideUrlLoading(view, webResourceRequest.getUrl().toString());
            }
            default: {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (mode) {
            case 0: {
                super.onPageStarted(webView, url, favicon);
                emptyString();
                break;
            }
            case 1: {
                // The browser view reports each started URL to its owning activity when one is
                // attached; onPageFinished later passes the page title to the same method.
                MainActivity activity = ((BrowserView) target).activity;
                if (activity != null) {
                    activity.setAddressAndLoad(url);
                }
                emptyString();
                break;
            }
            default: {
                super.onPageStarted(webView, url, favicon);
                emptyString();
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 0: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyString();
                break;
            }
            case 1: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyString();
                break;
            }
            default: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyString();
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0: {
                super.onPageFinished(webView, url);
                String statusBarColor = AppConfig.statusBarColor;
                emptyString();
                Locale.getDefault();
                String extraScript = "";
                // The page colour is sampled only when no status bar colour is configured. The
                // drawing cache may be null, in which case nothing is applied.
                if ("".equals(statusBarColor)) {
                    Bitmap drawingCache = webView.getDrawingCache();
                    if (drawingCache != null) {
                        // getPixel(100, 3) needs a bitmap at least 101 pixels wide and 4 tall, or
                        // it throws IllegalArgumentException.
                        ColorHelper.applyPageColor((MainActivity) target, drawingCache.getPixel(100, 3));
                    }
                }
                MainActivity activity = (MainActivity) target;
                // Posts message 0 to the activity's handler after 5000 ms; what the handler does
                // with it is up to the activity.
                activity.messageHandler.sendEmptyMessageDelayed(0, 5000L);
                // Build.VERSION.SDK is the API level as a string, so it is parsed before being
                // compared with JELLY_BEAN (16).
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.updateNavButtons();
                }
                // Scripts run in a fixed order: the configured custom script, then the default
                // script unless skipped, then one composed script.
                if (!"".equals(AppConfig.customScript)) {
                    activity.x5WebView.evaluateJavascript(AppConfig.customScript, null);
                }
                if (!AppConfig.skipDefaultScript) {
                    WebView defaultScriptView = activity.x5WebView;
                    emptyString();
                    Thread.currentThread();
                    defaultScriptView.evaluateJavascript(StringDecoder.decodeText(decodeScript("")), null);
                }
                WebView mainWebView = activity.x5WebView;
                emptyString();
                Collections.emptySet();
                String decodeText = StringDecoder.decodeText(decodeScript(""));
                // The composed script is a decoded prefix, then an optional decoded extra part,
                // then a decoded suffix, joined into a single evaluateJavascript call.
                StringBuilder sb = new StringBuilder(decodeText);
                if (AppConfig.appendExtraScript) {
                    emptyString();
                    System.currentTimeMillis();
                    extraScript = StringDecoder.decodeText(decodeScript(""));
                }
                StringBuilder withExtra = sb.append(extraScript);
                emptyString();
                noOp("", "");
                mainWebView.evaluateJavascript(withExtra.append(StringDecoder.decodeText(decodeScript(""))).toString(), null);
                emptyString();
                return;
            }
            default: {
                BrowserView browserView = (BrowserView) target;
                // Hides the progress bar and shows the WebView once loading ends, reversing the
                // state set when navigation began.
                browserView.progressBar.setVisibility(View.GONE);
                browserView.webView.setVisibility(View.VISIBLE);
                MainActivity mainActivity = browserView.activity;
                if (mainActivity != null) {
                    mainActivity.setAddressAndLoad(webView.getTitle());
                }
                super.onPageFinished(webView, url);
                emptyString();
            }
        }
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        switch (mode) {
            case 0: {
                super.onLoadResource(webView, url);
                emptyString();
                break;
            }
            case 1: {
                super.onLoadResource(webView, url);
                emptyString();
                break;
            }
            default: {
                super.onLoadResource(webView, url);
                emptyString();
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (mode) {
            case 0: {
                WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                emptyString();
                return shouldInterceptRequest;
            }
            case 1: {
                // Returning null lets the WebView fetch every resource itself in mode 1.
                emptyString();
                return null;
            }
            default: {
                WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                emptyString();
                return shouldInterceptRequest;
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (mode) {
            case 0: {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                emptyString();
                break;
            }
            case 1: {
                // In mode 1 any certificate error cancels the load instead of proceeding. The
                // other modes leave the decision to the superclass.
                sslErrorHandler.cancel();
                emptyString();
                break;
            }
            default: {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                emptyString();
            }
        }
    }

    /**
     * Has an empty body, so calls to it have no effect on state or results.
     */
    public static void noOp(String first, String second) {
    }

    // Base64-decodes the input and unescapes the extracted part; returns the input unchanged on failure.
    public static String decodeScript(String input) {
        // Decodes the input as Base64 with default flags and builds a string with the platform
        // charset. It splits that string and keeps the element at index 1, then un-escapes single
        // quotes and applies two further replacements. A malformed Base64 input, or a split with
        // fewer than two parts, throws inside the try, and the input is then returned as it was.
        String attempt;
        try {
            Executors.defaultThreadFactory();
            byte[] bytes = Base64.decode(input, Base64.DEFAULT);
            String result = new String(bytes);
            emptyString();
            SystemClock.elapsedRealtime();
            String[] split = result.split("");
            System.nanoTime();
            attempt = split[1];
        } catch (Exception e) {
            emptyString();
            return input;
        }
        Locale.getDefault();
        emptyString();
        emptyString();
        noOp("'", "'");
        // Turns each backslash-escaped quote into a plain single quote, so text that was escaped
        // for JavaScript reads as ordinary quotes.
        String unescaped = attempt.replace("\\'", "'");
        System.currentTimeMillis();
        emptyString();
        noOp("", "");
        emptyString();
        String withNewlines = unescaped.replace("", "\n");
        Parcel.obtain();
        emptyString();
        emptyString();
        TimeUnit.values();
        String decoded = withNewlines.replace("", "");
        Calendar.getInstance();
        emptyString();
        return decoded;
    }

    /**
     * Returns a constant empty string and reads or changes no state.
     */
    public static String emptyString() {
        return "";
    }

}
