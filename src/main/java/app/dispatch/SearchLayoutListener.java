package app.dispatch;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import app.resources.R;

/**
 * Realigns the search suggestions dropdown with the dropdown anchor on every layout change of the observed
 * view.
 */
public final class SearchLayoutListener implements View.OnLayoutChangeListener {
    public final SearchView searchView;

    public SearchLayoutListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View anchorView = this.searchView.mDropDownAnchor;
        // A width of 0 or 1 is skipped, so nothing is sized before the anchor has been laid out.
        if (anchorView.getWidth() > 1) {
            Resources resources = this.searchView.getContext().getResources();
            int padding = this.searchView.mSearchPlate.getPaddingLeft();
            Rect rect = new Rect();
            boolean isLayoutRtl = SearchViewUtils.isLayoutRtl(this.searchView);
            // When mIconifiedByDefault is false, offset is 0 and the dropdown is not shifted by the icon and text
            // padding.
            int offset = this.searchView.mIconifiedByDefault ? (resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) +
                    resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left)) : 0;
            AutoCompleteTextView textView = this.searchView.mSearchSrcTextView;
            textView.getDropDownBackground().getPadding(rect);
            // In RTL layouts only the background's left padding is compensated.
            textView.setDropDownHorizontalOffset(isLayoutRtl ? -(rect.left)
                    : padding -(rect.left + offset));
            // With anchor 300, background padding 8 and 8, offset 40 and padding 16, the width is
            // 300+8+8+40-16 = 340.
            textView.setDropDownWidth(((anchorView.getWidth() + rect.left) + rect.right) +
                    offset - padding);
        }
    }
}
