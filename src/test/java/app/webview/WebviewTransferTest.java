/*
 * Robolectric tests of file transfer and nearby UI in the shell, mostly run on both engines.
 * TextHelper.bindButtons shows the action panel, disables its buttons and downloads the URL,
 * writing percentages and then a result message to the title. titles records those texts until the
 * first button is enabled again. A local HttpServer sends its body in two halves so mid-transfer
 * progress appears. Further tests cover failed transfers, the image long-press menu, FileDigest's
 * detection of types from header bytes, and the saved-file dialog that opens a file.
 */
package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.browser.ui.AppTestSupport;
import app.browser.ui.MainActivity;
import app.shell.R;
import config.AppConfig;
import files.FileDigest;

@RunWith(RobolectricTestRunner.class)
public class WebviewTransferTest {
    /**
     * Kept in a field so reset can stop the server even when a test fails.
     */
    HttpServer server;

    @After
    public void reset() {
        AppConfig.x5Engine = true;
        if (server != null) server.stop(0);
    }

    // Serves /f.bin in two halves 400 ms apart, so the transfer reports progress before the end.
    String serve(byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, and the actual port is read back to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            // Declaring the full length up front lets the client compute percentages while only
            // the first half has arrived.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                // A 64 KiB body is sent as 32768 bytes now and the rest after 400 ms. A one-byte
                // body is sent as 0 bytes, then 1.
                out.write(body, 0, body.length / 2);
                out.flush();
                Thread.sleep(400);
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin";
    }

    // Every text the action panel's title shows, until it shows the end of the transfer.
    static List<String> titles(MainActivity a) throws Exception {
        List<String> seen = new ArrayList<>();
        // The watcher appends each title text once it has changed, in order.
        a.titleView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c, int af) {}
            public void onTextChanged(CharSequence s, int st, int b, int c) {}
            public void afterTextChanged(Editable s) { seen.add(s.toString()); }
        });
        // Polls at most 250 times with a 20 ms sleep plus AppTestSupport.idle(10) each, giving up
        // after about 5 s of sleeping.
        for (int i = 0; i < 250 && !a.firstButton.isEnabled(); i++) {
            Thread.sleep(20);
            AppTestSupport.idle(10);
        }
        return seen;
    }

    @Test
    public void bindButtonsTransferWritesServedBytes() throws Exception {
        byte[] body = new byte[64 * 1024];
        // Filling bytes with i*7 makes a misplaced or missing chunk show up in the byte
        // comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        String url = serve(body);
        for (boolean x5 : new boolean[] {true, false}) {
            AppTestSupport.settings(x5);
            MainActivity a = AppTestSupport.start(null);
            TextHelper.bindButtons(a, url);
            assertEquals(View.VISIBLE, a.panelView.getVisibility());
            assertFalse(a.firstButton.isEnabled());
            List<String> seen = titles(a);
            assertTrue(a.firstButton.isEnabled() && a.secondButton.isEnabled());
            // The title has the panel's whole width, on its own line above the buttons.
            assertEquals(a.panelView.getWidth(), a.titleView.getWidth());
            assertTrue(((View) a.firstButton.getParent()).getTop() >= a.titleView.getBottom());
            // At least one percentage below 100% proves progress was reported mid-transfer. The
            // second-to-last title is "100%" and the last is the result message.
            assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.endsWith("%") && !t.equals("100%")));
            assertEquals("100%", seen.get(seen.size() - 2));
            // The folder is what ActionClickListener's hidden target string yields; the name is the URL's.
            File saved = new File(seen.get(seen.size() - 1).substring(a.getString(R.string.bohv).indexOf("%s")));
            assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
            saved.delete();
            // The folder is removed after its file, since File.delete only removes an empty
            // directory.
            saved.getParentFile().delete();
        }
    }

    static void allowStorage() {
        Context app = RuntimeEnvironment.getApplication();
        // Grants manage-external-storage for this process's uid and adds an external dir before
        // the long-press menu is used.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir("ext");
    }

    @Test
    public void longPressImageCopyLink() {
        allowStorage();
        String img = "http://127.0.0.1:9/pic.png";
        for (boolean x5 : new boolean[] {true, false}) {
            AppTestSupport.settings(x5);
            MainActivity a = AppTestSupport.start(null);
            WebView engine = AppTestSupport.engine(a);
            // The shadow returns an image hit test for the long press, which leads the listener to
            // show a four-item menu.
            shadowOf(engine).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, img));
            assertTrue(shadowOf(engine).getOnLongClickListener().onLongClick(engine));
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(4, shadowOf(menu).getItems().length);
            // Item 1 must copy the image URL to the clipboard and close the menu.
            shadowOf(menu).clickOnItem(1);
            ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(img, cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertFalse(menu.isShowing());
        }
    }

    // A failed transfer (404, then a closed port) shows its error in the panel, enables the buttons and
    // writes no file.
    @Test
    public void transferErrorsReenableButtons() throws Exception {
        // The server only has a handler for /f.bin, so the first URL fails with an HTTP error and
        // the second fails to connect.
        String url = serve(new byte[1]).replace("/f.bin", "/missing.bin");
        AppTestSupport.settings(false);
        MainActivity a = AppTestSupport.start(null);
        for (String u : new String[] {url, "http://127.0.0.1:9/gone.bin"}) {
            TextHelper.bindButtons(a, u);
            List<String> seen = titles(a);
            assertTrue(a.firstButton.isEnabled());
            String shown = seen.get(seen.size() - 1);
            // The final title must name an exception and show no percentage.
            assertTrue(shown, shown.contains("Exception"));
            assertFalse(shown.contains("%"));
        }
    }

    // Image types by their first bytes; short, empty, foreign-RIFF and missing files get the plain default.
    @Test
    public void fileDigestBranches() throws Exception {
        // Headers for png, jpg, gif and webp come first. Then come a truncated PNG signature, an
        // empty file, a RIFF file of another kind and a truncated GIF marker, which all must fall
        // back to "bin".
        byte[][] heads = {
            {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0},
            "GIF89a".getBytes(), "RIFF\0\0\0\0WEBPVP8 ".getBytes(),
            {(byte) 0x89, 'P', 'N', 'G'}, {}, "RIFF\0\0\0\0WAVEfmt ".getBytes(), "GIF".getBytes()};
        String[] want = {"png", "jpg", "gif", "webp", "bin", "bin", "bin", "bin"};
        // One temp file is rewritten for each case, so only its contents differ between checks.
        File f = File.createTempFile("digest", null);
        for (int i = 0; i < heads.length; i++) {
            Files.write(f.toPath(), heads[i]);
            assertEquals(want[i], FileDigest.extensionOf(f));
        }
        f.delete();
        // Once the file is deleted, extensionOf must still return "bin" for the missing file.
        assertEquals("bin", FileDigest.extensionOf(f));
    }

    // A saved file: storage.Constants.scanFile shows TaskRunner's "file saved" dialog; its positive button
    // opens the file with a VIEW intent.
    @Test
    public void savedFileDialogOpensFile() throws Exception {
        AppTestSupport.settings(false);
        MainActivity a = AppTestSupport.start(null);
        File f = File.createTempFile("saved", ".png");
        storage.Constants.scanFile(a, f);
        // Idling after scanFile lets posted work run, including showing the dialog.
        AppTestSupport.idle(10);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(String.format(a.getString(R.string.file_dialog_message), f), shadowOf(d).getMessage().toString());
        // The positive button must start an ACTION_VIEW intent for the file's Uri and dismiss the
        // dialog.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(10);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(f), open.getData());
        assertFalse(d.isShowing());
        f.delete();
    }
}
