// Stand-in for the lifecycle callbacks of androidx.core's ActivityRecreator (package-private there),
// which SwitchRunnable case 15 names app.recreate.RecreateCallbacks: while an activity is recreated
// below API 28, they watch the old instance and, once it is destroyed and paused without having
// started again, stop it through the activity thread so that it does not linger stopped-less.
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated (DispatchRunnable case 22 sets it), null once handled. */
    public Object activity;
    private Activity recreating;
    private final int recreatingHash;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateCallbacks(Activity recreating) {
        this.recreating = recreating;
        this.recreatingHash = recreating.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (recreating == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (destroyed && !stopQueued && !started && queueStop(a)) {
            stopQueued = true;
            activity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (recreating == a) {
            recreating = null;
            destroyed = true;
        }
    }

    private boolean queueStop(Activity a) {
        try {
            Object token = ActivityRecreator.tokenField.get(a);
            if (token == null || token != activity || a.hashCode() != recreatingHash) {
                return false;
            }
            Object thread = ActivityRecreator.mainThreadField.get(a);
            ActivityRecreator.mainHandler.postAtFrontOfQueue(() -> stop(thread, token));
            return true;
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while fetching field values", t);
            return false;
        }
    }

    private static void stop(Object thread, Object token) {
        try {
            Method method = ActivityRecreator.stopMethod;
            if (method != null) {
                method.invoke(thread, token, false, "AppCompat recreation");
            } else {
                ActivityRecreator.legacyStopMethod.invoke(thread, token, false);
            }
        } catch (RuntimeException e) {
            String message = e.getMessage();
            if (e.getClass() == RuntimeException.class && message != null && message.startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
        }
    }
}
