/*
 * Starts MainActivity with the settings from assets/config.properties, without settings(), and
 * checks the engine, the loaded URL and which bars show.
 */
package app.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.shell.R;
import client.browser.home.layout.WebViewWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The application reads assets/config.properties; the launcher then builds the engine it names and loads home. */
    @Test
    public void startWithSettingsFileLoadsHomeWithDeviceTag() {
        MainActivity activity = AppTestSupport.start(null);
        assertTrue(activity.currentView instanceof WebViewWrapper);
        // The expected URL is the configured home followed by the tag the app builds under
        // Robolectric, compared character for character.
        assertEquals("http://localhost:8080/index.html?nullapp.shellunknown", AppTestSupport.loaded(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buoc).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eb9f).getVisibility());
        // navBar is the splash, which stays hidden with these settings.
        assertEquals(View.GONE, activity.navBar.getVisibility());
    }
}
