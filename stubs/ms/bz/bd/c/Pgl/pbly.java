package ms.bz.bd.c.Pgl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the security SDK's foreground tracker (not rebuilt here): registered for the
 * application's activity lifecycle, at() answers the resumed activity, or null when none is.
 */
public class pbly implements Application.ActivityLifecycleCallbacks {
    private static volatile Activity resumed;

    public static Activity at() {
        return resumed;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
