/*
 * Holds the nap-session notification settings in public mutable fields loaded from
 * SharedPreferences at construction. NapNotifier.updateNotification mutates them through a block
 * and writes three of them back under the same keys.
 */
package app.notification;

import app.helpers2.AppUtils;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.resources.StringResources;

import swipe.IntResolver;

public final class NotificationSettings implements IntResolver {
    public final SharedPreferences preferences;
    public boolean showInNotifications;
    public int napDurationMinutes;
    public int napRepeatCount;
    public boolean vibrateEnabled;
    /**
     * enabled is never loaded from preferences, so it starts false on every construction until an
     * update block sets it.
     */
    public boolean enabled;

    public NotificationSettings(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
        // Defaults are duration 0, repeat count 0 and vibrate true; with a duration of 0,
        // updateNotification does not build the session notification.
        this.napDurationMinutes = sharedPreferences.getInt("13_key", 0);
        this.napRepeatCount = sharedPreferences.getInt("14_key", 0);
        this.vibrateEnabled = sharedPreferences.getBoolean("29_key", true);
        this.showInNotifications = StringResources.getBooleanFlag(sharedPreferences);
    }

    /**
     * The IntResolver overrides delegate to AppUtils bit helpers and read none of the settings
     * fields.
     */
    @Override
    public final int toIntValue(Integer num) {
        return AppUtils.getLowBits(num);
    }

    @Override
    public final int combine(int i, int i2) {
        return AppUtils.packTagBits(i, i2);
    }

    @Override
    public final int sizeOf(Integer num) {
        return AppUtils.getHighBits(num);
    }
}
