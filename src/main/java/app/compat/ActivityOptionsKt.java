/*
 * Passes the options to setPendingIntentBackgroundActivityStartMode with mode 1 and returns what
 * that call returns.
 */
package app.compat;

import android.app.ActivityOptions;

public abstract class ActivityOptionsKt {
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }
}
