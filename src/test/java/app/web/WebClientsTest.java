/*
 * Robolectric tests of ChromeClientImpl for the x5 engine, FullscreenChromeClient for the system
 * WebView, and the JS bridges each engine registers. Every test runs once per engine: start sets
 * AppConfig.x5Engine before building MainActivity, and reset puts the flags back. The tests check
 * four things. JS alert and confirm dialogs show the page text and report the button chosen. The
 * bridge's down method writes a base64 data URL to a file and shows a toast. A custom fullscreen
 * view hides the page and later restores it. The progress bar animates and hides at 100.
 */
package app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.browser.ui.MainActivity;
import app.shell.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {
    /**
     * These bytes are written out through the bridge and read back, so they only have to survive
     * the base64 round trip unchanged.
     */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'};

    @After
    public void reset() {
        AppConfig.x5Engine = true;
        AppConfig.showFullscreenPopup = false;
    }

    static MainActivity start(boolean x5) {
        // The flag is set before build so setup creates the chosen engine's view; the 50 ms idle
        // then runs work posted during startup.
        AppConfig.x5Engine = x5;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return a;
    }

    static Object client(MainActivity a) {
        // The x5 view exposes its client directly, while the system WebView's client is read from
        // its Robolectric shadow.
        return a.x5WebView != null ? a.x5WebView.getWebChromeClient() : shadowOf(a.systemWebView).getWebChromeClient();
    }

    // Shows a JS dialog through the engine's chrome client, clicks a button and returns the page's answer.
    static Boolean answer(MainActivity a, boolean confirm, int button) {
        // A one-element array lets the result callbacks write the answer, which stays null until a
        // button resolves the JsResult.
        Boolean[] answer = {null};
        JsResult sys = null;
        Object c = client(a);
        if (c instanceof ChromeClientImpl) {
            com.tencent.smtt.export.external.interfaces.JsResult r = new com.tencent.smtt.export.external.interfaces.JsResult() {
                public void confirm() { answer[0] = true; }
                public void cancel() { answer[0] = false; }
            };
            if (confirm) ((ChromeClientImpl) c).onJsConfirm(a.x5WebView, "http://localhost/", "Page text", r);
            else ((ChromeClientImpl) c).onJsAlert(a.x5WebView, "http://localhost/", "Page text", r);
        } else {
            // Robolectric's JsResult shadow records cancel() instead of reporting it.
            sys = new JsResult(res -> answer[0] = res.getResult());
            if (confirm) ((FullscreenChromeClient) c).onJsConfirm(a.systemWebView, "http://localhost/", "Page text", sys);
            else ((FullscreenChromeClient) c).onJsAlert(a.systemWebView, "http://localhost/", "Page text", sys);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String shown = ((TextView) d.findViewById(R.id.dialog_title)).getText() + "|"
                + ((TextView) d.findViewById(R.id.dialog_message)).getText();
        // The page text must appear in either the title or the message, and the combined text is
        // the assertion message if it does not.
        assertTrue(shown, shown.contains("Page text"));
        // No answer may exist before a click, so the dialog must not resolve the result by itself.
        assertNull(answer[0]);
        // A single click has to both close the dialog and resolve the result.
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
        // On the system path a cancel shows only in the shadow, so it is turned into false here.
        // Otherwise the method returns what confirm or cancel reported.
        if (sys != null && ((ShadowJsResult) Shadow.extract(sys)).wasCancelled()) return false;
        return answer[0];
    }

    @Test
    public void alertOkConfirms() {
        for (boolean x5 : new boolean[] {true, false}) {
            // The positive button of an alert confirms, so both engines return true.
            assertEquals(true, answer(start(x5), false, R.id.positive_button));
        }
    }

    @Test
    public void confirmCancelGivesFalse() {
        for (boolean x5 : new boolean[] {true, false}) {
            // The negative button of a confirm cancels, so both engines return false.
            assertEquals(false, answer(start(x5), true, R.id.negative_button));
        }
    }

    // MainActivity.checkStoragePermission asks Environment.isExternalStorageManager() on API 30+.
    static void allowStorage() {
        // Adds an external dir and sets the manage-external-storage app op to allowed for this
        // app's uid and package.
        android.content.Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    static void down(MainActivity a, String dataUrl, String name) {
        // On the x5 path the android WebView comes from getView(), and the bridges are looked up
        // on that view.
        android.webkit.WebView w = a.systemWebView != null ? a.systemWebView : (android.webkit.WebView) a.x5WebView.getView();
        // The shadow keeps the added JavaScript interfaces in a private field read here by
        // reflection. Calling down on both bridge types covers whichever one the engine
        // registered.
        Map<String, Object> bridges = ReflectionHelpers.getField(Shadow.extract(w), "javascriptInterfaces");
        for (Object b : bridges.values()) {
            if (b instanceof JsBridge) ((JsBridge) b).down(dataUrl, name);
            if (b instanceof JsBridge2) ((JsBridge2) b).down(dataUrl, name);
        }
    }

    @Test
    public void bridgeDownSavesDataUrlAndNoFileForMalformedOne() throws Exception {
        allowStorage();
        // Folder and suffix are blank hidden strings: the path is the name, and the suffix rename
        // (replace("", ".png")) puts ".png" around every character.
        File saved = new File("wct.png".replace("", ".png"));
        for (boolean x5 : new boolean[] {true, false}) {
            MainActivity a = start(x5);
            try {
                // A valid PNG data URL must be written byte for byte and announced by the
                // R.string.bohv toast that carries the saved path.
                down(a, "data:image/png;base64," + Base64.encodeToString(PNG, Base64.NO_WRAP), "wct.png");
                assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
                assertEquals(String.format(a.getString(R.string.bohv), saved.getPath()), ShadowToast.getTextOfLatestToast());
                // Malformed base64 must not leave a file behind.
                down(a, "data:image/png;base64,@@not base64@@", "bad.png");
                assertFalse(new File("bad.png").exists());
            } finally {
                // Cleanup runs even when an assertion fails, so a leftover file cannot affect the
                // next engine's run.
                new File("bad.png").delete();
                saved.delete();
                new File("wct.png").delete();
            }
        }
    }

    @Test
    public void bridgeDownUnknownTypeWithoutNameWritesNothing() {
        allowStorage();
        // Counting the working directory's entries before and after proves that no file was
        // written.
        File dir = new File("").getAbsoluteFile();
        int files = dir.list().length;
        for (boolean x5 : new boolean[] {true, false}) {
            MainActivity a = start(x5);
            int toasts = ShadowToast.shownToastCount();
            down(a, "data:application/x-none;base64,AAAA", "");
            // Exactly one toast is shown for an unknown MIME type with an empty name.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("", ShadowToast.getTextOfLatestToast()); // the invalid-name message is a blank hidden string
            assertEquals(files, dir.list().length);
        }
    }

    @Test
    public void fullscreenVideoHidesPageAndRestoresIt() throws Exception {
        // With showFullscreenPopup on, entering fullscreen also shows popupWindow.
        AppConfig.showFullscreenPopup = true;
        for (boolean x5 : new boolean[] {true, false}) {
            MainActivity a = start(x5);
            Object c = client(a);
            View page = x5 ? a.x5WebView : a.systemWebView;
            View video = new View(a);
            boolean[] hidden = {false};
            if (x5) {
                ((ChromeClientImpl) c).onShowCustomView(video, (IX5WebChromeClient.CustomViewCallback) () -> hidden[0] = true);
            } else {
                ((FullscreenChromeClient) c).onShowCustomView(video, () -> hidden[0] = true);
            }
            // While in fullscreen the page is GONE and the video view is attached to the decor
            // view.
            assertEquals(View.GONE, page.getVisibility());
            assertSame(a.getWindow().getDecorView(), video.getParent());
            assertTrue(a.popupWindow.isShowing());
            if (x5) ((ChromeClientImpl) c).onHideCustomView();
            else ((FullscreenChromeClient) c).onHideCustomView();
            // Leaving fullscreen restores the page, detaches the video and calls the engine's
            // custom view callback.
            assertEquals(View.VISIBLE, page.getVisibility());
            assertNull(video.getParent());
            assertTrue(hidden[0]);
            // The x5 run sleeps 2300 ms of real time and then idles the looper 2100 ms before the
            // popup must be gone. The system run relies on the looper idle alone.
            Thread.sleep(x5 ? 2300 : 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertFalse(a.popupWindow.isShowing());
        }
    }

    @Test
    public void progressBarFollowsPageAndHidesAt100() {
        for (boolean x5 : new boolean[] {true, false}) {
            MainActivity a = start(x5);
            Object c = client(a);
            if (x5) {
                BrowserView h = ((ChromeClientImpl) c).host;
                h.progressBar.setVisibility(View.VISIBLE);
                // Animates from 0 to 95 over 400 ms. Idling 500 ms lets it finish, leaving the
                // field and the bar at 95 with the bar still visible.
                h.animateProgress(0, 95, 400);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(95, h.progress);
                assertEquals(95, h.progressBar.getProgress());
                assertEquals(View.VISIBLE, h.progressBar.getVisibility());
                ((ChromeClientImpl) c).onProgressChanged(a.x5WebView, 100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                assertEquals(100, h.progressBar.getProgress());
                assertEquals(View.GONE, h.progressBar.getVisibility());
            } else {
                // The same checks run against the system engine's host, BrowserController.
                BrowserController h = ((FullscreenChromeClient) c).host;
                h.progressBar.setVisibility(View.VISIBLE);
                h.animateProgress(0, 95, 400);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(95, h.progress);
                assertEquals(95, h.progressBar.getProgress());
                assertEquals(View.VISIBLE, h.progressBar.getVisibility());
                ((FullscreenChromeClient) c).onProgressChanged(a.systemWebView, 100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                assertEquals(100, h.progressBar.getProgress());
                assertEquals(View.GONE, h.progressBar.getVisibility());
            }
        }
    }
}
