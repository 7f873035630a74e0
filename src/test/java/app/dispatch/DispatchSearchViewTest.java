/*
 * Robolectric tests for two SearchView helpers. FocusChangeHandler of kind 0 relays focus changes
 * of the query text field to the SearchView's own focus listener. SearchLayoutListener sets the
 * suggestion dropdown's width and horizontal offset from the anchor width, the search plate
 * padding and the dropdown background insets. searchView assigns those fields directly, so every
 * input to the layout arithmetic is known.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchSearchViewTest {
    /**
     * The anchor is laid out 40 px tall at the given width. The plate has left padding 16, and the
     * dropdown background is inset 8 on the left and right.
     */
    private SearchView searchView(int anchorWidth) {
        Context context = RuntimeEnvironment.getApplication();
        SearchView sv = new SearchView(context);
        sv.mDropDownAnchor = new View(context);
        sv.mDropDownAnchor.layout(0, 0, anchorWidth, 40);
        sv.mSearchPlate = new View(context);
        sv.mSearchPlate.setPadding(16, 0, 0, 0);
        sv.mIconifiedByDefault = true;
        sv.mSearchSrcTextView = new AutoCompleteTextView(context);
        sv.mSearchSrcTextView.setDropDownBackgroundDrawable(new InsetDrawable(new ColorDrawable(), 8, 0, 8, 0));
        return sv;
    }

    @Test
    public void kind0ForwardsFocusToSearchViewListener() {
        SearchView sv = searchView(300);
        List<String> seen = new ArrayList<>();
        sv.mOnQueryTextFocusChangeListener = (v, focused) -> seen.add((v == sv) + ":" + focused);
        FocusChangeHandler handler = new FocusChangeHandler(sv, 0);
        // The handler gets the text field as the focus source, yet the listener receives the
        // SearchView itself, so each recorded entry starts with "true".
        handler.onFocusChange(sv.mSearchSrcTextView, true);
        handler.onFocusChange(sv.mSearchSrcTextView, false);
        assertEquals(List.of("true:true", "true:false"), seen);
    }

    @Test
    public void layoutSizesDropdownAsItsCommentSays() {
        // Icon width 32dp plus text padding 8dp is an offset of 40 at density 1.
        SearchView sv = searchView(300);
        // All eight bounds passed are zero, so the expected sizes can only come from the anchor,
        // plate and background set up in searchView.
        new SearchLayoutListener(sv).onLayoutChange(sv, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(340, sv.mSearchSrcTextView.getDropDownWidth());
        // In LTR the offset is the plate padding 16 minus the left inset 8 and the 40 offset,
        // which gives -32.
        assertEquals(16 - (8 + 40), sv.mSearchSrcTextView.getDropDownHorizontalOffset());

        // The manifest does not declare supportsRtl, so RTL is switched on here for this run only.
        sv.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        // In RTL the offset becomes -8, the negative of the 8 px background inset.
        sv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        new SearchLayoutListener(sv).onLayoutChange(sv, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(-8, sv.mSearchSrcTextView.getDropDownHorizontalOffset());
    }

    @Test
    public void anchorOfWidthOneLeavesDropdownUntouched() {
        // With an anchor only 1 px wide the listener changes nothing, so the width keeps
        // WRAP_CONTENT and the offset stays 0.
        SearchView sv = searchView(1);
        new SearchLayoutListener(sv).onLayoutChange(sv, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sv.mSearchSrcTextView.getDropDownWidth());
        assertEquals(0, sv.mSearchSrcTextView.getDropDownHorizontalOffset());
    }
}
