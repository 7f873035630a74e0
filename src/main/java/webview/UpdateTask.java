/*
 * Fetches a two-line text answer over HTTP on the calling thread, compares its version with the
 * installed one, and only when newer switches to the UI thread to show the offer. Failures produce
 * no dialog.
 */
package webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.browser.ui.MainActivity;
import app.shell.R;
import config.AppConfig;

/**
 * Update check, run on a background thread. The answer at updateUrl is plain text: first line the version name,
 * second line the download URL. A version newer than AppConfig.getVersionTag is offered in a dialog on the UI thread
 * (not cancellable when forceUpdate); its positive button opens the download URL.
 */
public class UpdateTask implements Runnable {

    private final MainActivity activity;
    private final String updateUrl;
    private final boolean forceUpdate;

    public UpdateTask(MainActivity activity, String updateUrl, boolean forceUpdate) {
        this.activity = activity;
        this.updateUrl = updateUrl;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
            // The answer is read as UTF-8 whatever charset the server names.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            final String version = reader.readLine();
            final String downloadUrl = reader.readLine();
            reader.close();
            connection.disconnect();
            // Both lines must be present; a one-line or empty answer offers nothing.
            if (version != null && downloadUrl != null
                    && isNewer(version.trim(), AppConfig.getVersionTag(activity))) {
                // run executes off the UI thread, so the dialog is built and shown through
                // runOnUiThread.
                activity.runOnUiThread(() -> offer(version.trim(), downloadUrl.trim()));
            }
        } catch (Exception e) {
            // Network errors and a NumberFormatException from isNewer both end here, so a failed
            // check is silent apart from the stack trace.
            e.printStackTrace();
        }
    }

    private void offer(String version, final String downloadUrl) {
        // The chooser lets the user pick which app opens the download URL.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.u7je).setMessage(version)
                .setCancelable(!forceUpdate)
                .setPositiveButton(R.string.sjcj, (dialog, which) -> activity.startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)), activity.getString(R.string.lr4q))));
        // When forced, the dialog is not cancellable and has no negative button, leaving only the
        // positive button.
        if (!forceUpdate) {
            builder.setNegativeButton(R.string.gi9d, null);
        }
        builder.show();
    }

    // Compares the numbers in two version names ("1.10.2" > "1.9"), part by part.
    private static boolean isNewer(String offered, String current) {
        // Splits on runs of non-digits: "v1.10.2" gives ["", "1", "10", "2"]; trailing empty parts
        // are dropped by split.
        String[] a = offered.split("\\D+");
        String[] b = current.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing or empty parts count as 0, so "1.0" equals "1"; for "1.10.2" against "1.9",
            // part 0 ties at 1 and part 1 gives 10 > 9, so true.
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer, so the installed version is never offered again.
        return false;
    }
}
