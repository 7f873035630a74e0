/*
 * A plain X5 WebView subclass whose constructors only pass their arguments through.
 */
package client.browser.home.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

// The X5 page view of MainActivity (held inside a WebViewWrapper).
public class X5BrowserView extends WebView {
    public X5BrowserView(Context context) {
        super(context);
    }

    /**
     * The constructor with an AttributeSet lets the view be inflated from XML.
     */
    public X5BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
