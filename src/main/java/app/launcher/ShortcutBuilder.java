package app.launcher;

import android.content.Context;
import android.content.Intent;

import app.resources.StringResources;
import app.shortcuts.ShortcutInfo;

import io.leao.nap.NapApp;

/**
 * The launcher shortcuts that the activities pin (ShortcutPinner.requestPin) or push as dynamic
 * shortcuts (HomeActivity). They are built as StringResources builds them for the feed jobs.
 */
public final class ShortcutBuilder {
    private ShortcutBuilder() {
    }

    public static ShortcutInfo createShortcut(Context context, String id, int iconRes, String shortLabel,
            String longLabel, String disabledMessage, Intent intent) {
        return StringResources.createShortcut(context, id, iconRes, shortLabel, longLabel, disabledMessage, intent);
    }

    /**
     * The dynamic shortcut of the feed last asked for (HomeActivity, on pause): it opens the feed in
     * HomeActivity, and its id is "feed#" plus the feed id, the id under which DeferredAction
     * reports it used and SettingsUpdateAction disables it.
     */
    public static ShortcutInfo createRequestShortcut(NapApp app, long feedId, Integer iconStyle, String label) {
        ShortcutInfo shortcut = StringResources.createShortcutData(app, feedId, iconStyle, label);
        shortcut.id = "feed#" + feedId;
        return shortcut;
    }
}
