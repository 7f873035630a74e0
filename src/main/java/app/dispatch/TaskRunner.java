/*
 * Packs many small jobs into one Runnable. The int type set at construction picks the branch that
 * run executes. The fields first and second carry that branch's operands, and they are cast to the
 * types the branch needs only when run executes, so a type that does not match its operands fails
 * with ClassCastException inside run rather than in the constructor. The branches show an
 * overflow-menu presenter, store or unregister lifecycle callbacks, make a reflective call, attach
 * a registry list to a target, finish a work item, hand a session to a consumer, open URLs in the
 * main activity, answer web permission requests, announce a file and then show a dialog about it,
 * and by default show a toast. decodePayload followed by StringDecoder.decodeText produces the
 * keys, messages, tags and permission names the branches use.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.u_2;
import compat.PermissionChecker;

import app.res.R;

import app.compat.LifecycleCallbacks;
import app.compat.ReflectCache;
import app.core.AlertBuilder;
import app.core.AlertParams;
import app.core.DataBridge;
import app.dialog.DialogClickListener;
import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;
import app.session.Consumer;
import app.session.Session;
import app.share.DownloadStarter;
import app.state.StateHolder;
import app.state.StateListener;
import app.web.ChromeClientImpl;
import app.web.FullscreenChromeClient;
import app.webview.Registry;
import app.webview.TextHelper;
import app.work.Dispatcher;
import app.work.Item;
import app.work.Request;

/**
 * Runs one of several small tasks, selected by {@code type}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run: each value from 0 to 12 has its own case, and any other value
     * falls through to the default toast.
     */
    public final int type;
    /**
     * Main operand. Its class depends on type: for example the menu state in case 0, the Registry
     * in case 4, the File in case 12, and the toast text in the default case.
     */
    public final Object first;
    /**
     * Secondary operand, usually the receiver or target of the action, such as the Application,
     * the Context or the permission request.
     */
    public final Object second;

    /**
     * Argument order is (first, type, second). Pick the overload whose order matches the call
     * site, because both three-argument constructors fill the same fields.
     */
    public TaskRunner(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        blank();
    }

    /**
     * Same fields as the other constructor, but the arguments come in the order (second, first,
     * type).
     */
    public TaskRunner(Object second, Object first, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
        blank();
    }

    /**
     * Fixes type to 6 and creates its own Registry(10). run later asks that registry for a session
     * and passes it to the consumer.
     */
    public TaskRunner(Consumer consumer) {
        this.type = 6;
        this.first = consumer;
        this.second = new Registry(10);
        blank();
    }

    // No-op helper.
    public static void ignore(String v_0, String v_1) { return; }

    // No-op helper that always yields an empty string.
    public static String blank() { return ""; }

    // Decodes the Base64 input and picks one part of it; returns the input unchanged if decoding fails.
    public static String decodePayload(String input) {
        String part;
        try {
            Resources.getSystem();
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which the
            // catch below turns into returning the input unchanged.
            byte[] decodedBytes = Base64.decode(input, 0);
            Locale.getDefault();
            String decoded = new String(decodedBytes);
            blank();
            ignore("", "");
            // Keeps only the second piece of the split. If there are fewer than two pieces, the
            // index throws, the exception is caught, and the raw input is returned.
            part = decoded.split("")[1];
        } catch (Exception e) {
            blank();
            return input;
        }
        blank();
        ViewConfiguration.getLongPressTimeout();
        blank();
        ignore("'", "'");
        // Turns each escaped quote (a backslash followed by a quote) back into a plain quote
        // before further replacements are applied.
        String result = part.replace("\\'", "'");
        TimeUnit.values();
        blank();
        ignore("", "");
        blank();
        Collections.emptySet();
        result = result.replace("", "\n");
        Collections.emptySet();
        blank();
        Runtime.getRuntime();
        blank();
        TimeUnit.values();
        result = result.replace("", "");
        ViewConfiguration.getPressedStateDuration();
        blank();
        return result;
    }

    @Override
    public final void run() {
        // Each case casts first and second to the classes that case expects. A runner built with
        // mismatched operands fails here rather than when it is constructed.
        switch (type) {
            case 0: {
                // The state listener is notified before any show attempt, so it runs even when the
                // view turns out to be detached.
                OverflowMenuState menuState = (OverflowMenuState) this.first;
                StateHolder stateHolder = menuState.stateHolder;
                if (stateHolder != null) {
                    StateListener listener = stateHolder.listener;
                    if (listener != null) {
                        listener.onStateChanged(stateHolder);
                    }
                }
                View view = (View) menuState.view;
                // A null window token means the view is not attached to a window, so the presenter
                // is neither shown nor recorded.
                if (view != null && view.getWindowToken() != null) {
                    Presenter presenter = (Presenter) this.second;
                    boolean shown;
                    // A presenter that is already showing counts as shown. Otherwise it is shown
                    // at offset 0,0 only when it has an anchor, and without an anchor the attempt
                    // is skipped.
                    if (!presenter.isShowing()) {
                        if (presenter.anchor != null) {
                            presenter.show(0, 0, false, false);
                            shown = true;
                        } else {
                            shown = false;
                        }
                    } else {
                        shown = true;
                    }
                    if (shown) {
                        // activePresenter changes only when the presenter is actually visible, so
                        // a skipped show leaves the previous value in place.
                        menuState.activePresenter = presenter;
                    }
                }
                // Cleared on every path through this case, including when the view is detached.
                menuState.pendingTask = null;
                blank();
                break;
            }
            case 1:
                ((LifecycleCallbacks) second).value = this.first;
                blank();
                break;
            case 2:
                // Case 2: the Application in second stops receiving lifecycle events from the
                // callbacks object in first.
                SystemClock.elapsedRealtime();
                ((Application) second).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) first);
                blank();
                break;
            case 3: {
                try {
                    // Prefers the cached three-argument method with (first, false, decoded text)
                    // and falls back to the two-argument method. Both are invoked on second.
                    Method setObjFieldMethod = ReflectCache.method;
                    if (setObjFieldMethod != null) {
                        Object[] args = new Object[]{this.first, Boolean.FALSE, StringDecoder.decodeText(decodePayload(""))};
                        Parcel.obtain();
                        setObjFieldMethod.invoke(this.second, args);
                    } else {
                        Method fallbackMethod = ReflectCache.fallbackMethod;
                        Object[] args = {this.first, Boolean.FALSE};
                        Calendar.getInstance();
                        fallbackMethod.invoke(this.second, args);
                    }
                } catch (RuntimeException e) {
                    // Only an exception of exactly RuntimeException, not a subclass, is rethrown,
                    // and only when its message starts with the decoded prefix; every other
                    // RuntimeException is swallowed. A failure inside the invoked method arrives
                    // as InvocationTargetException and is logged by the branch below.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null) {
                        String message = e.getMessage();
                        blank();
                        Resources.getSystem();
                        if (message.startsWith(StringDecoder.decodeText(decodePayload("")))) {
                            throw e;
                        }
                    }
                } catch (Throwable th) {
                    blank();
                    ignore("", "");
                    // Logs under a decoded tag and message and includes the throwable, so the
                    // stack trace is kept.
                    String tag = StringDecoder.decodeText(decodePayload(""));
                    blank();
                    System.currentTimeMillis();
                    Log.e(tag, StringDecoder.decodeText(decodePayload("")), th);
                }
                blank();
                break;
            }
            case 4: {
                // Case 4: a null target raises IllegalArgumentException. Otherwise the decoded key
                // selects a list in the registry map, which is attached to the target.
                Registry registry = (Registry) this.first;
                u_2 target = (u_2) this.second;
                if (target != null) {
                    blank();
                    ignore("", "");
                    String key = StringDecoder.decodeText(decodePayload(""));
                    LinkedList list = registry.map.get(key);
                    // On a miss, the map is read again while holding the lock of the interned key.
                    // Every caller locking the same key value shares one monitor, so a list
                    // published by another thread under that lock is seen. If the key is still
                    // missing, nothing is attached and no error is raised.
                    if (list == null) {
                        synchronized (key.intern()) {
                            list = registry.map.get(key);
                        }
                    }
                    if (list != null) {
                        Registry.attach(list, target);
                    }
                    blank();
                } else {
                    blank();
                    ignore("", "");
                    String message = StringDecoder.decodeText(decodePayload(""));
                    throw new IllegalArgumentException(message);
                }
                break;
            }
            case 5:
                ((Dispatcher) ((Request) first).holder.dispatcher).finish((Item) second);
                ((Request) first).items.remove(Integer.valueOf(((Item) second).id));
                blank();
                break;
            case 6:
                // Case 6: with no session the consumer is never called, and IllegalStateException
                // is thrown instead.
                Session session = ((Registry) second).getSession();
                if (session != null) {
                    ((Consumer) first).accept(session);
                    blank();
                } else {
                    blank();
                    ignore("", "");
                    String message = StringDecoder.decodeText(decodePayload(""));
                    throw new IllegalStateException(message);
                }
                break;
            case 7:
                ((MainActivity) this.first).loadUrl((String) this.second);
                blank();
                break;
            case 8: {
                DataBridge dataBridge = (DataBridge) this.first;
                MainActivity target = (MainActivity) dataBridge.target;
                // Tries to open the URL through a chooser. Only when that returns false is a
                // follow-up built from code 10 and this runner posted to the activity's message
                // handler.
                if (!target.openLinkWithChooser(target.self, (String) this.second)) {
                    target.messageHandler.post(new androidx.activity.e_2(10, this));
                }
                blank();
                break;
            }
            case 9: {
                DownloadStarter downloadStarter = (DownloadStarter) this.first;
                MainActivity mainActivity = downloadStarter.owner;
                // Same flow as case 8, but reached through the DownloadStarter's owner activity,
                // and the follow-up uses code 11.
                if (!mainActivity.openLinkWithChooser(mainActivity.self, (String) this.second)) {
                    downloadStarter.owner.messageHandler.post(new androidx.activity.e_2(11, this));
                }
                blank();
                break;
            }
            case 10: {
                FullscreenChromeClient fullscreenChromeClient = (FullscreenChromeClient) this.first;
                PermissionRequest permissionRequest = (PermissionRequest) this.second;
                // Maps the requested web resources to at most one runtime permission. The empty
                // initial value means no permission needs checking.
                String[] resources = permissionRequest.getResources();
                int defaultValue = FullscreenChromeClient.defaultValue;
                fullscreenChromeClient.getClass();
                String permission = "";
                int length = resources.length;
                blank();
                Thread.yield();
                int index = 0;
                // Each resource is tested against two groups of two decoded substrings, and the
                // second group is checked after the first. A later match in the same resource, or
                // a match in a later resource, overwrites the earlier one. For example, a resource
                // matching both groups ends with the second group's permission.
                while (index < length) {
                    String resource = resources[index];
                    blank();
                    if (resource.contains(StringDecoder.decodeText(decodePayload("")))) {
                        blank();
                        System.currentTimeMillis();
                        permission = StringDecoder.decodeText(decodePayload(""));
                    } else {
                        blank();
                        ignore("", "");
                        boolean matched = resource.contains(StringDecoder.decodeText(decodePayload("")));
                        if (matched) {
                            blank();
                            System.currentTimeMillis();
                            permission = StringDecoder.decodeText(decodePayload(""));
                        }
                    }
                    blank();
                    if (!resource.contains(StringDecoder.decodeText(decodePayload("")))) {
                        blank();
                        ignore("", "");
                        if (!resource.contains(StringDecoder.decodeText(decodePayload("")))) {
                            index++;
                            continue;
                        }
                    }
                    blank();
                    System.nanoTime();
                    permission = StringDecoder.decodeText(decodePayload(""));
                    index++;
                }
                // The request starts as granted and flips to denied only when a runtime check
                // finds the permission missing. A null context or no matching resource leaves it
                // granted.
                Boolean granted = Boolean.TRUE;
                if (!"".equals(permission)) {
                    Context context = fullscreenChromeClient.host.context;
                    String[] permissions = {permission};
                    if (context != null) {
                        // Below API 23 (M), permissions are granted at install time, so no runtime
                        // check is made.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionCount = permissions.length;
                            int position = 0;
                            boolean missing = false;
                            // Checks every entry of the permissions array before deciding. If any
                            // entry is missing, the whole array is requested at once. This path
                            // requires the host context to be an Activity, because it is cast to
                            // one.
                            while (true) {
                                if (position >= permissionCount) {
                                    if (missing) {
                                        PermissionChecker.request((Activity) context, permissions);
                                        granted = Boolean.FALSE;
                                        break;
                                    }
                                    break;
                                }
                                if (PermissionChecker.check(context, permissions[position]) != PackageManager.PERMISSION_GRANTED) {
                                    missing = true;
                                }
                                position++;
                            }
                        } else {
                            granted = Boolean.TRUE;
                        }
                        // The user is shown a message, and this web request is denied immediately
                        // rather than waiting for the result of the permission dialog.
                        if (!granted) {
                            Context hostContext = fullscreenChromeClient.host.context;
                            blank();
                            Looper.getMainLooper();
                            TextHelper.showMessage(hostContext, StringDecoder.decodeText(decodePayload("")));
                        }
                    }
                }
                if (granted) {
                    // Grants every resource the page asked for, not just the one that was mapped
                    // to a permission.
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
                blank();
                break;
            }
            case 11: {
                // Case 11 applies the same matching and grant-or-deny rules as case 10, but to the
                // other web engine's PermissionRequest type and the ChromeClientImpl host.
                ChromeClientImpl chromeClientImpl = (ChromeClientImpl) this.first;
                com.tencent.smtt.export.external.interfaces.PermissionRequest permissionRequest = (com.tencent.smtt.export.external.interfaces.PermissionRequest) this.second;
                String[] resources = permissionRequest.getResources();
                chromeClientImpl.getClass();
                String permission = "";
                int length = resources.length;
                blank();
                int index = 0;
                ignore("", "");
                while (index < length) {
                    String resource = resources[index];
                    blank();
                    ignore("", "");
                    if (resource.contains(StringDecoder.decodeText(decodePayload("")))) {
                        blank();
                        SystemClock.uptimeMillis();
                        permission = StringDecoder.decodeText(decodePayload(""));
                    } else {
                        blank();
                        ignore("", "");
                        boolean matched = resource.contains(StringDecoder.decodeText(decodePayload("")));
                        if (matched) {
                            blank();
                            SystemClock.uptimeMillis();
                            permission = StringDecoder.decodeText(decodePayload(""));
                        }
                    }
                    blank();
                    ignore("", "");
                    // As in case 10, this second group of substring tests runs after the first
                    // group, so its permission replaces any match found above for the same
                    // resource.
                    if (!resource.contains(StringDecoder.decodeText(decodePayload("")))) {
                        blank();
                        ViewConfiguration.getPressedStateDuration();
                        if (!resource.contains(StringDecoder.decodeText(decodePayload("")))) {
                            index++;
                            continue;
                        }
                    }
                    blank();
                    ignore("", "");
                    permission = StringDecoder.decodeText(decodePayload(""));
                    index++;
                }
                // Same rule as case 10: the request is denied only when a needed permission is
                // missing and has just been requested.
                Boolean granted = Boolean.TRUE;
                if (!"".equals(permission)) {
                    Context context = chromeClientImpl.host.context;
                    String[] permissions = {permission};
                    if (context != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionCount = permissions.length;
                            int position = 0;
                            boolean missing = false;
                            while (true) {
                                if (position >= permissionCount) {
                                    if (missing) {
                                        PermissionChecker.request((Activity) context, permissions);
                                        granted = Boolean.FALSE;
                                        break;
                                    }
                                    break;
                                }
                                if (PermissionChecker.check(context, permissions[position]) != PackageManager.PERMISSION_GRANTED) {
                                    missing = true;
                                }
                                position++;
                            }
                        } else {
                            granted = Boolean.TRUE;
                        }
                        if (!granted) {
                            Context hostContext = chromeClientImpl.host.context;
                            blank();
                            Thread.currentThread();
                            TextHelper.showMessage(hostContext, StringDecoder.decodeText(decodePayload("")));
                        }
                    }
                }
                if (granted) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
                blank();
                break;
            }
            case 12: {
                File file = (File) this.first;
                Context context = (Context) this.second;
                // The Uri is built from the bare absolute path, so it has no scheme; the file's
                // path becomes the intent's data.
                Uri uri = Uri.parse(file.getAbsolutePath());
                blank();
                ignore("", "");
                String action = StringDecoder.decodeText(decodePayload(""));
                // The broadcast with the decoded action is sent before the dialog is built, so it
                // goes out whether or not the dialog is shown.
                context.sendBroadcast(new Intent(action, uri));
                AlertBuilder builder = new AlertBuilder(context);
                AlertParams params = builder.params;
                params.title = params.context.getText(R.string.file_dialog_title);
                // The file is formatted into the message through File.toString, which gives the
                // file's path.
                String message = String.format(context.getString(R.string.file_dialog_message), file);
                params.message = message;
                // Both buttons route back to this runner through DialogClickListener, with code 1
                // for the negative button and code 0 for the positive one.
                DialogClickListener dialogClickListener = new DialogClickListener(this, 1);
                params.negativeText = params.context.getText(R.string.file_dialog_negative);
                params.negativeListener = dialogClickListener;
                builder.setPositiveButton(new DialogClickListener(this, 0));
                Dialog dialog = builder.create();
                // Because the dialog cannot be cancelled, back or outside touches do not close it
                // and the user must press one of the two buttons.
                dialog.setCancelable(false);
                dialog.show();
                blank();
                break;
            }
            default:
                // The default case runs for any type outside 0 to 12. It expects first to be the
                // text and second to be a Context.
                Toast.makeText((Context) this.second, (String) this.first, Toast.LENGTH_LONG).show();
                blank();
                break;
        }
    }
}
