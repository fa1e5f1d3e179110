/*
 * Bundles four notification-related dependencies and supplies the int bit operations of
 * IntResolver. The fields are assigned once in the constructor and are not read anywhere inside
 * this class. The resolver methods use no field at all; each passes its inputs straight to an
 * AppUtils helper and returns that helper's result.
 */
package app.scheduling;

import app.helpers2.AppUtils;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import scoped.ScopedProvider;
import app.tabs.NotificationChannelHelper;
import app.notification.NapNotifier;

/**
 * Stores the injected preferences, providers and notifier, and implements IntResolver by
 * delegating its bit methods to AppUtils.
 */
public final class NotificationConfig implements swipe.IntResolver {
    public final NapNotifier notifierMain;
    public final NotificationChannelHelper notificationChannelManager;
    public final SharedPreferences sharedPreferences;
    public final ScopedProvider workManagerProvider;

    public NotificationConfig(
            SharedPreferences sharedPreferences,
            ScopedProvider workManagerProvider,
            NotificationChannelHelper notificationChannelManagerProvider,
            NapNotifier notifierMain
    ) {
        super();
        // Any null argument fails construction, so every field is non-null afterwards.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(workManagerProvider, "workManagerProvider");
        // The provider parameter is reported under the name notificationChannelManager.
        Intrinsics.checkNotNullParameter(notificationChannelManagerProvider, "notificationChannelManager");
        Intrinsics.checkNotNullParameter(notifierMain, "notifierMain");
        this.sharedPreferences = sharedPreferences;
        this.workManagerProvider = workManagerProvider;
        this.notificationChannelManager = notificationChannelManagerProvider;
        this.notifierMain = notifierMain;
    }

    @Override
    public final int sizeOf(Integer getter) {
        // This takes a boxed Integer, while combine takes two primitive ints.
        return AppUtils.getHighBits(getter);
    }

    @Override
    public final int toIntValue(Integer getter) {
        return AppUtils.getLowBits(getter);
    }

    @Override
    public final int combine(int state, int setter) {
        // The argument order is kept: state goes first and setter second to packTagBits.
        return AppUtils.packTagBits(state, setter);
    }
}
