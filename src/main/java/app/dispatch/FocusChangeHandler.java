/*
 * Updates state when focus changes, depending on a kind fixed at construction. For a MainActivity,
 * gaining focus clears the URL field when the active web view has a URL. Losing focus puts the
 * page title there, shortened past 14 characters, and hides the soft keyboard. decodeText unpacks
 * the encoded system service name used for the keyboard.
 */
package app.dispatch;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;
import client.browser.home.layout.WebViewWrapper;

/**
 * With kind 0, focus changes are forwarded to the SearchView's query focus listener. Any other kind treats
 * target as a MainActivity and manages its URL field.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Typed as KeyEvent.Callback so both a SearchView and an Activity fit; onFocusChange casts it
     * to SearchView for kind 0 and to MainActivity otherwise.
     */
    public final KeyEvent.Callback target;
    public final int kind;

    public FocusChangeHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
        marker();
    }

    public static void noop(String first, String second) {}

    public static String marker() {
        return "hee4m1pdfrehsv38jpxpavwjmchw8mp";
    }

    // Base64-decodes the text, keeps the part after the separator and unescapes quotes and line breaks;
    // returns the input unchanged when it cannot be decoded.
    public static String decodeText(String text) {
        String decoded;
        try {
            Executors.defaultThreadFactory();
            // Invalid Base64, or decoded text without the separator, ends in the catch, which
            // returns text unchanged.
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            Locale.getDefault();
            decoded = new String(bytes);
            marker();
            SystemClock.elapsedRealtime();
            // Same scheme as ActionClickListener.decodeText but with a different three-character
            // separator; parts[1] is only the text between the first two separators.
            String[] parts = decoded.split("\u016bc\u010d");
            Resources.getSystem();
            decoded = parts[1];
        } catch (Exception e) {
            marker();
            return text;
        }
        Collections.emptySet();
        marker();
        noop("\\'", "\\'");
        marker();
        Executors.defaultThreadFactory();
        // A backslash before a quote is dropped, backslash-n becomes a newline and backslash-r is
        // removed, in that order.
        decoded = decoded.replace("\\'", "'");
        Collections.emptySet();
        marker();
        marker();
        Parcel.obtain();
        decoded = decoded.replace("\\n", "\n");
        Resources.getSystem();
        marker();
        ViewConfiguration.getLongPressTimeout();
        marker();
        Executors.defaultThreadFactory();
        decoded = decoded.replace("\\r", "");
        Calendar.getInstance();
        marker();
        return decoded;
    }

    @Override
    public final void onFocusChange(final View view, boolean isFocused) {
        switch (this.kind) {
            case 0:
                final SearchView sv = (SearchView) this.target;

                // The SearchView's own listener field is read directly; when none is set, the
                // change is dropped.
                if (sv.mOnQueryTextFocusChangeListener != null) {
                    sv.mOnQueryTextFocusChangeListener.onFocusChange(sv, isFocused);
                }
                marker();
                return;
            default:
                final MainActivity activity = (MainActivity)target;
                // Without a current view, the URL field is left alone for both gaining and losing
                // focus.
                if (activity.currentView != null) {
                    if (isFocused) {
                        // Whether the URL comes from x5WebView or systemWebView depends on the type
                        // of currentView. The field is cleared only when that URL is not null.
                        if (activity.currentView instanceof WebViewWrapper ? activity.x5WebView.getUrl() != null : activity.systemWebView.getUrl() != null) {
                            TextView urlEdit = activity.urlEditText;
                            marker();
                            Parcel.obtain();
                            urlEdit.setText("");
                        }
                    } else {
                        // The title comes from the same web view the URL check uses: x5WebView
                        // when currentView is a WebViewWrapper, systemWebView otherwise.
                        String title = (activity.currentView instanceof WebViewWrapper ?
                                activity.x5WebView.getTitle() :
                                activity.systemWebView.getTitle());
                        TextView urlEdit;
                        // Titles longer than 14 characters keep their first 14 plus three dots, so
                        // "Example Domain Page" (19 characters) shows as "Example Domain...". A
                        // title of 14 or fewer characters, or null, is set unchanged.
                        if (title != null && title.length() > 14) {
                            urlEdit = activity.urlEditText;
                            StringBuilder sb = new StringBuilder();
                            sb = sb.append(title.subSequence(0, 14));
                            marker();
                            Runtime.getRuntime();
                            title = sb.append("...").toString();
                        } else {
                            urlEdit = activity.urlEditText;
                        }
                        urlEdit.setText(title);
                        marker();
                        noop("ZMecxI3Fq2PEjXg1YnVuNGpFaThlV3g1YkVnMmx1Y0hWMFgyMWxkR2h2Wk1lV3g1YkVnOE82WWNTTMWrY8SNx5pkxI8=",
                                "ZMecxI3Fq2PEjXg1YnVuNGpFaThlV3g1YkVnMmx1Y0hWMFgyMWxkR2h2Wk1lV3g1YkVnOE82WWNTTMWrY8SNx5pkxI8=");
                        // The keyboard is hidden only on focus loss, using the window token of the
                        // view that lost focus; the service name is decoded at runtime.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(decodeText("ZMecxI3Fq2PEjXg1YnVuNGpFaThlV3g1YkVnMmx1Y0hWMFgyMWxkR2h2Wk1lV3g1YkVnOE82WWNTTMWrY8SNx5pkxI8=")));
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                marker();
        }
    }

}
