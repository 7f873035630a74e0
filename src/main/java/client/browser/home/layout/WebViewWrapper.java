/*
 * A plain FrameLayout subclass whose constructors only pass their arguments through.
 */
package client.browser.home.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// The container that holds the X5 view; MainActivity.currentView is one while the X5 engine is in use.
public class WebViewWrapper extends FrameLayout {
    public WebViewWrapper(Context context) {
        super(context);
    }

    /**
     * The constructor with an AttributeSet lets the view be inflated from XML.
     */
    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
