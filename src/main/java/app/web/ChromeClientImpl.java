/*
 * A chrome client for the embedded browser view. It turns page dialogs (alerts, confirms,
 * geolocation prompts) into MessageDialog popups whose buttons return the answer through handler
 * objects. It routes file-chooser requests to MainActivity. It runs fullscreen video by moving the
 * page's custom view into the window's decor view and back. State is shared with the BrowserView
 * host (customView, customViewCallback, videoProgressView, progress, progressBar, webView), so
 * onHideCustomView can restore anything only after onShowCustomView has stored a view.
 * onProgressChanged hides the bar and reveals the page as loading proceeds.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.share.MessageDialog;
import app.dispatch.TaskRunner;
import app.webview.AnalyticsEvent;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import webapp.resources.R;

import config.AppConfig;
import org.greenrobot.eventbus.EventBus;

import app.browser.ui.InitApplication;
import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;

public final class ChromeClientImpl extends WebChromeClient {

	/**
	 * Supplies the context, the views and the fullscreen state that every callback reads or
	 * changes.
	 */
	public final BrowserView host;

	public ChromeClientImpl(BrowserView host) {
		this.host = host;
		new ArrayList<>();

		chromeTag();
	}

	/**
	 * Builds the message from a decoded prefix, the host of the current page URL and a decoded
	 * suffix. The positive button gets a ConfirmHandler holding the callback and origin; the
	 * negative button gets a PermissionHandler. Any exception skips the dialog silently.
	 */
	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {

		final BrowserView host = this.host;

		chromeTag();
		System.nanoTime();
		final String prefix = StringDecoder.decode(decodeLabel("x5bFq8SFx5xjxINZc2VheEkvSGxzZVd4SVBudlpIbnE1a2d4NWJIbHNTRFk4ZVl4SkU9x5xjxINkx5jEhQ=="));

			try {
				final MessageDialog dialog = new MessageDialog(host.context);
				dialog.htmlTitle = host.context.getString(R.string.alert_title);
				// new URL throws when the page URL is null or malformed; the empty catch then
				// drops the dialog.
				StringBuilder builder = new StringBuilder(prefix).append(new URL(host.webView.getUrl()).getHost());
				chromeTag();
				TimeUnit.values();
				String title = builder.append(StringDecoder.decode(decodeLabel("Ze6fiMSHx5xjxINaV1RFa2NlV3g1YkVneURvcjdmbXNZTG1ncWpubW9Ua3ZZM252YTdrdjZIbWdhL0hsc2VXeElQSG5HUEVrdz09x5xjxINjw7rEhw=="))).toString();
			    dialog.message = title;

				chromeTag();
				Locale.getDefault();
			    title = StringDecoder.decode(decodeLabel("YcO5xInHnGPEg3g1Wmx4SlBIbHNlV3hJUGxrSXptaEkvSGxzZVd4SVBIbk1lV3hKVT3HnGPEg8O5ZsSJ"));
				
				ConfirmHandler handler = new ConfirmHandler(this, callback, origin);
				dialog.positiveButtonText = title;
			    dialog.positiveClick = handler;

				chromeTag();
				consumeLabels("x5xixIvHnGPEg1ljZVd4SUhIbHNlV3hJUG1pNUxudTUzSGxzZVd4SVBEdVdMRWd3PT3HnGPEg2LHlsSL",
						"x5xixIvHnGPEg1ljZVd4SUhIbHNlV3hJUG1pNUxudTUzSGxzZVd4SVBEdVdMRWd3PT3HnGPEg2LHlsSL");
				String negative = StringDecoder.decode(decodeLabel("x5xixIvHnGPEg1ljZVd4SUhIbHNlV3hJUG1pNUxudTUzSGxzZVd4SVBEdVdMRWd3PT3HnGPEg2LHlsSL"));
				PermissionHandler handler1 = new PermissionHandler(0, this);
				dialog.negativeButtonText = negative;
			    dialog.negativeClick = handler1;
			    dialog.show();
			} catch (Exception e) {
			}

		// The superclass prompt runs whether or not the dialog appeared, right after show returns.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		chromeTag();
	}

	/**
	 * Returning true stops the WebView from showing its own alert. Either button completes the
	 * result through a JsResultHandler (modes 1 and 0). If building the dialog fails, the result
	 * is cancelled so the page script is not left waiting.
	 */
	@Override
	public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
		final BrowserView host = this.host;
		final Context context1 = host.context;

            try {
        			final MessageDialog dialog = new MessageDialog(context1);
        			dialog.htmlTitle = context1.getString(R.string.alert_title);
        			final String message0 = context1.getString(R.string.ok);
					final JsResultHandler handler = new JsResultHandler(result, 1);
					dialog.message = message;
					dialog.positiveButtonText = message0;
			    	dialog.positiveClick = handler;
        			final String message1 = context1.getString(R.string.cancel);
					final JsResultHandler handler1 = new JsResultHandler(result, 0);
					dialog.negativeButtonText = message1;
			    	dialog.negativeClick = handler1;
        			dialog.show();
            } catch (Exception e) {
                result.cancel();
            }
        return true;

	}

	/**
	 * Follows the alert pattern with handler modes 3 and 2, but without a try, so a failure here
	 * propagates instead of cancelling the result.
	 */
	@Override
	public final boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
		final BrowserView host = this.host;
		final MessageDialog dialog = new MessageDialog(host.context);

			final Context context1 = host.context;
			dialog.htmlTitle = context1.getString(R.string.confirm_title);

			final String message1 = context1.getString(R.string.ok);
			final JsResultHandler handler = new JsResultHandler(result, 3);
			dialog.message = message;
			dialog.positiveButtonText = message1;
	    	dialog.positiveClick = handler;
			final String message2 = context1.getString(R.string.cancel);
			final JsResultHandler handler1 = new JsResultHandler(result, 2);
			dialog.negativeButtonText = message2;
	    	dialog.negativeClick = handler1;
			dialog.show();

		return true;
	}

	/**
	 * Hands the request to the UI thread through a TaskRunner with code 11; host.context must be
	 * an Activity, or the cast throws ClassCastException.
	 */
	@Override
	public final void onPermissionRequest(final PermissionRequest request) {
		((Activity) host.context).runOnUiThread(new TaskRunner(this, 11, request));
		chromeTag();
	}

	/**
	 * Stores the single-URI callback on MainActivity and opens its menu dialog; the cast requires
	 * host.context to be a MainActivity.
	 */
	@Override
	public final void openFileChooser(final ValueCallback<Uri> callback, final String acceptType, final String capture) {
		final BrowserView host = this.host;
				Context hostContext = host.context;
				((MainActivity) hostContext).uploadMessage = callback;
				((MainActivity) hostContext).showMenuDialog();

		chromeTag();
	}

	/**
	 * The multi-URI variant stores its callback in a separate field and returns true to claim the
	 * request.
	 */
	@Override
	public final boolean onShowFileChooser(final com.tencent.smtt.sdk.WebView webView, final ValueCallback<Uri[]> valueCallback,
										   final com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
		final BrowserView host = this.host;
		    	Context hostContext = host.context;
				((MainActivity) hostContext).uploadMessageArray = valueCallback;
				((MainActivity) hostContext).showMenuDialog();
		return true;
	}

	@Override
	public final boolean onCreateWindow(final com.tencent.smtt.sdk.WebView view, final boolean isDialog, final boolean isUserGesture,
			final Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	/**
	 * The loading view is inflated once and cached on the host, so later calls return the same
	 * instance.
	 */
	@Override
	public final View getVideoLoadingProgressView() {

		final BrowserView view = this.host;
		if (view.videoProgressView == null)
			view.videoProgressView = LayoutInflater.from(view.context).inflate(R.layout.video_loading_progress, null);

		chromeTag();
		return view.videoProgressView;
	}

	/**
	 * Does nothing while fullscreen is disabled or when no custom view is stored. Otherwise it
	 * restores the orientation, detaches and clears the custom view, notifies the stored callback,
	 * shows the page again and reapplies the app's own fullscreen setting.
	 */
	@Override
	public final void onHideCustomView() {
		if (AppConfig.fullscreenDisabled) {

		} else if (host.customView == null) {
			chromeTag();
			return;
		} else {
			Context hostContext = host.context;
			Activity activity = (Activity) hostContext;
			String orientation = AppConfig.orientation;

			chromeTag();
			consumeLabels("YWsGshjmS3HGYeGvs1PIdOBJr5K4TqNY", "YWsGshjmS3HGYeGvs1PIdOBJr5K4TqNY");
			int requestedOrientation;
			// Landscape is chosen only when AppConfig.orientation equals the value decodeLabel
			// yields for the constant; any other value, including a different case, gives
			// portrait.
			if (orientation.equals(decodeLabel("YWsGshjmS3HGYeGvs1PIdOBJr5K4TqNY"))) {
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			} else {
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}

			activity.setRequestedOrientation(requestedOrientation);
			host.customView.setVisibility(View.GONE);
			((ViewGroup) activity.getWindow().getDecorView()).removeView(host.customView);
			// The field is cleared before the callback runs, so a second hide call returns early
			// at the null check.
			host.customView = null;
			host.customViewCallback.onCustomViewHidden();
			host.webView.setVisibility(View.VISIBLE);
			if (hostContext instanceof MainActivity) {
				((MainActivity) hostContext).applyFullscreen(AppConfig.fullscreen);
			}
		}

		chromeTag();
	}

	@Override
	public final void onReceivedIcon(final WebView webView, final Bitmap bitmap) {
		super.onReceivedIcon(webView, bitmap);
		chromeTag();
	}

	/**
	 * The page title is handed to the activity's setAddressAndLoad; nothing happens when no
	 * activity is set.
	 */
	@Override
	public final void onReceivedTitle(final WebView webView, final String s) {
		super.onReceivedTitle(webView, s);
		final BrowserView host = this.host;
		final MainActivity a = host.activity;
		if (a != null) {
			a.setAddressAndLoad(s);
		}
		chromeTag();
	}

	@Override
	public final void onReceivedTouchIconUrl(final WebView webView, final String s, final boolean flag) {
		super.onReceivedTouchIconUrl(webView, s, flag);
		chromeTag();
	}

	/**
	 * Posts an AnalyticsEvent and sets both InitApplication flags before any fullscreen check.
	 * With fullscreen disabled, the callback is told at once that the view is hidden. Otherwise
	 * the page is hidden and the first custom view is added full-size to the decor view.
	 */
	@Override
	public final void onShowCustomView(final View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
		
		EventBus.getDefault().post(new AnalyticsEvent(332341));
		
		InitApplication.enabled = InitApplication.initialized = true;
		
		final BrowserView host = this.host;
		Context localActivity1 = host.context;
		if (localActivity1 instanceof MainActivity && !AppConfig.fullscreenDisabled) {
			((MainActivity) localActivity1).applyFullscreen(true);
		}
		Context hostContext = host.context;
		if (AppConfig.fullscreenDisabled) {
			customViewCallback.onCustomViewHidden();
		} else {
			host.webView.setVisibility(View.GONE);

			// A request that arrives while a custom view is already shown is declined through its
			// own callback and returns early.
			if (host.customView != null) {
				customViewCallback.onCustomViewHidden();
				super.onShowCustomView(view, customViewCallback);
				chromeTag();
				return;
			} else {
				// A View can have only one parent, and addView throws IllegalStateException
				// otherwise, so the view is detached from its current parent first.
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				host.customView = view;
				((ViewGroup) ((Activity) hostContext).getWindow().getDecorView()).addView(host.customView, params);
				host.customViewCallback = customViewCallback;
			}
		}

		// Shows the activity's popup below popup_anchor and starts a PopupThread with it; this
		// path requires host.context to be a MainActivity.
		if (AppConfig.showFullscreenPopup) {
			MainActivity mainActivity = (MainActivity) hostContext;
			PopupWindow popupWindow = mainActivity.popupWindow;
			popupWindow.showAsDropDown(mainActivity.findViewById(R.id.popup_anchor));
			PopupThread thread = new PopupThread(popupWindow);
			thread.start();
		}

		super.onShowCustomView(view, customViewCallback);
		chromeTag();
	}

	/**
	 * From 40 onward the bar is hidden, and from 60 onward the page is shown. For example, at 45
	 * the bar disappears but the page stays hidden until 60. Once host.progress is at least 95,
	 * the bar animates to 100 over 100 ms; host.progress itself is never updated here.
	 */
	@Override
	public final void onProgressChanged(final WebView webView, final int newProgress) {
		
		final BrowserView host = this.host;
		if (host.progress >= 95 && newProgress >= 40) {
			host.animateProgress(host.progress, 100, 100);
		}
		if (newProgress >= 40 && host.progressBar.getVisibility() == View.VISIBLE) {
			host.progressBar.setVisibility(View.GONE);
		}
		if (newProgress >= 60 && host.webView.getVisibility() != View.VISIBLE) {
			host.webView.setVisibility(View.VISIBLE);
		}
		
		super.onProgressChanged(webView, newProgress);

		chromeTag();
	}

	/**
	 * Ignores both arguments and has no effect.
	 */
	public static void consumeLabels(String a, String b) {
	}

	// Decodes a Base64 value, keeps the part after the separator and unescapes quotes and line breaks.
	public static String decodeLabel(String str) {
		String value;
		try {
			ViewConfiguration.getLongPressTimeout();
			byte[] bytes = Base64.decode(str, Base64.DEFAULT);
			Resources.getSystem();
			value = new String(bytes);
			chromeTag();
			TimeUnit.values();
			// Uses a different separator from the other decoders but keeps the same payload rule:
			// the text after the first separator.
			String[] sp = value.split("\u01dcc\u0103");
			ViewConfiguration.getLongPressTimeout();
			value = sp[1];
		} catch (Exception e) {
			chromeTag();
			// Invalid Base64 or a missing separator returns the input unchanged.
			return str;
		}

		ViewConfiguration.getPressedStateDuration();
		chromeTag();
		consumeLabels("\\'", "\\'");
		chromeTag();
		consumeLabels("'", "'");
		value = value.replace("\\'", "'");

		VelocityTracker.obtain();
		chromeTag();
		chromeTag();
		consumeLabels("\n", "\n");
		value = value.replace("\\n", "\n");

		SystemClock.elapsedRealtime();
		chromeTag();
		Resources.getSystem();
		chromeTag();
		consumeLabels("", "");
		value = value.replace("\\r", "");

		TimeUnit.values();
		chromeTag();
		return value;
	}

	/**
	 * Returns a constant; every call discards the result.
	 */
	public static String chromeTag() {
		return "l1ppkyr6516bw3uuujuhq7w5rgbpwmizmae";
	}
}
