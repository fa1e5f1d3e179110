/*
 * Bundles the Realm manager, SharedPreferences and filter settings cache that
 * ConfigurationSyncAction reads when it builds the state sent over IPC. It also implements
 * IntResolver with the same AppUtils delegations as NotificationSettings.
 */
package app.rules.store;

import app.settings.FilterSettingsCache;
import app.nap.session.RealmManager;
import app.helpers2.AppUtils;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import swipe.IntResolver;

public final class ConfigurationManager implements IntResolver {
    public final FilterSettingsCache filterDataManager;
    /**
     * ConfigurationSyncAction reads this directly for the automatic interruption-mode and silent
     * outgoing-call flags.
     */
    public final SharedPreferences sharedPreferences;
    public final RealmManager realmHandler;

    public ConfigurationManager(RealmManager realmManager, SharedPreferences sharedPreferences, FilterSettingsCache filterSettingsCache) {
        Intrinsics.checkNotNullParameter(realmManager, "realmHandler");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(filterSettingsCache, "filterDataManager");
        this.realmHandler = realmManager;
        this.sharedPreferences = sharedPreferences;
        this.filterDataManager = filterSettingsCache;
    }

    /**
     * None of the three IntResolver overrides touches the stored fields.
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
