package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Stand-in for appcompat's SearchView (its AAR is not available here), written from the callers
 * (app.dispatch.FocusChangeHandler kind 0, SearchLayoutListener): only the fields they read.
 */
public class SearchView extends LinearLayout {
    public View.OnFocusChangeListener mOnQueryTextFocusChangeListener;
    public View mDropDownAnchor;
    public View mSearchPlate;
    public boolean mIconifiedByDefault;
    public AutoCompleteTextView mSearchSrcTextView;

    /**
     * Leaves every field null or false, unlike appcompat's SearchView, which inflates its child
     * views here.
     */
    public SearchView(Context context) {
        super(context);
    }
}
