/*
 * Keeps the clear button's visibility in step with the address field's text.
 */
package dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.browser.ui.MainActivity;

/** Shows the address field's clear button only while the field has text. */
public class UrlTextWatcher implements TextWatcher {

    private final MainActivity activity;

    public UrlTextWatcher(MainActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs after every change, including text set by code. GONE also frees the
        // button's layout space; an emptied field hides it.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
