/*
 * Shows an X5 browser view full-screen with JavaScript turned on. It exposes an ExtensionBridge to
 * pages under the name Android, then loads the URL carried by the launching intent, if there is
 * one.
 */
package app.browser.ui;

import android.app.Activity;
import android.os.Bundle;

import app.share.ExtensionBridge;
import client.browser.home.views.X5BrowserView;

// A page of its own on the X5 view, with ExtensionBridge's buttons; loads its intent's URL.
public class WebViewActivity extends Activity {
    public X5BrowserView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new X5BrowserView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ExtensionBridge(this), "Android");
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }
}
