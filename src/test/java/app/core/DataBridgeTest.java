/*
 * DataBridge takes a different role depending on which constructor builds it, and each test drives
 * one role. It acts as a Reed-Solomon decoder over a GaloisField, a big-endian reader over a
 * ByteBuffer, an HTTP connection, a font picker building a Typeface, a ContentInfo wrapper, and
 * menu hover and close callbacks. The codeword encoder here gives the decoder valid input to
 * damage.
 */
package app.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ContentInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.codec.DecodeException;
import app.codec.GaloisField;
import app.dispatch.ViewState;
import app.font.FontInfo;
import app.menu.CallbackHolder;
import app.menu.CascadingPopup;
import app.menu.MenuEntry;
import app.menu.MenuItemData;
import app.menu.PresenterCallback;
import app.menu.SubMenuHolder;

@RunWith(RobolectricTestRunner.class)
public class DataBridgeTest {

    /** Systematic Reed-Solomon codeword: data followed by the remainder of data * x^ecc by the generator. */
    private static int[] encode(GaloisField f, int[] data, int ecc) {
        // The generator is the product of (x + root) over ecc consecutive powers of the field's
        // primitive element, starting at generatorBase; coefficients run highest degree first.
        int[] gen = {1};
        for (int i = 0; i < ecc; i++) {
            int[] next = new int[gen.length + 1];
            // expTable maps an exponent to its field element, so this is alpha to the power
            // generatorBase + i.
            int root = f.expTable[f.generatorBase + i];
            for (int j = 0; j < gen.length; j++) {
                next[j] ^= gen[j];
                // Multiplying by (x + root): each coefficient stays in place for x and adds root
                // times itself one place lower; addition in the field is XOR.
                next[j + 1] ^= f.multiply(gen[j], root);
            }
            gen = next;
        }
        // Polynomial long division of data shifted up by ecc places; rem ends up holding the
        // remainder in its last ecc slots.
        int[] rem = new int[data.length + ecc];
        System.arraycopy(data, 0, rem, 0, data.length);
        // gen[0] is 1, so the leading term cancels by itself and only gen[1..] is subtracted,
        // scaled by the current leading coefficient c.
        for (int i = 0; i < data.length; i++) {
            int c = rem[i];
            for (int j = 1; j < gen.length; j++) {
                rem[i + j] ^= f.multiply(gen[j], c);
            }
        }
        // Division overwrote the data slots; copying the data back gives data followed by ecc
        // parity symbols, 12 + 6 = 18 here.
        System.arraycopy(data, 0, rem, 0, data.length);
        return rem;
    }

    @Test
    public void decodeCorrectsUpToTErrorsInPlaceAndRejectsMore() throws Exception {
        // 12 data symbols with 6 parity symbols let the decoder correct up to 3 symbol errors.
        int[] data = {0, 72, 101, 108, 108, 111, 32, 82, 83, 33, 255, 7};
        // The same checks run on the default field and on a second field built with other
        // arguments.
        for (GaloisField field : new GaloisField[]{GaloisField.DEFAULT, new GaloisField(0x012D, 256, 1)}) {
            DataBridge decoder = new DataBridge(0, field);
            int[] codeword = encode(field, data, 6);
            int[] received = codeword.clone();
            // Three errors, at the first data symbol, one in the middle and the last parity
            // symbol, the most 6 parity symbols can correct.
            received[0] ^= 1;
            received[9] ^= 200;
            received[17] ^= 33;
            decoder.decode(received, 6);
            assertArrayEquals(codeword, received);

            int[] tooMany = codeword.clone();
            // Errors at 2, 4, 6 and 8 make four, one more than can be corrected, so decode must
            // throw.
            for (int i = 2; i < 10; i += 2) {
                tooMany[i] ^= 90 + i;
            }
            assertThrows(DecodeException.class, () -> decoder.decode(tooMany, 6));
        }
    }

    @Test
    public void decodeOfEmptyArrayIsRefused() {
        // An empty codeword is refused before any decoding.
        assertThrows(IllegalArgumentException.class, () -> new DataBridge(0, GaloisField.DEFAULT).decode(new int[0], 2));
    }

    @Test
    public void byteBufferRoleReadsBigEndianUnsignedIntsAndSkips() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{(byte) 0xFF, (byte) 0xFE, 0, 1, 9, 9, 0, 0, 1, 0});
        DataBridge reader = new DataBridge(buffer.order(ByteOrder.LITTLE_ENDIAN));
        // The buffer is set to little-endian, yet FF FE 00 01 is read big-endian as 0xFFFE0001,
        // returned as a positive long.
        assertEquals(0xFFFE0001L, reader.readUnsignedInt());
        // Skips the two 9 bytes; the next four bytes 00 00 01 00 read as 256.
        reader.skip(2);
        assertEquals(256L, reader.readUnsignedInt());
    }

    @Test
    public void connectionRoleTalksToLocalServer() throws Exception {
        // The server echoes the X-Asked request header in its body and always adds X-Answer.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            byte[] body = ("hello " + exchange.getRequestHeaders().getFirst("X-Asked")).getBytes(UTF_8);
            exchange.getResponseHeaders().add("X-Answer", "yes");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            DataBridge connection = new DataBridge("http://127.0.0.1:" + server.getAddress().getPort() + "/file");
            connection.addHeader("X-Asked", "bridge");
            // Headers added before connect show up among the request properties.
            assertEquals(Collections.singletonList("bridge"), connection.getRequestProperties().get("X-Asked"));
            // The method name is a hidden (blank) string: setRequestMethod("") is refused.
            assertThrows(ProtocolException.class, connection::setHttpMethod);
            // The GET reaches the server, which answers 200 with the echoed header value.
            connection.connect();
            assertEquals(200, connection.getResponseCode());
            assertEquals("yes", connection.getHeader("X-Answer"));
            try (InputStream in = connection.openInputStream()) {
                assertEquals("hello bridge", new String(in.readAllBytes(), UTF_8));
            }
            connection.closeStream();
        } finally {
            server.stop(0);
        }
    }

    private static FontInfo font(int weight, boolean italic, Uri uri) {
        FontInfo info = new FontInfo();
        info.weight = weight;
        info.italic = italic;
        info.uri = uri;
        return info;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontRolePicksNearestEntryAndBuildsTypefaceFromCopy() throws Exception {
        // A real font file from Robolectric's native runtime jar, copied out to a file.
        File file = File.createTempFile("bridge", ".ttf");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("fonts/NotoSansLydian-Regular.ttf")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Uri missing = Uri.fromFile(new File(file.getParent(), "missing.ttf"));
        // Only the weight-700, non-italic entry points to a real file; the others name a missing
        // one.
        FontInfo[] fonts = {font(400, false, missing), font(700, true, missing), font(700, false, Uri.fromFile(file)),
            font(900, false, missing)};
        // Asking for BOLD, meaning weight 700 and not italic, must pick the entry with the real
        // file.
        Typeface typeface = new DataBridge(8).createFromFontInfo(RuntimeEnvironment.getApplication(), fonts, Typeface.BOLD);
        assertNotNull(typeface);
        assertNotSame(Typeface.DEFAULT, typeface); // what createFromFile gives for a file that is no font
        file.delete();
    }

    @Test
    public void contentInfoRoleReturnsWhatItWasGiven() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        DataBridge content = new DataBridge(info);
        // Every getter returns exactly what the ContentInfo holds, the same objects, not copies.
        assertSame(clip, content.getClipData());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, content.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, content.getSource());
        assertSame(info, content.getContentInfo());
    }

    @Test
    public void hoverPostsRunnableForNextMenuAndUnhoverRemovesIt() {
        CascadingPopup popup = new CascadingPopup();
        CallbackHolder first = new CallbackHolder();
        CallbackHolder second = new CallbackHolder();
        popup.shownMenus.add(new MenuEntry(first));
        popup.shownMenus.add(new MenuEntry(second));
        // Two menus are shown, so hovering the first concerns the second, the next one in the
        // list.
        DataBridge hover = new DataBridge(0, popup);

        // Hovering posts a message tagged with the hovered menu; once it runs after 200 ms of
        // virtual time, the next menu is closed.
        hover.onItemHovered(first, new MenuItemData());
        assertTrue(popup.handler.hasMessages(0, first));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(second.closed);

        second.closed = false;
        // Unhovering before the delay removes the tagged message, so the next menu stays open.
        hover.onItemHovered(first, new MenuItemData());
        hover.onItemUnhovered(first, null);
        assertFalse(popup.handler.hasMessages(0, first));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(second.closed);
    }

    @Test
    public void menuClosedClosesRootOfSubmenuAndForwards() {
        CallbackHolder root = new CallbackHolder();
        SubMenuHolder sub = new SubMenuHolder(root, new MenuItemData());
        List<CallbackHolder> told = new ArrayList<>();
        ViewState state = new ViewState();
        state.callback = new PresenterCallback() {
            @Override
            public void onMenuClosed(CallbackHolder holder, boolean allMenusAreClosing) {
                told.add(holder);
            }

            @Override
            public boolean onSubMenuOpened(CallbackHolder holder) {
                return false;
            }
        };
        // Closing the submenu with allMenusAreClosing closes its root menu and forwards the
        // submenu to the callback once.
        new DataBridge(0, state).onMenuClosed(sub, true);
        assertTrue(root.closed);
        assertEquals(Collections.singletonList(sub), told);
    }
}
