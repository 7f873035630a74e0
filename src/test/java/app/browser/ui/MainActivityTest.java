/*
 * Drives MainActivity through its user-facing paths under both engines: start-up load, typed URLs,
 * toolbar buttons, focus handling, splash countdown, back press, event-bus URLs, bad intent data
 * and the upload chooser. Each test calls settings first because AppConfig is static, then starts
 * the activity through AppTestSupport and reads the URL the engine last loaded.
 */
package app.browser.ui;

import static app.browser.ui.AppTestSupport.HOME;
import static app.browser.ui.AppTestSupport.engine;
import static app.browser.ui.AppTestSupport.idle;
import static app.browser.ui.AppTestSupport.loaded;
import static app.browser.ui.AppTestSupport.settings;
import static app.browser.ui.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ListView;

import app.shell.R;
import app.webview.AnalyticsEvent;
import client.browser.home.layout.WebViewWrapper;
import config.AppConfig;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void engineOfEitherSettingLoadsHome() {
        // Runs the same checks once with the X5 engine and once with the system WebView.
        for (boolean x5 : new boolean[]{true, false}) {
            settings(x5);
            MainActivity activity = start(null);
            assertEquals(x5, activity.currentView instanceof WebViewWrapper);
            // Home is loaded with a query string appended, so only the prefix up to "?" is fixed.
            assertTrue(loaded(activity), loaded(activity).startsWith(HOME + "?"));
            // Both engines must refuse mixed HTTP content on HTTPS pages.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, engine(activity).getSettings().getMixedContentMode());
        }
    }

    @Test
    public void enterAndSearchButtonLoadTypedUrl() {
        settings(false);
        MainActivity activity = start(null);
        activity.urlEditText.setText("http://127.0.0.1:9/typed");
        // A single ACTION_DOWN of Enter is enough to load the field's text.
        activity.urlEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://127.0.0.1:9/typed", loaded(activity));
        activity.urlEditText.setText("http://127.0.0.1:9/searched");
        activity.searchButton.performClick();
        assertEquals("http://127.0.0.1:9/searched", loaded(activity));
    }

    @Test
    public void clearHomeBackForwardActOnEngine() {
        settings(true);
        MainActivity activity = start(null);
        activity.urlEditText.setText("typed");
        // The clear button empties the address field.
        activity.clearButton.performClick();
        assertEquals("", activity.urlEditText.getText().toString());
        // The shadow WebView keeps a history only of entries pushed to it.
        shadowOf(engine(activity)).pushEntryToHistory("http://127.0.0.1:9/a");
        shadowOf(engine(activity)).pushEntryToHistory("http://127.0.0.1:9/b");
        // Back and forward move along the pushed history: from b back to a, then forward to b
        // again.
        activity.backButton.performClick();
        assertEquals("http://127.0.0.1:9/a", activity.x5WebView.getUrl());
        activity.forwardButton.performClick();
        assertEquals("http://127.0.0.1:9/b", activity.x5WebView.getUrl());
        activity.homeButton.performClick();
        assertTrue(loaded(activity).startsWith(HOME + "?"));
    }

    @Test
    public void focusClearsFieldAndLeavingShowsShortTitle() {
        settings(false);
        MainActivity activity = start(null);
        activity.loadUrl("http://127.0.0.1:9/a-long-page");
        activity.urlEditText.setText("http://127.0.0.1:9/a-long-page");
        // Gaining focus empties the field so a new address can be typed.
        activity.urlEditText.requestFocus();
        assertEquals("", activity.urlEditText.getText().toString());
        try {
            activity.urlEditText.clearFocus();
        } catch (NullPointerException e) {
            // The handler then hides the keyboard through a service named by an encoded literal, which the
            // pass-through decoder leaves encoded, so getSystemService finds none.
        }
        // The shadow WebView's title is its URL.
        assertEquals("http://127.0.0...", activity.urlEditText.getText().toString());
    }

    @Test
    public void splashCountsDownThenLoadsHomeAndCloseSkips() {
        settings(false);
        // Splash and countdown are switched on after settings() turned them off.
        AppConfig.splashEnabled = AppConfig.showCountdown = true;
        MainActivity activity = start(null);
        // Each second of virtual time lowers the count by one, from 3 to 1, and nothing loads
        // while it runs.
        for (String seconds : new String[]{"3", "2", "1"}) {
            assertEquals(seconds, activity.countdownView.getText().toString());
            assertNull(loaded(activity));
            idle(1000);
        }
        // After three seconds the overlay is gone and home has been loaded.
        assertEquals(View.GONE, activity.overlayFrame.getVisibility());
        assertTrue(loaded(activity).startsWith(HOME + "?"));

        MainActivity skipped = start(null);
        // Clicking the jg5s view ends the splash at once and loads home without waiting.
        skipped.findViewById(R.id.jg5s).performClick();
        assertEquals(View.GONE, skipped.navBar.getVisibility());
        assertTrue(loaded(skipped).startsWith(HOME + "?"));
    }

    @Test
    public void backOnFirstPageWarnsOrAsksBeforeExit() {
        settings(false);
        MainActivity activity = start(null);
        MainActivity.startTime = 0; // a second press within 2 s would end the process
        // With startTime 0 this press counts as the first one and only shows the warning toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.gyk1), ShadowToast.getTextOfLatestToast());

        // With confirmExit a dialog asks instead; its negative button closes it and leaves the
        // activity running.
        AppConfig.confirmExit = true;
        MainActivity asking = start(null);
        asking.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.negative_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(asking.isFinishing());
    }

    @Test
    public void postedUrlEventLoadsUrl() {
        settings(true);
        MainActivity activity = start(null);
        // An AnalyticsEvent carrying a URL, posted on the default EventBus, is loaded by the
        // running activity.
        EventBus.getDefault().post(new AnalyticsEvent(33221, "http://127.0.0.1:9/event"));
        assertEquals("http://127.0.0.1:9/event", loaded(activity));
        // Destroying an activity must unregister it from the EventBus.
        ActivityController<MainActivity> destroyed = Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertFalse(EventBus.getDefault().isRegistered(destroyed.get()));
    }

    @Test
    public void intentDataThatIsNoUrlLoadsHome() {
        settings(false);
        // Data that does not parse as a URL is ignored and home is loaded.
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("not a url")));
        assertTrue(loaded(activity).startsWith(HOME + "?"));
    }

    @Test
    public void uploadMenuTakesPhotoOrPicksFileOrCancels() {
        settings(false);
        MainActivity activity = start(null);
        List<Object> got = new ArrayList<>();
        Uri picked = Uri.parse("content://127.0.0.1/picked");
        // Item 0 takes a photo (request 11), item 1 picks a file (request 10000), item 2 cancels.
        for (int item = 0; item < 3; item++) {
            // Set anew each round so each choice adds one entry to got, at the index of its item.
            activity.filePathCallback = got::add;
            activity.showMenuDialog();
            // The chooser's list is found in the dialog's views and clicked at the item's
            // position.
            items(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, item, item);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (item == 0) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
                assertEquals(11, started.requestCode);
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
            } else if (item == 1) {
                assertEquals(10000, started.requestCode);
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
            } else {
                // Cancelling starts no activity; the callback then gets null.
                assertNull(started);
            }
        }
        assertNotNull(activity.photoUri);
        assertArrayEquals(new Uri[]{activity.photoUri}, (Uri[]) got.get(0));
        assertArrayEquals(new Uri[]{picked}, (Uri[]) got.get(1));
        assertNull(got.get(2));
    }

    /**
     * Depth-first search for the first ListView under view; null when there is none.
     */
    private static ListView items(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = items(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
