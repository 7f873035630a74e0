/*
 * Handles WebView UI callbacks for a BrowserController host. It swaps the WebView for a
 * page-supplied fullscreen view in the window decor and back again. It also shows JavaScript
 * alerts and confirms through MessageDialog with ResultListener buttons, and changes progress bar
 * and WebView visibility as loading progresses. Titles go to the host's activity, while file
 * chooser and permission requests go to the Activity or MainActivity context. The fullscreen state
 * lives on the host: onShowCustomView stores customView and customViewCallback, and
 * onHideCustomView clears them, so hiding does nothing unless a show has stored a view first.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.share.MessageDialog;

import app.dispatch.TaskRunner;

import app.webview.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

import browser.resources.R;

import app.browser.ui.MainActivity;
import app.browser.ui.InitApplication;

import config.AppConfig;

import org.greenrobot.eventbus.EventBus;

public final class FullscreenChromeClient extends WebChromeClient {
    public static final int defaultValue;
    /**
     * Holds the shared state (context, webView, progress views, custom view and callback) that
     * every callback reads or changes.
     */
    public final BrowserController host;

    static {
        defaultValue = 0;
    }
    public FullscreenChromeClient(final BrowserController host) {
        this.host = host;
        new ArrayList();
        tag();
    }

    /**
     * Returns a fixed string; every call in this file discards it.
     */
    public static String tag() {
        return "teimthnwym0pc11";
    }

    /**
     * Decodes an encoded string constant; returns the input unchanged if it cannot be decoded.
     */
    public static String decode(String s) {
        String payload;
        try {
            byte[] bytes = Base64.decode(s, 0);
            Thread.yield();
            String text = new String(bytes);
            tag();
            Collections.emptySet();
            // Splits on a fixed three-character separator and keeps part 1; input without the
            // separator, or bad Base64, is caught and returned unchanged.
            String[] parts = text.split("\u01d6\u01d6\u010d");
            Looper.getMainLooper();
            payload = parts[1];
        }
        catch (Exception ex) {
            tag();
            return s;
        }
        Looper.getMainLooper();
        tag();
        ignore("\\'", "\\'");
        tag();

        String unquoted = payload.replace("\\'", "'");

        Parcel.obtain();
        tag();
        ignore("\\n", "\\n");
        tag();
        ignore("\n", "\n");

        // The target is a literal backslash followed by 'n', so a payload holding a, \, n, b
        // becomes "a", a newline, "b"; a literal \r pair is removed next.
        String withBreaks = unquoted.replace("\\n", "\n");

        ViewConfiguration.getPressedStateDuration();
        tag();
        Executors.defaultThreadFactory();
        tag();
        ViewConfiguration.getLongPressTimeout();

        String result = withBreaks.replace("\\r", "");

        Parcel.obtain();
        tag();
        return result;
    }

    /**
     * Intentionally does nothing.
     */
    public static void ignore(final String s, final String s2) {
    }

    @Override
    public final View getVideoLoadingProgressView() {
        BrowserController browserController = this.host;
        // Inflated once and cached on the host, so later calls return the same view.
        if (browserController.videoProgressView == null) {
            browserController.videoProgressView = LayoutInflater.from(browserController.context).inflate(R.layout.p0h2, null);
        }
        tag();
        return browserController.videoProgressView;
    }

    @Override
    public final boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message message) {
        // The base WebChromeClient returns false here, so pages cannot open new windows.
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public final void onHideCustomView() {
        // With fullscreen disabled, onShowCustomView never stores a view, so there is nothing to
        // undo.
        if (!AppConfig.fullscreenDisabled) {
            final BrowserController browserController = this.host;
            // Returning early avoids using a null customViewCallback when no fullscreen view is
            // showing.
            if (browserController.customView == null) {
                tag();
                return;
            }
            final Context context = browserController.context;
            final Activity activity = (Activity) context;
            final String orientation = AppConfig.orientation;
            tag();
            ignore("w7rHmsSPx5bHlsSNZmFsc2XHlseWxI3DumTEjw==", "w7rHmsSPx5bHlsSNZmFsc2XHlseWxI3DumTEjw==");

            // If the configured orientation equals the decoded constant, landscape is restored;
            // any other value gives portrait.
            final boolean equals = orientation.equals(decode("w7rHmsSPx5bHlsSNZmFsc2XHlseWxI3DumTEjw=="));
            activity.setRequestedOrientation(!equals ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            browserController.customView.setVisibility(View.GONE);
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(browserController.customView);
            // The field is cleared before the callback fires, so a re-entrant hide call finds no
            // view and returns.
            browserController.customView = null;
            browserController.customViewCallback.onCustomViewHidden();
            browserController.webView.setVisibility(View.VISIBLE);
            // Restores the configured fullscreen setting, which onShowCustomView forced on.
            if (context instanceof MainActivity) {
                ((MainActivity) context).applyFullscreen(AppConfig.fullscreen);
            }
        }
        tag();
    }

    @Override
    public final boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
        // Returning true tells WebView the app handles the dialog, so the JsResult must be
        // resolved by one of the listeners or the catch below. Codes 1 and 0 tell the two
        // ResultListener buttons apart.
        final BrowserController browserController = this.host;
        Context context;
        try {
            context = browserController.context;
            final Context stringContext = browserController.context;
            try {
                final MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.message = stringContext.getString(R.string.y9sq);
                messageDialog.htmlTitle = message;
                final String positiveText = stringContext.getString(R.string.sjcj);
                ResultListener positiveListener = new ResultListener(jsResult, 1);
                messageDialog.positiveButtonText = positiveText;
                messageDialog.positiveClick = positiveListener;

                String negativeText = stringContext.getString(R.string.gi9d);
                ResultListener negativeListener = new ResultListener(jsResult, 0);
                messageDialog.negativeButtonText = negativeText;
                messageDialog.negativeClick = negativeListener;
                messageDialog.show();
            }
            catch (Exception ex3) {
                // If building or showing the dialog fails, the result is cancelled so the page's
                // alert call still completes.
                jsResult.cancel();
            }
        }
        catch (Exception ex) {
            return true;
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(final WebView webView, final String url, final String message, final JsResult jsResult) {
        final BrowserController browserController = this.host;
        final Context context = browserController.context;
        final MessageDialog messageDialog = new MessageDialog(context);
        final Context stringContext = browserController.context;
        messageDialog.message = stringContext.getString(R.string.nyt8);
        messageDialog.htmlTitle = message;
        final String positiveText = stringContext.getString(R.string.sjcj);

        // Codes 3 and 2 keep confirm's buttons apart from alert's 1 and 0; unlike onJsAlert, a
        // failure here is not caught.
        ResultListener positiveListener = new ResultListener(jsResult, 3);
        messageDialog.positiveButtonText = positiveText;
        messageDialog.positiveClick = positiveListener;

        final String negativeText = stringContext.getString(R.string.gi9d);

        ResultListener negativeListener = new ResultListener(jsResult, 2);
        messageDialog.negativeButtonText = negativeText;
        messageDialog.negativeClick = negativeListener;
        messageDialog.show();
        return true;
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest permissionRequest) {
        ((Activity) this.host.context).runOnUiThread(new TaskRunner(this, 10, permissionRequest));
        tag();
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int newProgress) {
        final BrowserController browserController = this.host;
        // Once the host's progress has reached 95, any update of 40 or more calls animateProgress
        // with arguments (progress, 100, 100).
        if (browserController.progress >= 95 && newProgress >= 40) {
            browserController.animateProgress(browserController.progress, 100, 100);
        }
        // The bar is hidden from 40 onwards and the WebView is shown from 60, so at 50 the bar is
        // gone while the WebView keeps its current visibility.
        if (newProgress >= 40 && browserController.progressBar.getVisibility() == View.VISIBLE) {
            browserController.progressBar.setVisibility(View.GONE);
        }

        if (newProgress >= 60 && browserController.webView.getVisibility() != View.VISIBLE) {
            browserController.webView.setVisibility(View.VISIBLE);
        }

        super.onProgressChanged(webView, newProgress);
        tag();
    }

    @Override
    public final void onReceivedIcon(final WebView webView, final Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
        tag();
    }

    @Override
    public final void onReceivedTitle(final WebView webView, final String s) {
        super.onReceivedTitle(webView, s);
        final BrowserController browserController = this.host;
        browserController.getClass();
        // The title is passed on only when the host has an activity attached.
        if (browserController.activity != null) {
            browserController.activity.setAddressAndLoad(s);
        }
        tag();
    }

    @Override
    public final void onReceivedTouchIconUrl(final WebView webView, final String s, final boolean b) {
        super.onReceivedTouchIconUrl(webView, s, b);
        tag();
    }

    @Override
    public final void onShowCustomView(final View child, final CustomViewCallback customViewCallback) {
        // The event post and both InitApplication flags run before any check, including when
        // fullscreen is disabled.
        final AnalyticsEvent event = new AnalyticsEvent(332341);
        EventBus.getDefault().post(event);
        InitApplication.enabled = true;
        InitApplication.initialized = true;
        final BrowserController browserController = this.host;
        final Context context = browserController.context;
        if (context instanceof MainActivity && !AppConfig.fullscreenDisabled) {
            ((MainActivity) context).applyFullscreen(true);
        }
        if (AppConfig.fullscreenDisabled) {
            // With fullscreen disabled, the page's view is dismissed at once through its callback.
            customViewCallback.onCustomViewHidden();
        } else {
            browserController.webView.setVisibility(View.GONE);
            final View customView = browserController.customView;
            // If a custom view is already showing, the new one is dismissed and the existing one
            // stays; the WebView was already hidden above.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
                super.onShowCustomView(child, customViewCallback);
                tag();
                return;
            }
            // A view can have only one parent, and addView would throw if the child were still
            // attached elsewhere.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            browserController.customView = child;
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(browserController.customView, layoutParams);
            browserController.customViewCallback = customViewCallback;
        }
        // The popup is anchored below the R.id.ymms view, and a PopupTimer is started with it.
        if (AppConfig.showFullscreenPopup) {
            final MainActivity mainActivity = (MainActivity) context;
            final PopupWindow popupWindow = mainActivity.popupWindow;
            popupWindow.showAsDropDown(mainActivity.findViewById(R.id.ymms));
            final PopupTimer popupTimer = new PopupTimer(popupWindow);
            popupTimer.start();
        }
        super.onShowCustomView(child, customViewCallback);
        tag();
    }

    @Override
    public final boolean onShowFileChooser(final WebView webView, final ValueCallback valueCallback, final FileChooserParams fileChooserParams) {
        // Storing the callback and returning true makes MainActivity responsible for delivering
        // the chosen files, or null, through filePathCallback.
        final Context context = this.host.context;
        ((MainActivity) context).filePathCallback = valueCallback;
        ((MainActivity) context).showMenuDialog();
        return true;
    }
}
