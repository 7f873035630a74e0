/*
 * Startup for the whole process. On creation it stores the application context, a handler on the
 * main looper and the main thread's id in static fields, then loads settings through AppConfig.
 */
package app.browser.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import config.AppConfig;

public class InitApplication extends Application {
    public static Context instance;
    public static Handler mainHandler;
    public static int mainThreadId;
    public static boolean initialized;
    public static boolean enabled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(getMainLooper());
        mainThreadId = Process.myTid();
        AppConfig.loadSettings(this);
    }
}
