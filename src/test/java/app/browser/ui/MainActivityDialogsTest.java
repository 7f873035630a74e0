/*
 * A local HttpServer answers every path with the current answer text and status and counts down a
 * latch on the first request. Tests switch on one start-up feature in AppConfig, start the
 * activity and check the resulting dialog: the notice, the update offer, and the URL-guard alert
 * for an error status or a silent server. Background work posts to the UI thread, so results are
 * read by idling the main looper and polling.
 */
package app.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDialogsTest {

    private HttpServer server;
    /**
     * Written by the test thread and read by the server's threads, hence volatile.
     */
    private volatile String answer = "";
    private volatile int status = 200;
    /**
     * Counts only the first request; later ones pass an already-open latch.
     */
    private final CountDownLatch requested = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        AppTestSupport.settings(false);
        // Port 0 lets the system pick a free port, read back in local().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted down after the response is closed, so an awaiting test knows the reply has
            // been sent.
            requested.countDown();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // settings() does not touch forceUpdate, so it is reset separately.
        AppConfig.forceUpdate = false;
        AppTestSupport.settings(false);
    }

    private String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static MainActivity start() {
        // A null intent carries no data, so the activity takes its home page.
        return AppTestSupport.start(null);
    }

    // Idles the main looper until the background work has handed over its result (at most 15 s).
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 s; idling first runs whatever the background thread
        // posted, then the probe checks for a result.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        // The caller's assertNotNull turns a timeout into a failure.
        return null;
    }

    private static CharSequence messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage();
    }

    @Test
    public void noticeShowsMessageAndOpenLoadsNoticeUrl() {
        AppConfig.showNotice = true;
        AppConfig.noticeMessage = "Service window tonight";
        AppConfig.noticeUrl = local("/notice.html");
        MainActivity activity = start();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Service window tonight", messageOf(notice).toString());
        // Clicking the positive button makes NoticeOpenListener-style handling load the notice
        // URL; idling runs any work it posts.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(local("/notice.html"), AppTestSupport.loaded(activity));
    }

    @Test
    public void updateCheckOffersOnlyNewerVersion() throws Exception {
        AppConfig.autoUpdate = true;
        AppConfig.forceUpdate = true;
        AppConfig.updateUrl = local("/update.txt");
        // The same version as installed, so isNewer is false and no dialog may appear.
        answer = AppConfig.getVersionTag(RuntimeEnvironment.getApplication()) + "\n" + local("/a.apk");
        start();
        // Waits for the check to reach the server, then sleeps so the background thread can finish
        // before the looper is idled.
        assertTrue(requested.await(5, TimeUnit.SECONDS));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 999.0 beats any realistic installed version, so the offer must appear; the latch is
        // already open, so await polls instead.
        answer = "999.0\n" + local("/a.apk");
        start();
        AlertDialog offer = await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull(offer);
        assertEquals("999.0", messageOf(offer).toString());
        // forceUpdate was set, so the offer must not be cancellable.
        assertFalse(shadowOf(offer).isCancelable());
    }

    @Test
    public void urlGuardAlertShowsAndCannotBeDismissed() throws Exception {
        // A 404 with an empty body must still raise the guard alert.
        status = 404;
        assertGuardAlert(local("/check"));
    }

    @Test
    public void urlGuardAlertShowsWhenCheckServerNeverAnswers() throws Exception {
        // Backlog 1 and never accepted: the connection can be queued but no byte is ever answered.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            assertGuardAlert("http://127.0.0.1:" + silent.getLocalPort() + "/check");
        }
    }

    private static void assertGuardAlert(String checkUrl) throws Exception {
        AppConfig.urlGuard = true;
        AppConfig.checkUrl = checkUrl;
        AppConfig.alertMessage = "Licence check failed";
        start();

        Dialog alert = await(ShadowDialog::getLatestDialog);
        assertNotNull(alert);
        assertEquals("Licence check failed", messageOf((AlertDialog) alert).toString());
        // Back must not close a non-cancellable dialog.
        alert.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.isShowing());
        assertFalse(shadowOf(alert).isCancelable());
    }

    @Test
    public void clearButtonShowsOnlyWhileAddressHasText() {
        MainActivity activity = start();
        activity.urlEditText.setText("example page");
        // The button follows the text: any text shows it, empty text hides it with GONE.
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        activity.urlEditText.setText("");
        assertEquals(View.GONE, activity.clearButton.getVisibility());
    }
}
