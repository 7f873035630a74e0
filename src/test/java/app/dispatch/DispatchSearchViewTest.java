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
    private SearchView searchView(int anchorWidth) {
        Context context = RuntimeEnvironment.getApplication();
        SearchView sv = new SearchView(context);
        sv.x = new View(context);
        sv.x.layout(0, 0, anchorWidth, 40);
        sv.r = new View(context);
        sv.r.setPadding(16, 0, 0, 0);
        sv.Q = true;
        sv.p = new AutoCompleteTextView(context);
        sv.p.setDropDownBackgroundDrawable(new InsetDrawable(new ColorDrawable(), 8, 0, 8, 0));
        return sv;
    }

    @Test
    public void kind0ForwardsFocusToSearchViewListener() {
        SearchView sv = searchView(300);
        List<String> seen = new ArrayList<>();
        sv.O = (v, focused) -> seen.add((v == sv) + ":" + focused);
        FocusChangeHandler handler = new FocusChangeHandler(sv, 0);
        handler.onFocusChange(sv.p, true);
        handler.onFocusChange(sv.p, false);
        assertEquals(List.of("true:true", "true:false"), seen);
    }

    @Test
    public void layoutSizesDropdownAsItsCommentSays() {
        // Icon width 32dp plus text padding 8dp is an offset of 40 at density 1.
        SearchView sv = searchView(300);
        new SearchLayoutListener(sv).onLayoutChange(sv, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(340, sv.p.getDropDownWidth());
        assertEquals(16 - (8 + 40), sv.p.getDropDownHorizontalOffset());

        // The manifest does not declare supportsRtl, so RTL is switched on here for this run only.
        sv.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        sv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        new SearchLayoutListener(sv).onLayoutChange(sv, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(-8, sv.p.getDropDownHorizontalOffset());
    }

    @Test
    public void anchorOfWidthOneLeavesDropdownUntouched() {
        SearchView sv = searchView(1);
        new SearchLayoutListener(sv).onLayoutChange(sv, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sv.p.getDropDownWidth());
        assertEquals(0, sv.p.getDropDownHorizontalOffset());
    }
}
