/*
 * Robolectric tests of the shell's upload and download paths, run on both engines chosen through
 * AppTestSupport.settings. A page file input opens the upload menu; its item at position 1 starts
 * a GET_CONTENT picker, whose result reaches the page callback as a Uri array or null. A download
 * started in the engine ends up loaded back into the same engine. reset restores the AppConfig
 * flags the tests change.
 */
package app.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.browser.ui.AppTestSupport;
import app.browser.ui.MainActivity;
import app.web.ChromeClientImpl;
import app.web.FullscreenChromeClient;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ShareUploadDownloadTest {
    @After
    public void reset() {
        AppConfig.x5Engine = true;
        AppConfig.allowExternalLinks = true;
    }

    // The page's file input: the engine's chrome client asks, the upload menu's "choose files" item starts the
    // picker, and its result goes back to the page.
    static void pick(MainActivity a, List<Object> got, int resultCode, Intent data) {
        // The chrome client to drive depends on which engine the activity built: x5WebView is null
        // on the system WebView path.
        if (a.x5WebView != null) {
            ((ChromeClientImpl) a.x5WebView.getWebChromeClient()).onShowFileChooser(a.x5WebView, got::add, null);
        } else {
            ((FullscreenChromeClient) shadowOf(a.systemWebView).getWebChromeClient())
                    .onShowFileChooser(a.systemWebView, got::add, null);
        }
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ListView items = (ListView) ((ShadowAlertDialog) shadowOf(menu)).getView();
        // The upload menu must have three entries, and position 1 is the one that launches the
        // picker.
        assertEquals(3, items.getCount());
        AdapterView.OnItemClickListener l = items.getOnItemClickListener();
        l.onItemClick(items, null, 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Feeding the result back through the shadow delivers it to the activity's
        // onActivityResult, which should complete the pending file callback.
        shadowOf(a).receiveResult(picker.intent, resultCode, data);
    }

    @Test
    public void fileInputPickedFilesReachPage() {
        Uri one = Uri.parse("content://files/1"), two = Uri.parse("content://files/2");
        // Each engine gets its own fresh activity, and its three picks below append to one list.
        for (boolean x5 : new boolean[] {true, false}) {
            AppTestSupport.settings(x5);
            MainActivity a = AppTestSupport.start(null);
            List<Object> got = new ArrayList<>();
            Intent both = new Intent();
            ClipData clip = ClipData.newRawUri("", one);
            clip.addItem(new ClipData.Item(two));
            both.setClipData(clip);
            // Clip data with two items should give both Uris in order, a plain data Uri a
            // one-element array, and a cancel null.
            pick(a, got, Activity.RESULT_OK, both);
            pick(a, got, Activity.RESULT_OK, new Intent().setData(one));
            pick(a, got, Activity.RESULT_CANCELED, null);
            assertEquals(3, got.size());
            assertArrayEquals(new Uri[] {one, two}, (Uri[]) got.get(0));
            assertArrayEquals(new Uri[] {one}, (Uri[]) got.get(1));
            assertNull(got.get(2));
        }
    }

    // The engine's download listener hands the URL to openLinkWithChooser on the background executor; with
    // the blank hidden prefixes it posts a load of the composed URL (the URL twice) to the engine.
    @Test
    public void downloadListenerResultReachesEngine() throws Exception {
        String url = "http://127.0.0.1:9/file.zip";
        for (boolean x5 : new boolean[] {true, false}) {
            AppTestSupport.settings(x5);
            MainActivity a = AppTestSupport.start(null);
            shadowOf(AppTestSupport.engine(a)).getDownloadListener().onDownloadStart(url, "", "", "application/zip", 1);
            // The hand-off runs on a background executor, so the loop polls up to 100 times. Each
            // pass sleeps 20 ms and calls AppTestSupport.idle(10) until the loaded URL matches.
            for (int i = 0; i < 100 && !(url + url).equals(AppTestSupport.loaded(a)); i++) {
                Thread.sleep(20);
                AppTestSupport.idle(10);
            }
            assertEquals(url + url, AppTestSupport.loaded(a));
        }
    }
}
