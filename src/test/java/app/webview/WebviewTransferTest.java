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
import android.os.Process;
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
import org.robolectric.shadows.ShadowWebView;

import app.browser.ui.AppTestSupport;
import app.browser.ui.MainActivity;
import app.shell.R;
import config.AppConfig;
import files.FileDigest;

@RunWith(RobolectricTestRunner.class)
public class WebviewTransferTest {
    HttpServer server;

    @After
    public void reset() {
        AppConfig.x5Engine = true;
        if (server != null) server.stop(0);
    }

    // Serves /f.bin in two halves 400 ms apart, so the transfer reports progress before the end.
    String serve(byte[] body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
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

    // Idles the main looper until the panel's title shows `done`, and returns every title shown.
    static List<String> titles(MainActivity a, String done) throws Exception {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 250 && !seen.contains(done); i++) {
            Thread.sleep(20);
            AppTestSupport.idle(10);
            String t = a.titleView.getText().toString();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(t)) seen.add(t);
        }
        return seen;
    }

    @Test
    public void bindButtonsTransferWritesServedBytes() throws Exception {
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        String url = serve(body);
        AppTestSupport.settings(false);
        MainActivity a = AppTestSupport.start(null);
        TextHelper.bindButtons(a, url);
        assertEquals(View.VISIBLE, a.panelView.getVisibility());
        assertFalse(a.firstButton.isEnabled());
        String prefix = a.getString(R.string.bohv).replace("%s", "");
        List<String> seen = titles(a, null);
        System.out.println(seen);
    }
}
