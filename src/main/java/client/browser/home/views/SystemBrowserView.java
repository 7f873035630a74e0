/*
 * A plain WebView subclass whose constructors only pass their arguments through.
 */
package client.browser.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// The system page view of MainActivity.
public class SystemBrowserView extends WebView {
    public SystemBrowserView(Context context) {
        super(context);
    }

    /**
     * The constructor with an AttributeSet lets the view be inflated from XML.
     */
    public SystemBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
