/*
 * Robolectric test that ActionClickListener passes the popup's menu item to the window callback
 * only once callbackEnabled is set. A dynamic proxy implements Window.Callback and records each
 * call's first argument and the title of the MenuItem passed second.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchActionClickTest {
    @Test
    public void action1SendsMenuItemOnlyWhenCallbackEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        MenuPopup popup = new MenuPopup();
        popup.view = new View(activity);
        popup.title = "Home";
        popup.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (p, m, a) -> {
                    sent.add(a[0] + ":" + ((MenuItem) a[1]).getTitle());
                    return true;
                });
        ActionClickListener listener = new ActionClickListener(popup);
        // The first click comes while callbackEnabled is still false and must record nothing. The
        // single "0:Home" entry proves that only the second click reached the callback, with 0 as
        // its first argument.
        listener.onClick(popup.view);
        popup.callbackEnabled = true;
        listener.onClick(popup.view);
        assertEquals(List.of("0:Home"), sent);
    }
}
