/*
 * Builds MainActivity with a MAIN intent, optionally carrying the url system property as data, and
 * lets the main looper run for four seconds of virtual time. It then prints which engine was
 * built, what it loaded and whether the bars and splash are visible. Finally it draws the window's
 * decor view into a bitmap and saves it as a PNG.
 */
package app.browser.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import client.browser.home.layout.WebViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, with the settings of src/main/assets/config.properties. Not a test: run it by name,
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Durl=http://...]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Without -Durl the intent has no data and the activity chooses its own start page.
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            intent.setData(Uri.parse(url));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs every main-looper task due within 4 s of virtual time, covering delayed work such
        // as the splash and engine build.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The engine is told apart by the type of currentView: a WebViewWrapper means the X5 view.
        boolean x5 = activity.currentView instanceof WebViewWrapper;
        String loaded = x5 ? activity.x5WebView.getUrl() : activity.systemWebView.getUrl();
        System.out.println("Engine: " + (x5 ? "X5 WebView" : "system WebView"));
        System.out.println("Loaded: " + loaded);
        System.out.println("Address bar: \"" + activity.urlEditText.getText() + "\", top bar "
                + shown(activity.findViewById(app.shell.R.id.buoc)) + ", bottom bar "
                + shown(activity.findViewById(app.shell.R.id.eb9f)) + ", splash " + shown(activity.navBar));

        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory, so under Maven it lands in the
        // module's target folder.
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static String shown(View view) {
        // INVISIBLE and GONE both print as hidden.
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
