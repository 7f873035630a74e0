/*
 * One click listener class serves many of MainActivity's buttons, chosen by the mode given at
 * construction, and each click works directly on the activity's public views. The back and forward
 * modes act on whichever browser engine is current, then refresh the navigation buttons.
 */
package app.share;

import android.view.View;

import app.browser.ui.MainActivity;
import client.browser.home.layout.WebViewWrapper;

// The click listener of MainActivity's buttons; mode says which one.
public final class ActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public ActionClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        MainActivity a = this.activity;
        switch (this.mode) {
            case 1:
            case 2: // the action panel's option buttons (close, hide): close the panel
                a.panelView.setVisibility(View.GONE);
                break;
            case 3: // fullscreen popup's first button: dismisses the popup
                a.popupWindow.dismiss();
                break;
            case 6: // fullscreen popup's second button: dismisses the popup and leaves fullscreen
                a.popupWindow.dismiss();
                a.applyFullscreen(false);
                break;
            case 4:
                // currentView decides the engine: a WebViewWrapper means the X5 view is showing,
                // and anything else means the system WebView.
                if (a.currentView instanceof WebViewWrapper) {
                    a.x5WebView.goBack();
                } else {
                    a.systemWebView.goBack();
                }
                // Moving through history changes what is possible, so the back and forward buttons
                // are refreshed afterwards.
                a.updateNavButtons();
                break;
            case 5:
                if (a.currentView instanceof WebViewWrapper) {
                    a.x5WebView.goForward();
                } else {
                    a.systemWebView.goForward();
                }
                a.updateNavButtons();
                break;
            case 7:
                // The address field's text is loaded as it stands; it is not trimmed or checked
                // here.
                a.loadUrl(a.urlEditText.getText().toString());
                break;
            case 8:
                a.urlEditText.setText("");
                break;
            case 9:
            case 10: // logo in the address bar: goes home
                a.loadHomeUrl();
                break;
            default: // splash views (0, 11-14): end the splash, hiding it and loading home
                a.overlayFrame.setVisibility(View.GONE);
                a.loadHomeUrl();
                break;
        }
    }
}
