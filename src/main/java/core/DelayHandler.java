/*
 * Runs on MainActivity's main looper and drives its startup in two steps. Message 1 creates the
 * page view for the engine chosen by AppConfig.x5Engine, puts it in web_container, and wires the
 * progress, page, download and long-press listeners for that engine. It loads the home URL unless
 * a splash is shown. Message 0 hides the loading container. Other message codes are ignored.
 */
package core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import app.browser.ui.MainActivity;
import app.core.DataBridge;
import app.share.DownloadStarter;
import app.share.MultiWebViewClient;
import app.share.PageWebClient;
import app.shell.R;
import app.web.BrowserController;
import app.web.BrowserView;
import app.webview.ImageLongClickListener;
import app.webview.LinkLongClickListener;
import client.browser.home.layout.WebViewWrapper;
import client.browser.home.views.SystemBrowserView;
import client.browser.home.views.X5BrowserView;
import config.AppConfig;

// MainActivity's handler: message 1 builds the web engine, message 0 hides the loading view.
public class DelayHandler extends Handler {
    public final MainActivity activity;

    public DelayHandler(MainActivity activity) {
        // Bound to the main looper, so handleMessage always runs on the UI thread, whichever
        // thread created the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity a = this.activity;
        if (msg.what == 0) {
            a.loadingContainer.setVisibility(View.GONE);
        } else if (msg.what == 1) {
            // For X5 the page view sits inside a WebViewWrapper. For the system engine the WebView
            // itself becomes currentView.
            if (AppConfig.x5Engine) {
                a.x5WebView = new X5BrowserView(a);
                a.currentView = new WebViewWrapper(a);
                // -1 is MATCH_PARENT, so the page fills the wrapper in both directions.
                a.currentView.addView(a.x5WebView, -1, -1);
            } else {
                a.systemWebView = new SystemBrowserView(a);
                a.currentView = a.systemWebView;
            }
            ((ViewGroup) a.findViewById(R.id.web_container)).addView(a.currentView, 0, new ViewGroup.LayoutParams(-1, -1));
            // The progress bar has to exist first, because the controller constructors below
            // receive a.progressBar.
            a.initProgressBar();
            if (AppConfig.x5Engine) {
                // The new instance is not stored here.
                new BrowserView(a, a.x5WebView, a.progressBar, a);
                a.x5WebView.setWebViewClient(new MultiWebViewClient(0, a));
                a.x5WebView.setDownloadListener(new DataBridge(a));
                a.x5WebView.setOnLongClickListener(new ImageLongClickListener(a, a.x5WebView));
                // invokeX5Misc is only called for the X5 engine.
                a.invokeX5Misc();
            } else {
                new BrowserController(a, a.systemWebView, a.progressBar, a);
                a.systemWebView.setWebViewClient(new PageWebClient(0, a));
                a.systemWebView.setDownloadListener(new DownloadStarter(a));
                a.systemWebView.setOnLongClickListener(new LinkLongClickListener(a, a.systemWebView));
            }
            if (!AppConfig.splashEnabled) {
                // With a splash enabled, the home URL is not loaded here.
                a.loadHomeUrl();
            }
        }
    }
}
