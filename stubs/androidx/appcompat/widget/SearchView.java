package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Stand-in for appcompat's SearchView (its AAR is not available here), written from the callers
 * (app.dispatch.FocusChangeHandler kind 0, SearchLayoutListener): only the fields they read.
 * O: query focus listener, x: dropdown anchor, r: search plate, Q: iconified by default,
 * p: the query text field.
 */
public class SearchView extends LinearLayout {
    public View.OnFocusChangeListener O;
    public View x;
    public View r;
    public boolean Q;
    public AutoCompleteTextView p;

    public SearchView(Context context) {
        super(context);
    }
}
