/*
 * A dialog click listener with two roles, chosen by the constructor used. A non-null callback
 * selects the geolocation grant; otherwise the home URL check runs with the stored URL and
 * message.
 */
package app.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import app.browser.ui.MainActivity;
import config.AppConfig;

/** With MainActivity: runs the URL guard check again. With ChromeClientImpl: allows the geolocation origin. */
public class ConfirmHandler implements DialogInterface.OnClickListener {

    /**
     * Each constructor fills only its own group of fields; the rest stay null.
     */
    private MainActivity activity;
    private String checkUrl;
    private String alertMessage;
    private GeolocationPermissionsCallback callback;
    private String origin;

    public ConfirmHandler(MainActivity activity, String checkUrl, String alertMessage) {
        this.activity = activity;
        this.checkUrl = checkUrl;
        this.alertMessage = alertMessage;
    }

    public ConfirmHandler(ChromeClientImpl client, GeolocationPermissionsCallback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback is what selects the URL check branch.
        if (callback != null) {
            // The arguments are origin, allow=true and retain=false, so the grant is not
            // remembered for later requests.
            callback.invoke(origin, true, false);
        } else {
            // The check runs on a background thread, so the click returns at once.
            AppConfig.verifyHomeUrl(activity, checkUrl, alertMessage);
        }
    }
}
