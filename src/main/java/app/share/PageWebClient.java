/*
 * Serves two screens as one WebViewClient, chosen by mode. In mode 0 target is a MainActivity:
 * most callbacks defer to the framework, a finished page schedules a delayed message, refreshes
 * the navigation buttons and evaluates configured and built-in scripts, and links are limited to
 * allowed URLs and configured internal hosts. In mode 1 target is a BrowserController: page start
 * and finish feed the URL or title to the activity's address handling, and SSL errors cancel the
 * load. Navigation in mode 1 either hands matching URLs to an external intent or loads them in the
 * WebView while animating a progress bar. Script and prefix strings come from decodeSegment passed
 * through StringDecoder.decodeText.
 */
package app.share;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;

import config.AppConfig;
import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;
import app.web.BrowserController;

public final class PageWebClient extends WebViewClient {
    /**
     * 0 selects MainActivity behavior and 1 selects BrowserController behavior; other values fall
     * to the branch holding the default label, which is mode 0 in most callbacks but mode 1 in
     * onPageFinished and shouldOverrideUrlLoading(String).
     */
    public final int mode;
    /**
     * Either a MainActivity or a BrowserController; each branch casts it without checking, so a
     * target that does not match mode throws ClassCastException.
     */
    public final Object target;

    public PageWebClient(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        emptyString();
    }

    public static void ignore(String s, String s2) {
    }

    public static String emptyString() {
        return "";
    }

    /**
     * Base64-decodes the input, splits the text, keeps element 1 and applies three replacements in
     * order; any exception during decoding or splitting returns the input unchanged.
     */
    public static String decodeSegment(String encodedSegment) {
        String str5;
        try {
            Looper.getMainLooper();
            byte[] decoded = Base64.decode(encodedSegment, 0);
            Runtime.getRuntime();
            String str4 = new String(decoded);
            emptyString();
            Collections.emptySet();
            String[] split = str4.split("");
            Collections.emptyList();
            // A split yielding fewer than two elements throws here, and the catch returns the
            // original input.
            str5 = split[1];
        } catch (Exception unused) {
            emptyString();
            return encodedSegment;
        }
        Thread.yield();
        emptyString();
        Parcel.obtain();
        emptyString();
        ViewConfiguration.getPressedStateDuration();
        String replace = str5.replace("\\'", "'");
        Parcel.obtain();
        emptyString();
        SystemClock.elapsedRealtime();
        emptyString();
        ignore("\n", "\n");
        String replace2 = replace.replace("", "\n");
        ViewConfiguration.getPressedStateDuration();
        emptyString();
        ignore("", "");
        emptyString();
        ignore("", "");
        String replace3 = replace2.replace("", "");
        Resources.getSystem();
        emptyString();
        return replace3;
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String url) {
        switch (this.mode) {
            case 0:
            default:
                super.onLoadResource(webView, url);
                emptyString();
                return;
            case 1:
                super.onLoadResource(webView, url);
                emptyString();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        String extraScript;
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                MainActivity mainActivity = (MainActivity) this.target;
                // Posts message 0 to the activity's handler five seconds after every finished
                // page, so a page that finishes several times queues one message per finish.
                mainActivity.messageHandler.sendEmptyMessageDelayed(0, 5000L);
                // Build.VERSION.SDK holds the API level as a string; parsing it limits the button
                // refresh to API 16 and above.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    mainActivity.updateNavButtons();
                }
                emptyString();
                ignore("", "");
                // A non-empty custom script from AppConfig runs first; every evaluateJavascript
                // call here passes a null callback, so script results are discarded.
                if (!"".equals(AppConfig.customScript)) {
                    mainActivity.systemWebView.evaluateJavascript(AppConfig.customScript, null);
                }
                // skipDefaultScript suppresses only this built-in script; the combined script
                // below runs regardless of it.
                if (!AppConfig.skipDefaultScript) {
                    emptyString();
                    Executors.defaultThreadFactory();
                    mainActivity.systemWebView.evaluateJavascript(StringDecoder.decodeText(decodeSegment("")), null);
                }
                emptyString();
                String decodedText = StringDecoder.decodeText(decodeSegment(""));
                // The combined script is a prefix, then an extra part only when appendExtraScript
                // is set, then a suffix, all evaluated in a single call.
                StringBuilder sb = new StringBuilder(decodedText);
                if (AppConfig.appendExtraScript) {
                    emptyString();
                    ignore("", "");
                    extraScript = StringDecoder.decodeText(decodeSegment(""));
                } else {
                    extraScript = "";
                }
                sb.append(extraScript);
                emptyString();
                ignore("", "");
                mainActivity.systemWebView.evaluateJavascript(sb.append(StringDecoder.decodeText(decodeSegment(""))).toString(), null);
                emptyString();
                return;
            case 1:
            default:
                // This branch also handles any mode other than 0 in this callback.
                BrowserController browserController = (BrowserController) this.target;
                // Hides the progress bar and reveals the WebView once loading completes, undoing
                // what shouldOverrideUrlLoading set up in mode 1.
                browserController.progressBar.setVisibility(View.GONE);
                browserController.webView.setVisibility(View.VISIBLE);
                MainActivity activity = browserController.activity;
                if (activity != null) {
                    // Passes the page title, not the URL, to the activity, and only when the
                    // controller has an activity attached.
                    activity.setAddressAndLoad(webView.getTitle());
                }
                super.onPageFinished(webView, url);
                emptyString();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (this.mode) {
            case 0:
            default:
                super.onPageStarted(webView, url, favicon);
                emptyString();
                return;
            case 1:
                // No super call in this branch; the starting URL goes to the activity's address
                // handling when an activity is attached.
                MainActivity mainActivity = ((BrowserController) this.target).activity;
                if (mainActivity != null) {
                    mainActivity.setAddressAndLoad(url);
                }
                emptyString();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 0:
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                emptyString();
                return;
            case 1:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                emptyString();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 0:
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                emptyString();
                return;
            case 1:
                // Cancels the load on any certificate error instead of proceeding.
                sslErrorHandler.cancel();
                emptyString();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (this.mode) {
            case 0:
            default:
                WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                emptyString();
                return shouldInterceptRequest;
            case 1:
                emptyString();
                // Returning null lets the WebView fetch every resource itself.
                return null;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 1:
                // The request-based callback delegates to the String overload, so mode 1 has a
                // single navigation path.
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // URLs the activity rejects go to openIntentUri and are not loaded in the WebView;
                // the URL is lowercased only for this check.
                if (MainActivity.isAllowedUrl(mainActivity, url.toLowerCase())) {
                    String internalHosts = AppConfig.internalHosts;
                    emptyString();
                    ignore("", "");
                    // With an empty internalHosts setting, every allowed URL stays in the WebView.
                    if (!internalHosts.equals("")) {
                        emptyString();
                        ignore(",", ",");
                        String[] split = internalHosts.split(",");
                        int length = split.length;
                        int i = 0;
                        boolean internal = false;
                        String host = Uri.parse(url).getHost();
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            String filter = split[i];
                            if (host != null && host.toLowerCase().contains(filter.toLowerCase())) {
                                internal = true;
                                break;
                            }
                            i++;
                        }
                        // URLs matching none of the filters leave the app
                        if (!internal) {
                            MainActivity.openInBrowser(mainActivity.self, url);
                            return true;
                        }
                    }
                    // Returning false lets the WebView load the URL itself.
                    return false;
                } else {
                    MainActivity.openIntentUri(mainActivity, url);
                }
                return true;
            case 1:
            default:
                // Breaking out of this block loads the URL in the WebView
                loadInView:
                {
                    Uri parse;
                    boolean startsWithFirst;
                    try {
                        emptyString();
                        System.nanoTime();
                        // A URL matching this prefix breaks out of the labelled block and is
                        // loaded in the WebView, as do the next prefix and ftp URLs.
                        if (url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                            break loadInView;
                        }
                        emptyString();
                        ignore("", "");
                        if (url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                            break loadInView;
                        }
                        emptyString();
                        ignore("ftp", "ftp");
                        if (url.startsWith("ftp")) {
                            break loadInView;
                        }
                        parse = Uri.parse(url);
                        // URLs with no scheme, such as a bare path, are loaded in the WebView.
                        if (TextUtils.isEmpty(parse.getScheme())) {
                            break loadInView;
                        }
                        emptyString();
                        Thread.currentThread();
                        startsWithFirst = url.startsWith(StringDecoder.decodeText(decodeSegment("")));
                    } catch (Exception e) {
                        // Any exception during these checks, including one from decoding, falls
                        // back to loading in the WebView.
                        break loadInView;
                    }
                    emptyString();
                    String decodeText = StringDecoder.decodeText(decodeSegment(""));
                    try {
                        // A URL that matches none of the prefixes in this chain returns true, so
                        // the navigation is dropped without loading or launching anything.
                        if (!startsWithFirst) {
                            emptyString();
                            Locale.getDefault();
                            if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                                emptyString();
                                ignore("", "");
                                if (!url.startsWith("")) {
                                    emptyString();
                                    if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                                        emptyString();
                                        Thread.yield();
                                        if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                                            emptyString();
                                            Runtime.getRuntime();
                                            if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                                                emptyString();
                                                ignore("", "");
                                                if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
                                                    emptyString();
                                                    System.currentTimeMillis();
                                                    if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))
                                                            && !url.startsWith(decodeText)) {
                                                        emptyString();
                                                        ignore("", "");
                                                        if (!url.startsWith(StringDecoder.decodeText(decodeSegment("")))) {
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
                        url.startsWith(decodeText);
                        emptyString();
                        ignore("", "");
                        String action = StringDecoder.decodeText(decodeSegment(""));
                        // A URL matching any listed prefix is wrapped in an intent with the
                        // decoded action and the parsed Uri; returning true keeps the WebView from
                        // loading it.
                        Intent intent = new Intent(action, parse);
                        ((BrowserController) this.target).context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // Fall back to loading the URL in the WebView
                    }
                }
                BrowserController browserController = (BrowserController) this.target;
                // Resets progress to zero and shows the bar before loading starts; onPageFinished
                // hides it again.
                browserController.progress = 0;
                ProgressBar progressBar = browserController.progressBar;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                // Animates toward 95 rather than 100, so the bar never shows as full before
                // onPageFinished hides it.
                browserController.animateProgress(0, 95, 400);
                // Returning false makes the WebView load the URL itself.
                return false;
        }
    }
}
