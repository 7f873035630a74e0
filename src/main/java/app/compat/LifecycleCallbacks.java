/*
 * Implements every activity lifecycle hook as a no-op, so registering it with an Application
 * changes nothing about activities. Its only state is the public value field, which other code
 * sets and reads.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that hold a token (TaskRunner case 1 stores it, case 2 unregisters them).
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object value;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
