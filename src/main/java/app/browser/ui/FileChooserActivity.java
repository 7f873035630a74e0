/*
 * Shows an X5 browser view as the whole screen and loads the URL from the launching intent, if
 * there is one. FileChooserClient is given this activity so that a page's file inputs can reach
 * it. openFileChooser starts the system content picker with request code 10000, and
 * onActivityResult accepts only that code. It then answers whichever upload callback is pending,
 * the array form or the single form, and clears it so each callback is answered once.
 */
package app.browser.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;

import app.share.FileChooserClient;
import client.browser.home.views.X5BrowserView;

// A page of its own on the X5 view whose file inputs open the picker; loads its intent's URL.
public class FileChooserActivity extends Activity {
    public X5BrowserView webView;
    public ValueCallback<Uri[]> uploadCallbackArray;
    public ValueCallback<Uri> uploadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new X5BrowserView(this);
        setContentView(webView);
        webView.setWebChromeClient(new FileChooserClient(this));
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }

    public static void openFileChooser(FileChooserActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10000) {
            return;
        }
        // A cancelled pick or missing result data gives null, and that null is still passed on so
        // the page learns that no file was chosen.
        Uri uri = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (uploadCallbackArray != null) {
            // The array callback gets a one-element array, or null when nothing was picked.
            uploadCallbackArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadCallbackArray = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        }
    }
}
