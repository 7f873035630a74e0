/*
 * Runs a single-screen browser shell whose behaviour is set by static AppConfig flags. onCreate
 * sets up the window, wires toolbar listeners, may request permissions, shows a notice, starts an
 * update thread, runs an expiry and URL guard, and prepares a splash overlay with a countdown.
 * Every navigation, back, destroy and file-upload method first tests whether currentView is a
 * WebViewWrapper: if it is, the X5 view and its upload callbacks are used, otherwise the platform
 * WebView and filePathCallback. Upload callbacks wait in fields until onActivityResult or
 * cancelFileChooser answers and clears them. Events on the default EventBus reach message on the
 * main thread while the activity is registered.
 */
package app.browser.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AlertBuilder;
import app.core.AlertDialogHolder;
import app.core.AlertParams;
import core.DelayHandler;

import app.dispatch.TaskRunner;
import app.dispatch.FocusChangeHandler;
import dispatch.UrlTextWatcher;
import dispatch.TouchHandler;

import app.share.ActionClickListener;
import app.share.CancelListener;
import app.share.CountdownTicker;
import app.share.EnterKeyListener;
import app.share.HideClickListener;
import app.share.MessageDialog;
import app.share.ShareMenuListener;

import app.web.ConfirmHandler;

import app.webview.AnalyticsEvent;
import webview.NoticeCancelListener;
import webview.NoticeOpenListener;
import app.webview.PreferenceCache;
import app.webview.TextHelper;
import webview.UpdateTask;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.commonsdk.UMConfigure;

import compat.PermissionChecker;

import display.CutoutHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import display.ColorHelper;

import app.shell.R;

import launch.ActivityStarter;

import config.AppConfig;

import client.browser.home.views.SystemBrowserView;
import client.browser.home.views.X5BrowserView;
import client.browser.home.layout.WebViewWrapper;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Fields are public and this activity is passed as the first argument to each listener object it
 * creates, so those listeners can reach this state.
 */
public class MainActivity extends Activity {
    /**
     * Set when the class loads and reset by handleBackExit after each exit toast, so the
     * two-second double-press window counts from the most recent of those two moments.
     */
    public static long startTime = System.currentTimeMillis();
    /**
     * Filled once, in the static block, with two decoded entries.
     */
    public static final String[] lookupStrings;
    public ImageButton backButton, forwardButton, homeButton, clearButton, searchButton;
    public ImageView logoView;
    public EditText urlEditText;
    public PopupWindow popupWindow;
    /**
     * Set in onCreate only when the launching intent's data parses as a URL; when it is non-null,
     * loadHomeUrl loads it instead of the composed home address.
     */
    public URL url;
    /**
     * Its runtime type chooses the engine: a WebViewWrapper means x5WebView, anything else means
     * systemWebView. While it is null, loadUrl does nothing.
     */
    public ViewGroup currentView, navBar;
    public X5BrowserView x5WebView;
    public SystemBrowserView systemWebView;
    public ProgressBar progressBar;
    /**
     * Sent to whichever upload callback is pending when request 11 returns RESULT_OK.
     */
    public Uri photoUri;
    public LinearLayout loadingContainer;

    /**
     * After loadHomeUrl it holds the chosen home URL with the query parameter and device tag
     * appended.
     */
    public String currentUrl = "";
    /**
     * Cleared at the start of every checkStoragePermission call; onRequestPermissionsResult also
     * sets it for request code 1.
     */
    public boolean storagePermitted = false;
    /**
     * Holds the dialog shown by checkStoragePermission; any earlier one is dismissed first, so at
     * most one is kept.
     */
    public AlertDialogHolder currentDialog;
    /**
     * Assigned at the start of onCreate and null before that, so applyFullscreen and
     * handleBackExit must not run earlier.
     */
    public MainActivity self;
    /**
     * Single-URI upload callback for the X5 engine; each of the three upload callbacks is answered
     * once and then set to null.
     */
    public ValueCallback uploadMessage;
    /**
     * Multi-URI upload callback for the platform WebView, answered by handleFileChooserResult,
     * onActivityResult or cancelFileChooser.
     */
    public android.webkit.ValueCallback filePathCallback;
    /**
     * Multi-URI upload callback for the X5 engine; onActivityResult prefers it over uploadMessage
     * when both are set.
     */
    public ValueCallback uploadMessageArray;

    public TextView titleView;
    public Button firstButton, secondButton, thirdButton;
    public View panelView;

    public FrameLayout overlayFrame, blockerLayout;
    public TextView countdownView;
    public WebView webView;

    public final Handler mainHandler = InitApplication.mainHandler;

    /**
     * Gets message 1 ten milliseconds after onCreate wires the views; onDestroy removes all of its
     * pending messages.
     */
    public final DelayHandler messageHandler = new DelayHandler(this);

    public MainActivity() {
        super();
        blank();
        System.currentTimeMillis();
        blank();
    }

    /**
     * Returns the permission state as it stands at call time. API 30 and up asks whether the app
     * manages external storage, API 23 and below counts as granted without any check, and the
     * versions between check one runtime permission. When the answer is false, a dialog is shown
     * and the method still returns false; a grant that comes later is seen only through
     * onRequestPermissionsResult or a later call.
     */
    public final boolean checkStoragePermission() {
        storagePermitted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11（API级别30）
            if (Environment.isExternalStorageManager()) { //是否可写
                storagePermitted = true;
            } else {
                // The previous dialog is dismissed before a new one is built, so the field never
                // points to a dialog that was replaced while still on screen.
                if (currentDialog != null) {
                    currentDialog.dismissDialog();
                    currentDialog = null;
                }
                AlertBuilder builder = new AlertBuilder(this);
                AlertParams params = builder.params;
                params.title = params.context.getText(R.string.u7je);
                params.message = params.context.getText(R.string.xe4n);
                // The integer given to ShareMenuListener tells this dialog's positive action (1)
                // apart from its cancel action (0); the pre-API-30 branch passes 2 and sets no
                // positive button.
                ShareMenuListener positiveListener = new ShareMenuListener(this, 1);
                params.positiveText = params.context.getText(R.string.gi9d);
                params.positiveListener = positiveListener;
                builder.setCancelAction(new ShareMenuListener(this, 0));
                currentDialog = builder.create();
                currentDialog.show();
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) { // 6.0
            // This branch sets the flag without checking any permission.
            storagePermitted = true;
        } else {
            blank();
            Runtime.getRuntime();
            // The permission name is decoded here; PERMISSION_GRANTED is the only result that
            // counts as granted.
            if (PermissionChecker.check(this,  //检查权限
                    StringDecoder.decode(decodeText("")))
                    == PackageManager.PERMISSION_GRANTED) {
                storagePermitted = true;
            } else {
                if (currentDialog != null) {
                    currentDialog.dismissDialog();
                    currentDialog = null;
                }
                AlertBuilder builder = new AlertBuilder(this);
                AlertParams params = builder.params;
                params.title = params.context.getText(R.string.u7je);
                params.message = params.context.getText(R.string.xe4n);
                builder.setCancelAction(new ShareMenuListener(this, 2));
                currentDialog = builder.create();
                currentDialog.show();
            }
        }

        return storagePermitted;
    }

    /**
     * Returns true when url starts with any of four decoded prefixes, tested in order, and stops
     * at the first match. The activity argument is not read, and a null url throws from
     * startsWith.
     */
    public static boolean isAllowedUrl(MainActivity activity, String url) {
        blank();
        System.currentTimeMillis();
        return url.startsWith(StringDecoder.decode(decodeText("")))
                || url.startsWith(StringDecoder.decode(decodeText("")))
                || url.startsWith(StringDecoder.decode(decodeText("")))
                || url.startsWith(StringDecoder.decode(decodeText("")));
    }

    /**
     * Parses uri as an intent: URI and adds CATEGORY_BROWSABLE. Component and selector are
     * cleared, so the system resolves the intent by action, category and data instead of a class
     * named inside the URI. If nothing resolves, a new intent is built from one of two decoded
     * actions, chosen by whether uri contains a decoded marker, with uri as its data. Any failure,
     * including a parse error or a missing target activity at start, is logged and the method
     * returns without opening anything.
     */
    public static void openIntentUri(MainActivity activity, String uri) {
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                blank();
                ignore("", "");
                if (uri.contains(StringDecoder.decode(decodeText("")))) {
                    blank();
                    ignore("", "");
                    String action = StringDecoder.decode(decodeText(""));
                    // Setting the data after construction has the same effect as passing it to the
                    // constructor, as the other branch does.
                    intent = new Intent(action);
                    intent.setData(Uri.parse(uri));
                } else {
                    blank();
                    Thread.yield();
                    String action = StringDecoder.decode(decodeText(""));
                    Uri data = Uri.parse(uri);
                    intent = new Intent(action, data);
                }
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            blank();
            ignore("==", "==");
            Log.e("==", e.getMessage());
        }
        blank();
    }

    /**
     * Finds activities that match a decoded action and category, then launches the first one whose
     * lowercased app label contains any of three decoded substrings, naming its package and class
     * explicitly. If the list is empty or no label matches, it falls back to a chooser for a plain
     * intent with the decoded view action. If nothing can handle that intent either, the method
     * does nothing.
     */
    public static void openInBrowser(MainActivity activity, String url) {
        PackageManager packageManager = activity.getPackageManager();
        blank();
        ignore("", "");
        String queryAction = StringDecoder.decode(decodeText(""));
        Intent intent = new Intent(queryAction, null);
        blank();
        Thread.currentThread();
        intent.addCategory(StringDecoder.decode(decodeText("")));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        blank();
        String viewAction = StringDecoder.decode(decodeText(""));
        if (list != null && list.size() > 0) {
            for (ResolveInfo info : list) {
                // Locale.ROOT keeps the lowercase result the same whatever the device language, so
                // the substring tests do not change with locale.
                String label = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString()
                        .toLowerCase(Locale.ROOT);
                blank();
                Resources.getSystem();
                // Three nested negative checks: the loop moves on to the next entry only when the
                // label contains none of the three substrings.
                if (!label.contains(StringDecoder.decode(decodeText("")))) {
                    blank();
                    if (!label.contains(StringDecoder.decode(decodeText("")))) {
                        blank();
                        ignore("", "");
                        if (!label.contains(StringDecoder.decode(decodeText("")))) {
                            continue;
                        }
                    }
                }
                Intent browserIntent = new Intent();
                browserIntent.setAction(viewAction);
                browserIntent.setData(Uri.parse(url));
                ActivityInfo activityInfo = info.activityInfo;
                browserIntent.setClassName(activityInfo.packageName, activityInfo.name);
                activity.startActivity(browserIntent);
                blank();
                return;
            }
        }
        Intent viewIntent = new Intent();
        viewIntent.setAction(viewAction);
        viewIntent.setData(Uri.parse(url));
        // The chooser is started only after a resolve check, so startActivity is never called with
        // an intent that no app can handle.
        if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
            viewIntent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(viewIntent, activity.getString(R.string.lr4q)));
        }
        blank();
    }

    // Always returns an empty string; calls to it have no effect.
    public static String blank() {
        return "";
    }

    // Does nothing with its arguments.
    public static void ignore(String first, String second) {}

    /**
     * Runs only for request code 10000 while the engine's multi-URI callback is pending. If the
     * result is OK and the intent is non-null, it collects one URI per ClipData item. A non-null
     * data string then replaces that array with a single element, so a result carrying both keeps
     * only getDataString. For example, three files picked through ClipData with no data string
     * give three URIs, while a single pick through setData gives one. A cancel or a null intent
     * passes null. The callback is cleared afterwards so that a new chooser request can be stored.
     */
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (this.currentView instanceof WebViewWrapper) {
            if (requestCode != 10000 || this.uploadMessageArray == null) {
                blank();
                return;
            }
            Uri[] uris = null;

            if (intent != null && resultCode == RESULT_OK) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // The array size matches the item count; an item without a URI leaves a null
                    // entry at its index.
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The callback is answered even when uris is null, which completes the pending upload
            // with no file instead of leaving it open.
            this.uploadMessageArray.onReceiveValue(uris);
            this.uploadMessageArray = null;
        } else {
            if (requestCode != 10000 || this.filePathCallback == null) {
                blank();
                return;
            }
            Uri[] uris = null;

            if (intent != null && resultCode == RESULT_OK) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.filePathCallback.onReceiveValue(uris);
            this.filePathCallback = null;
        }
        blank();
    }

    /**
     * Answers every pending upload callback for the current engine with null and clears it. For X5
     * that means both the array and the single callback; for the platform WebView only
     * filePathCallback. Fields that are already null are skipped, so calling this twice is
     * harmless.
     */
    public final void cancelFileChooser() {
        if (this.currentView instanceof WebViewWrapper) {
            if (this.uploadMessageArray != null) {
                this.uploadMessageArray.onReceiveValue(null);
                this.uploadMessageArray = null;
            }
            if (this.uploadMessage != null) {
                this.uploadMessage.onReceiveValue(null);
                this.uploadMessage = null;
            }
        } else if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        blank();
    }

    /**
     * Hides or shows the top bar, the bottom bar and the progress bar, and turns FLAG_FULLSCREEN
     * on or off. A bar that AppConfig turns off is left alone, so it stays hidden as onCreate left
     * it. The mask argument changes only the fullscreen bit and leaves the window's other flags as
     * they are.
     */
    public final void applyFullscreen(boolean fullscreen) {
        if (AppConfig.showTopBar) {
            this.findViewById(R.id.buoc).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
        if (AppConfig.showBottomBar) {
            this.findViewById(R.id.eb9f).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
        this.findViewById(R.id.t9h3).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        // Goes through self, so it needs onCreate to have run first.
        this.self.getWindow().setFlags(fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        blank();
    }

    /**
     * Acts only when the X5 view exists and returns an extension object. It passes a bundle
     * holding two boolean settings and the integer 2, under decoded keys, to a decoded misc-method
     * name.
     */
    public final void invokeX5Misc() {
        if (this.x5WebView != null && this.x5WebView
                .getX5WebViewExtension() != null) {
            Bundle bundle = new Bundle();
            blank();
            ignore("", "");
            bundle.putBoolean(StringDecoder.decode(decodeText("")), true);
            blank();
            Resources.getSystem();
            bundle.putBoolean(StringDecoder.decode(decodeText("")), false);
            blank();
            ignore("", "");
            bundle.putInt(StringDecoder.decode(decodeText("")), 2);
            IX5WebViewExtension x5WebViewExtension = this.x5WebView.getX5WebViewExtension();
            blank();
            ignore("", "");
            x5WebViewExtension.invokeMiscMethod(StringDecoder.decode(decodeText("")), bundle);
        }
        blank();
    }

    /**
     * When confirmExit is off, back works as a double press. Suppose startTime is 0 and back is
     * pressed at 10000 ms: the gap is over 2000, so a toast shows and startTime becomes 10000. A
     * second press at 11500 ms gives a gap of 1500, which is at most 2000, so the activity
     * finishes. A press at 12500 ms would show the toast again. When confirmExit is on, a dialog
     * asks instead, with listener modes 5 for the positive button and 4 for the negative one.
     */
    public final void handleBackExit() {
        if (!AppConfig.confirmExit) {
            if ((System.currentTimeMillis() - startTime) > 2000L) {
                Toast.makeText(this.getApplicationContext(), this.getString(R.string.gyk1), Toast.LENGTH_SHORT).show();
                startTime = System.currentTimeMillis();
            } else {
                this.finish();
                TimeUnit.values();
                // System.exit ends the whole process after finish, so static fields such as
                // startTime and InitApplication's state start fresh on the next launch.
                System.exit(0);
            }
            blank();
        } else {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.htmlTitle = self.getString(R.string.u7je);
            messageDialog.message = getString(R.string.jkrz);
            String positiveText = self.getString(R.string.sjcj);
            ShareMenuListener positiveListener = new ShareMenuListener(this, 5);
            messageDialog.positiveButtonText = positiveText;
            messageDialog.positiveClick = positiveListener;
            String negativeText = getString(R.string.w2at);
            ShareMenuListener negativeListener = new ShareMenuListener(this, 4);
            messageDialog.negativeButtonText = negativeText;
            messageDialog.negativeClick = negativeListener;
            messageDialog.show();
            blank();
        }
    }

    /**
     * First starts the analytics SDK when umengKey is non-empty. Then, if
     * requestPermissionsOnStart is set and the API level is above 21, it reads permissionFlags as
     * exactly four comma-separated booleans; any other count leaves all four groups off. Each
     * group that is on adds its permission names, and n becomes 1 once any of them is not granted.
     * All collected names are then requested together, including ones already granted, but only
     * when n is non-zero.
     */
    public final void requestPermissions() {
        ArrayList<String> list;
        blank();
        VelocityTracker.obtain();
        if (!AppConfig.umengKey.equals("")) {
            UMConfigure.init(this, 1, null);
        }
        int n = 0;
        if (AppConfig.requestPermissionsOnStart) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                boolean a = false, b = false, c = false, hid = false;

                ArrayList<String> arrayList = new ArrayList<>();
                blank();
                ignore(",", ",");
                // Boolean.parseBoolean accepts only "true", in any letter case. So "true,
                // true,false,false" turns only the first group on, because the second entry starts
                // with a space and parses as false.
                String[] flags = AppConfig.permissionFlags.split(",");
                if (flags.length == 4) {
                    a = Boolean.parseBoolean(flags[0]);
                    b = Boolean.parseBoolean(flags[1]);
                    c = Boolean.parseBoolean(flags[2]);
                    hid = Boolean.parseBoolean(flags[3]);
                }

                if (a) {
                    blank();
                    Parcel.obtain();
                    String s1 = StringDecoder.decode(decodeText(""));
                    int i = PermissionChecker.check(this, s1);
                    blank();
                    ignore("", "");
                    String s = StringDecoder.decode(decodeText(""));
                    // Once n is 1, later groups keep it at 1 whatever their checks return, so n
                    // means that at least one permission is missing.
                    if (!(i == 0 && PermissionChecker.check(this, s) == 0)) {
                        n = 1;
                    }

                    arrayList.add(s1);
                    arrayList.add(s);
                }
                if (b) {
                    blank();
                    String s = StringDecoder.decode(decodeText(""));
                    if (!(n == 0 && PermissionChecker.check(this, s) == 0)) {
                        n = 1;
                    }

                    arrayList.add(s);
                }
                if (c) {
                    blank();
                    ViewConfiguration.getPressedStateDuration();
                    String s = StringDecoder.decode(decodeText(""));
                    if (!(n == 0 && PermissionChecker.check(this, s) == 0)) {
                        n = 1;
                    }

                    arrayList.add(s);
                }
                if (hid) {
                    blank();
                    ignore("", "");
                    String sa = StringDecoder.decode(decodeText(""));
                    blank();
                    String s3 = StringDecoder.decode(decodeText(""));
                    if (!(n != 0 || PermissionChecker.check(this, s3) == 0
                            && PermissionChecker.check(this, sa) == 0)) {
                        n = 1;
                    }
                    arrayList.add(s3);
                    arrayList.add(sa);
                }

                list = arrayList;
            } else {
                // With no list built, n stays 0, so the request below never runs with a null list.
                list = null;
            }
            if (n != 0) {
                PermissionChecker.request(this, list.toArray(new String[0]));
            }
        }
        blank();
    }

    /**
     * Binds the same progress bar that applyFullscreen hides. A maximum of 100 lets page-load
     * percentages be used as they are. If the custom drawable fails to load, the error is ignored
     * and the default drawable stays.
     */
    public final void initProgressBar() {
        progressBar = (ProgressBar) this.findViewById(R.id.t9h3);
        this.progressBar.setMax(100);
        try {
            this.progressBar.setProgressDrawable(this.getResources()
                    .getDrawable(R.drawable.mmge));
        } catch (Exception e) {
        }
        blank();
    }

    /**
     * Returns false after a message when external links are turned off. URLs with a first decoded
     * prefix show a message and return true; if they also match a second prefix, a composed
     * address is run through TaskRunner mode 7. Other URLs get a blocking HTTP GET whose response
     * headers decide what happens. A missing header, or one containing a decoded marker, returns
     * false; otherwise ActivityStarter mode 3 opens the link and the method returns true. Any
     * exception while connecting, including a malformed URL, returns false and opens nothing.
     */
    public final boolean openLinkWithChooser(Activity activity, final String url) {
        if (!AppConfig.allowExternalLinks) {
            TextHelper.showMessage(activity,
                    activity.getString(R.string.vrm7));
            return false;
        } else {
            blank();
            Collections.emptyList();
            if (url.startsWith(StringDecoder.decode(decodeText("")))) {
                TextHelper.showMessage(this,
                        activity.getString(R.string.yan1));
                blank();
                ignore("", "");
                if (url.startsWith(StringDecoder.decode(decodeText("")))) {
                    blank();
                    ignore("", "");
                    String prefix = StringDecoder.decode(decodeText(""));
                    // The URL appears twice in the composed string: prefix, url, a decoded
                    // separator, url again, then a decoded suffix, with a decoded head placed in
                    // front before posting.
                    StringBuilder builder = new StringBuilder(prefix).append(url);
                    blank();
                    ignore("", "");
                    builder.append(StringDecoder.decode(decodeText("")))
                            .append(url);
                    blank();
                    Collections.emptySet();
                    String url2 = builder.append(StringDecoder.decode(decodeText("")))
                            .toString();
                    blank();
                    Executors.defaultThreadFactory();
                    String head = StringDecoder.decode(decodeText(""));

                    // Posting to currentView runs the task on the UI thread after the current work
                    // finishes; currentView must be non-null here.
                    this.currentView.post(new TaskRunner(this, 7, new StringBuilder(head).append(url2).toString()));
                }
                return true;
            } else {
                try {
                    URL url2 = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
                    blank();
                    ViewConfiguration.getLongPressTimeout();
                    connection.setRequestMethod("GET");
                    // Asking for the header fields sends the request and waits for the response
                    // headers on the calling thread.
                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    blank();
                    ignore("", "");
                    List<String> list = headerFields.get(StringDecoder.decode(decodeText("")));
                    if (list == null) {
                        connection.disconnect();
                        return false;
                    } else {
                        String string = list.toString();
                        blank();
                        SystemClock.elapsedRealtime();
                        if (string.contains(StringDecoder.decode(decodeText("")))) {
                            connection.disconnect();
                            return false;
                        }

                        blank();
                        ignore("", "");
                        List<String> first = headerFields.get(StringDecoder.decode(decodeText("")));
                        if (first != null) {
                            // The stored value is the list's toString form, so a header with the
                            // single value x is stored as "[x]", keyed by the original url.
                            TextHelper.storeValue(url, first.toString());
                        }
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                ActivityStarter starter = new ActivityStarter(this, activity, url, 3);
                // Runs the starter directly when the current thread id equals the main thread id
                // recorded by InitApplication; otherwise it is posted to the main handler.
                if (InitApplication.mainThreadId == android.os.Process.myTid()) {
                    starter.run();
                } else {
                    InitApplication.mainHandler.post(starter);
                }
                return true;
            }
        }
    }

    /**
     * Composes the home address and starts loading it. A comma-separated homeUrl is split and one
     * entry is picked at random on each call, so "a,b,c" gives each entry a one-in-three chance.
     * It appends "?", or "&" if the URL already has a query, then a decoded parameter name and a
     * device tag. The tag joins a secure setting, the package name and the serial number, then
     * hashes and hex-encodes the result. The loading container is shown and navBar hidden. If the
     * intent supplied url, that URL is loaded, while currentUrl still holds the composed address.
     */
    public final void loadHomeUrl() {
        this.currentUrl = AppConfig.homeUrl;
        blank();
        ignore(",", ",");
        if (this.currentUrl.contains(",")) {
            String[] urls = this.currentUrl.split(",");
            this.currentUrl = urls[new Random().nextInt(urls.length)];
        }
        StringBuilder sb = new StringBuilder().append(this.currentUrl);
        blank();
        Parcel.obtain();
        String separator = "?";
        if (this.currentUrl.contains("?")) {
            blank();
            ViewConfiguration.getPressedStateDuration();
            separator = "&";
        }
        sb.append(separator);
        blank();
        sb.append(StringDecoder.decode(decodeText("")));
        ContentResolver resolver = getContentResolver();
        blank();
        ignore("", "");

        String deviceTag = Settings.Secure.getString(resolver, StringDecoder.decode(decodeText("")))
                + getPackageName() + Build.SERIAL;
        try {
            blank();
            Calendar.getInstance();
            SystemClock.elapsedRealtime();
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] bytes = deviceTag.getBytes();
            ViewConfiguration.getLongPressTimeout();
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder hexString = new StringBuilder();
            String temp;
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 becomes "ff",
                // and byte 10 becomes "a", which the padding step turns into "0a".
                temp = Integer.toHexString(0xFF & digest[i]);
                if (temp.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(temp);
            }
            // Keeps the first ten hex characters, which are the first five digest bytes. If the
            // algorithm is not available, the exception is only printed and the unhashed joined
            // text is appended instead.
            deviceTag = hexString.toString().substring(0, 10);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        this.currentUrl = sb + deviceTag;
        this.loadingContainer.setVisibility(View.VISIBLE);
        loadUrl(this.url == null ? this.currentUrl : this.url.toString());
        navBar.setVisibility(View.GONE);
        blank();
    }

    /**
     * Sends the URL to the current engine and gives the view focus so that key events reach the
     * page. Nothing happens while currentView is null, and any exception from loading is
     * swallowed.
     */
    public final void loadUrl(String url) {
        try {
            if (this.currentView == null) {
                blank();
                return;
            }
            if (this.currentView instanceof WebViewWrapper) {
                this.x5WebView.loadUrl(url);
            } else {
                this.systemWebView.loadUrl(url);
            }
            this.currentView.requestFocus();
        } catch (Exception ignored) {
        }
        blank();
    }

    /**
     * Shows title in the address field, then tests it against four decoded substrings in order and
     * loads the decoded target of the first match. If the text matches none of them, nothing
     * loads. If it matches several, the earliest check wins. A null title throws from contains.
     */
    public final void setAddressAndLoad(String title) {
        this.urlEditText.setText(title);
        blank();
        System.currentTimeMillis();
        if (title.contains(StringDecoder.decode(decodeText("")))) {
            blank();
            ViewConfiguration.getLongPressTimeout();
            loadUrl(StringDecoder.decode(decodeText("")));
        } else if (title.contains(StringDecoder.decode(decodeText("")))) {
            blank();
            ViewConfiguration.getLongPressTimeout();
            loadUrl(StringDecoder.decode(decodeText("")));
        } else if (title.contains(StringDecoder.decode(decodeText("")))) {
            blank();
            ViewConfiguration.getLongPressTimeout();
            loadUrl(StringDecoder.decode(decodeText("")));
        } else if (title.contains(StringDecoder.decode(decodeText("")))) {
            blank();
            ViewConfiguration.getLongPressTimeout();
            loadUrl(StringDecoder.decode(decodeText("")));
        }
        blank();
    }

    static {
        // Runs once when the class is first loaded, after startTime has been set, and fills
        // lookupStrings with two decoded entries.
        MainActivity.blank();
        MainActivity.ignore("", "");
        final String[] strings = new String[2];
        strings[0] = StringDecoder.decode(decodeText(""));
        MainActivity.blank();
        SystemClock.uptimeMillis();
        strings[1] = StringDecoder.decode(decodeText(""));
        lookupStrings = strings;
        MainActivity.blank();
    }

    /**
     * Base64-decodes the input with the DEFAULT flag, builds a String with the platform charset,
     * splits it and keeps the second piece. It then turns escaped single quotes (\') back into
     * plain quotes and applies two more replacements. If decoding fails or the split gives fewer
     * than two pieces, the input comes back unchanged. Most callers pass the result on to
     * StringDecoder.decode.
     */
    public static String decodeText(String str) {
        String element;
        try {
            Looper.getMainLooper();
            byte[] decoded = Base64.decode(str, 0);
            ViewConfiguration.getPressedStateDuration();
            String decodedStr = new String(decoded);
            blank();
            Locale.getDefault();
            String[] stringArray = decodedStr.split("");
            SystemClock.elapsedRealtime();
            // With fewer than two pieces this index throws, and the catch returns the original
            // argument.
            element = stringArray[1];
        } catch (Exception e) {
            blank();
            return str;
        }
        Thread.currentThread();
        blank();
        ignore("\\'", "\\'");
        blank();
        ignore("'", "'");
        String s1 = element.replace("\\'", "'");
        Runtime.getRuntime();
        blank();
        ignore("", "");
        blank();
        ignore("\n", "\n");
        String s2 = s1.replace("", "\n");
        Parcel.obtain();
        blank();
        ignore("", "");
        blank();
        ignore("", "");
        String s3 = s2.replace("", "");
        Parcel.obtain();
        blank();
        return s3;
    }

    /**
     * Reloads the stored settings through AppConfig.loadSettings before it builds the three-item
     * list. A choice goes to ShareMenuListener mode 3, and dismissing the dialog goes to
     * CancelListener.
     */
    public final void showMenuDialog() {
        AppConfig.loadSettings(this);
        String[] items = {getString(R.string.itcq),
                getString(R.string.j19n),
                getString(R.string.c1vu)};
        AlertBuilder builder = new AlertBuilder(this);
        ShareMenuListener listener = new ShareMenuListener(this, 3);
        AlertParams params = builder.params;
        params.items = items;
        params.itemsListener = listener;
        params.onCancelListener = new CancelListener(this);
        builder.create().show();
        blank();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        blank();
        ViewConfiguration.getPressedStateDuration();
        // Logs the request code, the result code and the intent at error level, each after a
        // decoded label.
        Log.e("==", StringDecoder.decode(decodeText("")) + requestCode
                + StringDecoder.decode(decodeText("")) + resultCode
                + StringDecoder.decode(decodeText("")) + intent);
        // Works in two stages. This first stage looks only at resultCode: an OK result for request
        // 11 (photo) hands photoUri to the pending callback, and a cancel of any request clears
        // every pending callback. The second stage, below, handles request 10000 whatever happened
        // here. For example, a canceled 10000 result is answered with null by cancelFileChooser
        // here, and the later stage then finds no callbacks and returns.
        if (resultCode == RESULT_OK) { //  拍照返回
            if (this.currentView instanceof WebViewWrapper) {
                if (requestCode != 0) {
                    if (requestCode == 11) {
                        if (this.uploadMessageArray != null) {
                            // For X5 the multi-URI callback is preferred; the single-URI callback
                            // is used only when no array callback is waiting.
                            this.uploadMessageArray.onReceiveValue(new Uri[]{this.photoUri});
                            this.uploadMessageArray = null;
                        } else if (this.uploadMessage != null) {
                            this.uploadMessage.onReceiveValue(this.photoUri);
                            this.uploadMessage = null;
                        }
                    }
                }
            } else if (requestCode != 0) {
                if (requestCode == 11 && this.filePathCallback != null) {
                    this.filePathCallback.onReceiveValue(new Uri[]{this.photoUri});
                    this.filePathCallback = null;
                }
            }

        } else if (resultCode == RESULT_CANCELED) { //  取消返回
            this.cancelFileChooser();
        }

        if (requestCode == 10000) { //  处理返回选文件
            Uri data;
            if (this.currentView instanceof WebViewWrapper) {
                if (this.uploadMessage != null || this.uploadMessageArray != null) {
                    data = null;
                    if (intent != null && resultCode == RESULT_OK) {
                        data = intent.getData();
                    }

                    // The single-URI callback takes getData directly, while an array callback is
                    // sent to handleFileChooserResult so ClipData multi-selections are kept.
                    if (this.uploadMessageArray == null) {
                        if (this.uploadMessage != null) {
                            this.uploadMessage.onReceiveValue(data);
                            this.uploadMessage = null;
                        }
                    } else {
                        this.handleFileChooserResult(requestCode, resultCode, intent);
                    }
                } else {
                    blank();
                    return;
                }
            } else {
                if (this.filePathCallback != null) {
                    if (intent != null && resultCode == RESULT_OK) {
                        // The value is not used; handleFileChooserResult reads the intent itself.
                        intent.getData();
                    }

                    if (this.filePathCallback != null) {
                        this.handleFileChooserResult(requestCode, resultCode, intent);
                    }
                } else {
                    blank();
                    return;
                }
            }

        }
        blank();
    }

    @Override
    public final void onBackPressed() {
        // A null currentView fails this instanceof test and goes to the second branch, whose null
        // check calls handleBackExit without touching systemWebView. If the engine has history,
        // back goes one page back; otherwise the exit logic runs.
        if (this.currentView instanceof WebViewWrapper) {
            if (this.currentView == null || !this.x5WebView.canGoBack()) {
                this.handleBackExit();
            } else {
                this.x5WebView.goBack();
            }
        } else {
            if (this.currentView == null || !this.systemWebView.canGoBack()) {
                this.handleBackExit();
            } else {
                this.systemWebView.goBack();
            }
        }
        blank();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        blank();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // self is set before anything else so that later helpers which go through self have a
        // value.
        super.onCreate(savedInstanceState);
        this.self = this;

        // The layout and cutout flags are set before setContentView, so the first layout pass
        // already draws under the system bars and, on API 28 and up, into the cutout.
        if (AppConfig.fullscreen) { //  设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CutoutHelper.applyCutoutMode(attributes);
            }
            getWindow().setAttributes(attributes);
        }

        blank();
        ignore("", "");
        if (!"".equals(AppConfig.statusBarColor)) {
            ColorHelper.setStatusBarColor(this,
                    Color.parseColor(AppConfig.statusBarColor));
        } //  状态栏颜色

        MainActivity.blank();
        Parcel.obtain();
        if (!"".equals(AppConfig.orientation)) {
            MainActivity.blank();
            Thread.yield();
            // Any non-empty orientation setting that does not equal the decoded value falls back
            // to landscape.
            boolean result = MainActivity.decodeText("")
                    .equals(AppConfig.orientation);
            this.setRequestedOrientation(result ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The activity was brought to the front of an existing task: close this instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            blank();
            return;
        }

        // The cached value is read from PreferenceCache if present, else a decoded default is
        // used; isFirst is true when it equals another decoded value.
        Hashtable values = PreferenceCache.values;
        blank();
        String cacheKey = StringDecoder.decode(decodeText(""));
        String string;
        if (values.containsKey(cacheKey)) {
            string = (String) values.get(cacheKey);
        } else {
            blank();
            SystemClock.uptimeMillis();
            string = decodeText("");
        }
        blank();
        ignore("", "");

        boolean isFirst = string.equals(MainActivity.decodeText(""));
        // With the splash turned off, isFirst is forced to true, which makes requestPermissions
        // run and later sets the splash path accordingly.
        if (!AppConfig.splashEnabled) {
            isFirst = true;
        }

        if (isFirst) {
            this.requestPermissions();
        }

        this.setContentView(R.layout.p5mp);
        View popupView = this.getLayoutInflater()
                .inflate(R.layout.x61t, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupView.findViewById(R.id.mjma)
                .setOnClickListener(new ActionClickListener(this, 3));
        popupView.findViewById(R.id.dwfg)
                .setOnClickListener(new ActionClickListener(this, 6));

        EventBus dispatcher = EventBus.getDefault();
        boolean registered;
        // The registration check prevents a second register call, which EventBus rejects with an
        // exception.
        synchronized (dispatcher) {
            registered = dispatcher.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            try {
                // Intent data that is missing throws here and is caught, so url stays null and
                // loadHomeUrl uses its own address.
                String uriStr = intent.getData().toString();
                this.url = new URL(uriStr);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        try {
            // Build.VERSION.SDK is a string and is parsed here; if parsing fails the exception is
            // swallowed and the flag is not set.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) { // 硬件加速
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {
        }

        navBar = (ViewGroup) this.findViewById(R.id.r34c);
        loadingContainer = (LinearLayout) this.findViewById(R.id.bmov);
        // FLAG_SECURE stops screenshots and screen recording of this window; adding it again later
        // has no further effect.
        if (!AppConfig.allowScreenshots) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        backButton = (ImageButton) this.findViewById(R.id.n6rv);
        forwardButton = (ImageButton) this.findViewById(R.id.w76v);
        homeButton = (ImageButton) this.findViewById(R.id.eg41);
        clearButton = (ImageButton) this.findViewById(R.id.ev8x);
        urlEditText = (EditText) this.findViewById(R.id.aigg);
        searchButton = (ImageButton) this.findViewById(R.id.t7iy);
        logoView = (ImageView) this.findViewById(R.id.gw9y);
        this.findViewById(R.id.buoc).setVisibility(
                AppConfig.showTopBar ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.eb9f).setVisibility(
                AppConfig.showBottomBar ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new ActionClickListener(this, 4));
        forwardButton.setOnClickListener(new ActionClickListener(this, 5));
        urlEditText.setOnKeyListener(new EnterKeyListener(this));
        searchButton.setOnClickListener(new ActionClickListener(this, 7));
        urlEditText.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        urlEditText.addTextChangedListener(new UrlTextWatcher(this, 1));
        clearButton.setOnClickListener(new ActionClickListener(this, 8));
        homeButton.setOnClickListener(new ActionClickListener(this, 9));
        logoView.setOnClickListener(new ActionClickListener(this, 10));

        // Sent only after all toolbar views are bound and their listeners set, so the handler can
        // rely on them.
        messageHandler.sendEmptyMessageDelayed(1, 10L);
        if (AppConfig.showNotice) {
            String message = AppConfig.noticeMessage;
            String noticeUrl = AppConfig.noticeUrl;
            boolean cancelable = AppConfig.noticeCancelable;
            // The negative button gets NoticeCancelListener with the cancelable flag, and the
            // positive button gets NoticeOpenListener with noticeUrl.
            Dialog dialog = new AlertDialog.Builder(this).setTitle(this.getString(R.string.u7je)).setMessage(message)
                    .setCancelable(cancelable).setNegativeButton(this.getString(R.string.gi9d), new NoticeCancelListener(cancelable)).setPositiveButton(getString(R.string.sjcj), new NoticeOpenListener(this, noticeUrl)).create();
            if (!cancelable) {
                dialog.setCancelable(false);
            }
            dialog.show();
        }

        if (AppConfig.autoUpdate) {
            String updateUrl = AppConfig.updateUrl;
            boolean forceUpdate = AppConfig.forceUpdate;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                blank();
                Looper.getMainLooper();
                String permission = StringDecoder.decode(decodeText(""));
                // The request runs in the background, so the UpdateTask thread below starts
                // whether or not the permission is granted.
                if (PermissionChecker.check(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    blank();
                    PermissionChecker.request(this,
                            new String[]{StringDecoder.decode(decodeText("")), permission});
                }
            }

            UpdateTask updateTask = new UpdateTask(this, updateUrl, forceUpdate);
            new Thread(updateTask).start();
        }

        // The label lets an expired guard break out of this block only; the rest of onCreate still
        // runs.
        urlGuard:
        if (AppConfig.urlGuard) {
            String str = AppConfig.checkUrl; //  自定义检测网址
            String str2 = AppConfig.alertMessage; // 弹窗提示信息
            SharedPreferences prefs = this.getPreferences(MODE_PRIVATE);
            blank();
            ignore("", "");
            String expiryKey = StringDecoder.decode(decodeText(""));
            blank();
            ignore("", "");
            if (!prefs.getString(expiryKey, "").equals("")) {
                String string2 = this.getPreferences(MODE_PRIVATE).getString(expiryKey, "");
                // The stored expiry is parsed with the Date(String) constructor. When it is now or
                // in the past, a non-cancelable dialog with a single negative button (-2) handled
                // by ConfirmHandler is shown and the URL check below is skipped.
                if (new Date(string2).compareTo(new Date()) <= 0) {
                    AlertDialog create = new AlertDialog.Builder(this).create();
                    blank();
                    ignore("", "");
                    create.setMessage(StringDecoder.decode(decodeText("")));
                    blank();
                    ignore("", "");
                    create.setTitle(StringDecoder.decode(decodeText("")));
                    create.setCancelable(false);
                    ConfirmHandler confirmHandler = new ConfirmHandler(this, str, str2);
                    blank();
                    Locale.getDefault();
                    create.setButton(-2, StringDecoder.decode(decodeText("")), confirmHandler);
                    create.show();
                    break urlGuard;
                }

                blank();
                ViewConfiguration.getPressedStateDuration();
                String toastPrefix = StringDecoder.decode(decodeText(""));
                blank();
                ignore("", "");
                String pattern = StringDecoder.decode(decodeText(""));
                // Before expiry, the same stored date is formatted with a decoded pattern and
                // shown in a long toast.
                String formatted = new SimpleDateFormat(pattern).format(new Date(getPreferences(MODE_PRIVATE).getString(expiryKey, "")));
                blank();
                TimeUnit.values();
                Toast.makeText(this, toastPrefix + formatted + StringDecoder.decode(decodeText("")), Toast.LENGTH_LONG).show();
            }
            SharedPreferences prefs2 = this.getPreferences(MODE_PRIVATE);
            blank();
            ignore("", "");
            String string3 = prefs2.getString(StringDecoder.decode(decodeText("")), "");
            blank();
            VelocityTracker.obtain();
            // When the stored flag equals the decoded value, the home URL is checked again only if
            // the saved version tag differs from the current one; in every other case it is
            // checked each time.
            if (string3.equals(decodeText(""))) {
                SharedPreferences prefs3 = getPreferences(MODE_PRIVATE);
                blank();
                Calendar.getInstance();
                String value = prefs3.getString(StringDecoder.decode(decodeText("")), "");

                if (!value.equals(AppConfig.getVersionTag(this))) {
                    AppConfig.verifyHomeUrl(this, str, str2);
                }

            } else {

                AppConfig.verifyHomeUrl(this, str, str2);
            }
        }

        // Visible while the splash is on; loadHomeUrl hides it again once loading begins.
        navBar.setVisibility(AppConfig.splashEnabled ? View.VISIBLE : View.GONE);


        new EditText(this).setOnTouchListener(new TouchHandler(1, this));
        titleView = (TextView) this.findViewById(R.id.o5l5);
        firstButton = (Button) this.findViewById(R.id.c64z);
        secondButton = (Button) this.findViewById(R.id.rf8h);
        thirdButton = (Button) this.findViewById(R.id.bb5k);
        panelView = this.findViewById(R.id.obnu);
        if (!AppConfig.allowScreenshots) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Without a splash the method ends here, so webView, blockerLayout, overlayFrame and
        // countdownView stay null and any code that reads them must handle that.
        if (!AppConfig.splashEnabled) {
            blank();
            return;
        }

        //  创建主要视图元素
        RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.k6nf);
        ImageView closeIcon = (ImageView) this.findViewById(R.id.jg5s);
        webView = (WebView) this.findViewById(R.id.dqpv);
        blockerLayout = (FrameLayout) this.findViewById(R.id.p5px);
        TextView leftText = (TextView) this.findViewById(R.id.ttsj);
        TextView rightText = (TextView) this.findViewById(R.id.lnez);
        overlayFrame = (FrameLayout) this.findViewById(R.id.qymi);
        countdownView = (TextView) this.findViewById(R.id.c8ki);
        // When isFirst is true or the splash ad is off, the blocker is hidden. If the ad is on and
        // a cached value differs from a decoded value, a fresh MainActivity is started and this
        // one finishes. In the remaining case, not first with the ad on, the countdown is hidden
        // and the blocker shown.
        if (isFirst || !AppConfig.splashAd) {
            if (blockerLayout != null) {
                blockerLayout.setVisibility(View.GONE);
            }
            if (AppConfig.splashAd) {
                Hashtable cache = PreferenceCache.values;
                blank();
                ignore("", "");
                String key = StringDecoder.decode(decodeText(""));
                String string4;
                if (cache.containsKey(key)) {
                    string4 = (String) cache.get(key);
                } else {
                    blank();
                    ignore("", "");
                    string4 = decodeText("");
                }
                blank();
                ignore("", "");
                if (!string4.equals(decodeText(""))) {
                    this.startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                }
            }
        } else {
            if (countdownView != null) {
                countdownView.setVisibility(View.GONE);
            }
            if (blockerLayout != null) {
                blockerLayout.setVisibility(View.VISIBLE);
            }
        }
        this.findViewById(R.id.ttsj)
                .setOnClickListener(new ActionClickListener(this, 11));
        this.findViewById(R.id.lnez)
                .setOnClickListener(new ActionClickListener(this, 12));

        // HideClickListener gets isFirst so the close icon (mode 0) and the countdown label (mode
        // 1) know which splash path is active.
        this.findViewById(R.id.jg5s)
                .setOnClickListener(new HideClickListener(this, isFirst, 0));
        this.findViewById(R.id.c8ki)
                .setOnClickListener(new HideClickListener(this, isFirst, 1));

        this.findViewById(R.id.hoj1)
                .setOnClickListener(new ActionClickListener(this, 13));
        this.findViewById(R.id.ozup)
                .setOnClickListener(new ActionClickListener(this, 14));

        this.findViewById(R.id.q66e)
                .setOnClickListener(new ActionClickListener(this, 0));
        countdownView.setVisibility(View.GONE);
        // The countdown stays visible only when showCountdown is set. The ticker runs for 3000 ms
        // with a 1000 ms interval, so about three ticks, in mode 0.
        if (!AppConfig.splashAd || isFirst) {
            countdownView.setVisibility(AppConfig.showCountdown ? View.VISIBLE : View.GONE);
            CountdownTicker startTimer = new CountdownTicker(this, 3000L, 1000L, 0);
            startTimer.start();
        }
        blank();
    }

    @Override
    public final void onDestroy() {
        // Pending delayed messages are removed first so none reaches the activity after it is
        // destroyed. The activity then leaves the EventBus and destroys the engine's web view
        // before calling super.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        if (this.currentView != null) {
            if (this.currentView instanceof WebViewWrapper) {
                this.x5WebView.destroy();
            } else {
                this.systemWebView.destroy();
            }
        }
        super.onDestroy();
        blank();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs once for each time InitApplication.initialized is set, because the flag is cleared
        // right away; later back presses take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && InitApplication.initialized) {
            InitApplication.initialized = false;

            blank();
            SystemClock.uptimeMillis();
            if (!"".equals(AppConfig.orientation)) {
                blank();
                ignore("", "");
                boolean result = decodeText("").equals(AppConfig.orientation);
                this.setRequestedOrientation(result ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Puts the configured orientation and fullscreen state back before the back action
            // runs.
            applyFullscreen(AppConfig.fullscreen);


            // With backNavigates set, one page of history is popped and true consumes the key. At
            // the start of history the default handling runs, which for back leads to
            // onBackPressed on key-up.
            if (AppConfig.backNavigates) {
                if (this.currentView instanceof WebViewWrapper) {
                    if (this.currentView == null || !this.x5WebView.canGoBack()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    this.x5WebView.goBack();
                } else {
                    if (this.currentView == null || !this.systemWebView.canGoBack()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    this.systemWebView.goBack();
                }
                // The version string is parsed to compare with API 16 before the toolbar buttons
                // are refreshed.
                if (Integer.parseInt(Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    this.updateNavButtons();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Loads the new intent's data in the current page, but only once a view exists and data is
        // present.
        if (intent != null && this.currentView != null && intent.getData() != null) {
            this.loadUrl(intent.getData()
                    .toString());
        }
        blank();
    }

    @Override
    public final void onPause() {
        super.onPause();
        blank();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result counts; an empty array, as when the request is interrupted,
        // leaves storagePermitted false.
        if (requestCode == 1) {
            storagePermitted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        blank();
    }

    @Override
    public final void onResume() {
        super.onResume();
        blank();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(AnalyticsEvent event) {
        // The two codes are tested independently. For 33221, event.data must be a String URL, or
        // the cast throws. For 332341, a 1500 ms ticker with a 500 ms interval starts in mode 1,
        // so about three ticks.
        if (event.code == 33221) {
            loadUrl((String) event.data);
        }
        if (event.code == 332341) {
            CountdownTicker startTimer = new CountdownTicker(this, 1500L, 500L, 1);
            startTimer.start();
        }
        blank();
    }

    /**
     * Shows history state through ImageView alpha on a 0 to 255 scale: 255 is fully opaque when
     * the engine can move that way, and 120, about 47 percent, marks a disabled button. The engine
     * chosen by currentView must not be null.
     */
    public final void updateNavButtons() {
        if (this.currentView instanceof WebViewWrapper) {
            if (this.x5WebView.canGoBack()) {
                this.backButton.setAlpha(255);
            } else {
                this.backButton.setAlpha(120);
            }
            if (this.x5WebView.canGoForward()) {
                this.forwardButton.setAlpha(255);
            } else {
                this.forwardButton.setAlpha(120);
            }
        } else {
            if (this.systemWebView.canGoBack()) {
                this.backButton.setAlpha(255);
            } else {
                this.backButton.setAlpha(120);
            }
            if (this.systemWebView.canGoForward()) {
                this.forwardButton.setAlpha(255);
            } else {
                this.forwardButton.setAlpha(120);
            }
        }
        blank();
    }
}
