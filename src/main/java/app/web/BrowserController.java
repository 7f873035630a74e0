/*
 * Wires a platform WebView, its progress bar and the hosting activity into one controller. The
 * constructor creates the page client, a fullscreen chrome client and a script bridge, reads the
 * stored text zoom, configures the WebView settings and the progress bar, and only then attaches
 * both clients. The public fields (custom view, its callback, the video progress view, progress)
 * are open to the clients built with this controller. animateProgress drives the bar through one
 * reusable animator, and decodeValue turns encoded constants into the names handed to the WebView.
 */
package app.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import display.ColorHelper;
import config.AppConfig;
import app.share.PageWebClient;

import app.browser.ui.InitApplication;
import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;
import client.browser.home.views.SystemBrowserView;

public final class BrowserController {

	public View customView;
	public WebChromeClient.CustomViewCallback customViewCallback;

	/**
	 * The single animator animateProgress keeps; each call replaces it, cancelling the previous
	 * one first if it is still running.
	 */
	public ValueAnimator progressAnimator;
	public final Context context;
	public final SystemBrowserView webView;
	public WebSettings settings;
	public final ProgressBar progressBar;
	public int progress = 0;
	public View videoProgressView;
	public final MainActivity activity;

	/**
	 * Takes the activity twice: a becomes activity and c becomes context. The clients are created
	 * before any field is assigned but are attached only at the end of the constructor, after
	 * every setting below is applied.
	 */
	@SuppressWarnings("deprecation")
	public BrowserController(MainActivity a, SystemBrowserView w, ProgressBar p, MainActivity c) {
		new ArrayList<>();
		PageWebClient webViewClient = new PageWebClient(1, this);
		FullscreenChromeClient chromeClient = new FullscreenChromeClient(this);
		activity = a;
		webView = w;
		progressBar = p;
		context = c;
		settings = webView.getSettings();
		JsBridge bridge = new JsBridge(this);
		browserTag();
		// The bridge is registered under a name decoded from the constant; page scripts reach
		// JsBridge's methods through that name.
		webView.addJavascriptInterface(bridge, StringDecoder.decode(decodeValue("x5THlMSJ7p+IY8SJWWNlVXhJUEhsc2VXeElOcVlYWmhYMjlpYXNlV3g1YkVnMlpqeElNPe6fiGPEiceYZcSL")));
		settings.setBlockNetworkImage(false);
		// Without the application instance the constructor stops here with IllegalStateException,
		// before zoom or any other setting is applied.
		Context appContext = InitApplication.instance;
		if (appContext == null) {
			throw new IllegalStateException();
		} else {
			int textZoom = ColorHelper.textZoom;
			SharedPreferences preferences = AppConfig.preferences;

			browserTag();
			SystemClock.elapsedRealtime();
			// Creates the preferences on first use and stores them in AppConfig, so later readers,
			// including the zoom reset below, reuse the same instance.
			if (preferences == null) {
				preferences = AppConfig.preferences = appContext.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
			}

			browserTag();
			Thread.yield();
			// Reads the zoom stored under "ts", falling back to the current ColorHelper value, and
			// writes the result back to ColorHelper.textZoom.
			textZoom = ColorHelper.textZoom = preferences.getInt("ts", textZoom);
			// Values below 50 count as invalid. For example, a stored 30 is reset to 100 and that
			// 100 is committed back, so the next start reads 100 directly; commit writes
			// synchronously.
			if (textZoom < 50) {
				ColorHelper.textZoom = 100;
				Context initContext = InitApplication.instance;
				if (initContext == null) {
					throw new IllegalStateException();
				}

				int value = ColorHelper.textZoom;
				SharedPreferences zoomPreferences = AppConfig.preferences;
				if (zoomPreferences == null) {
					zoomPreferences = AppConfig.preferences = initContext.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
				}

				zoomPreferences.edit().putInt("ts", value).commit();
			}

			int zoom = ColorHelper.textZoom;
			// Applies the zoom after any reset, so the WebView never gets a value below 50.
			settings.setTextZoom(zoom);
			WebSettings webSettings = w.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setSupportZoom(false);
			webSettings.setBuiltInZoomControls(false);
			webSettings.setDisplayZoomControls(false);
			webSettings.setUseWideViewPort(true);
			webSettings.setSupportMultipleWindows(false);
			webSettings.setLoadWithOverviewMode(true);
			String userAgent = AppConfig.userAgent;
			browserTag();
			consumePair("", "");
			// An empty user agent leaves the WebView's default in place; any other value replaces
			// it.
			if (!"".equals(userAgent)) {
				webSettings.setUserAgentString(
						AppConfig.userAgent);
			}

			int cacheMode;
			// With caching enabled the normal cache policy applies; otherwise every load bypasses
			// the cache.
			if (AppConfig.cacheEnabled) {
				w.getContext();
				cacheMode = WebSettings.LOAD_DEFAULT;
			} else {
				cacheMode = WebSettings.LOAD_NO_CACHE;
			}

			webSettings.setCacheMode(cacheMode);
			webSettings.setDatabaseEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setGeolocationEnabled(true);
			webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
			Context applicationContext = w.getContext().getApplicationContext();
			browserTag();
			Thread.currentThread();
			// Creates or opens an app directory whose name is decoded from the constant; the
			// returned path is discarded, so the only effect is that the directory exists.
			applicationContext.getDir(
					StringDecoder.decode(decodeValue("7p+IZsSL7p+IY8SJWXNPNnhJWEhsc2VXeElOallXTm9aY2VXeDViRWc4TzV4NWpFaFE9Pe6fiGPEiceWx5jEjQ==")), Context.MODE_MULTI_PROCESS)
					.getPath();
			Context databaseContext = w.getContext();
			browserTag();
			consumePair("ZGLEje6fiGPEiVljTzZ4SWZIbHNlV3hJTmtZWFJoWW1GelpjZVd4NWJFZzhPNXc3bkVodz097p+IY8SJZmTEjw==", "ZGLEje6fiGPEiVljTzZ4SWZIbHNlV3hJTmtZWFJoWW1GelpjZVd4NWJFZzhPNXc3bkVodz097p+IY8SJZmTEjw==");
			// The database path points at another app directory whose name is decoded the same
			// way.
			webSettings.setDatabasePath(databaseContext.getDir(StringDecoder.decode(decodeValue("ZGLEje6fiGPEiVljTzZ4SWZIbHNlV3hJTmtZWFJoWW1GelpjZVd4NWJFZzhPNXc3bkVodz097p+IY8SJZmTEjw==")), Context.MODE_MULTI_PROCESS).getPath());
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			webSettings.setLoadsImagesAutomatically(true);
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			w.setEnabled(true);
			w.requestFocus();
			w.requestFocus(View.FOCUS_DOWN);
			w.requestFocusFromTouch();
			p.setProgress(0);
			// A 0–100 range matches the percentage values that progress callbacks report.
			p.setMax(100);
			p.setBackgroundColor(Color.rgb(86, 146, 165));
			p.setPadding(-5, 0, -5, 0);
			p.setSecondaryProgress(0);
			// The clients are attached last, so no callback can arrive before the settings above
			// are in place.
			w.setWebViewClient(webViewClient);
			w.setWebChromeClient(chromeClient);
			browserTag();
		}
	}

	/**
	 * Update listeners are removed before cancelling so the old animator stops pushing values to
	 * the bar. A new animator then runs from `from` to `to` over `duration` ms with deceleration.
	 * For example, 95→100 over 100 ms slows as it nears 100.
	 */
	public final void animateProgress(int from, int to, int duration) {
		if (progressAnimator != null && progressAnimator.isRunning()) {
			progressAnimator.removeAllUpdateListeners();
			progressAnimator.cancel();
		}

		progressAnimator = ValueAnimator.ofInt(from, to);
		progressAnimator.addUpdateListener(new ProgressUpdater(0, this));
		progressAnimator.addListener(new ProgressListener(0, this));
		progressAnimator.setDuration(duration);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.start();

		browserTag();
	}

	// Decodes a Base64 value, keeps the part after the separator and unescapes quotes and line breaks.
	public static String decodeValue(String str) {
		String value;
		try {
			Thread.yield();
			byte[] bytes = Base64.decode(str, Base64.DEFAULT);
			Thread.yield();
			value = new String(bytes);
			browserTag();
			SystemClock.uptimeMillis();
			// The payload is the element after the first separator. Without a separator the array
			// has one element, sp[1] throws, and the catch below handles it.
			String[] sp = value.split("\ue7c8c\u0109");
			ViewConfiguration.getLongPressTimeout();
			value = sp[1];
		} catch (Exception e) {
			browserTag();
			// On any failure, whether invalid Base64 or a missing separator, the input is returned
			// unchanged, so callers pass the raw constant on.
			return str;
		}

		Executors.defaultThreadFactory();
		browserTag();
		Executors.defaultThreadFactory();
		browserTag();
		Looper.getMainLooper();
		// Unescapes in a fixed order: escaped quotes first, then escaped newlines, then escaped
		// carriage returns.
		value = value.replace("\\'", "'");

		browserTag();
		Parcel.obtain();
		browserTag();
		Looper.getMainLooper();
		value = value.replace("\\n", "\n");

		System.currentTimeMillis();
		browserTag();

		SystemClock.elapsedRealtime();
		browserTag();
		Thread.yield();
		// Escaped carriage returns are dropped rather than turned into real ones, so only "\n"
		// line breaks survive.
		value = value.replace("\\r", "");

		System.currentTimeMillis();
		browserTag();
		return value;
	}

	/**
	 * Ignores both arguments and has no effect.
	 */
	public static void consumePair(String a, String b) {
		
	}

	/**
	 * Returns a constant; every call in these files discards the result.
	 */
	public static String browserTag() {
		return "aojpssjrjawe05qu8immjryahs";
	}
}
