package app.notification2;

import tabs.ChannelType;
import app.tabs.NotificationChannelHelper;
import app.tabs.TabSyncManager;

import app.ui.settings.LazyProvider;

import compat.ExpandedTextStyle;
import compat.NotificationBuilder;

import app.realm.RealmFlowHolder;

import android.app.NotificationManager;
import android.app.PendingIntent;

import io.leao.nap.NapApp;

import app.resources.StringResources;

public final class SessionNotifier extends TabSyncManager {
    /**
     * Builds the session notification with a title, text and a tap intent.
     */
    public final void showNotification() {
        NapApp napApp = (NapApp) this.context;
        String string = napApp.getString(2131886554);
        String string2 = napApp.getString(2131886553);
        PendingIntent contentIntent = StringResources.createContentIntent(napApp);
        ChannelType channelType = ChannelType.ChannelNapSessionHidden;
        NotificationBuilder builder = new NotificationBuilder(napApp, "1_____key");
        builder.notification.icon = 2131230989;
        builder.contentTitle = NotificationBuilder.limitLength(string);
        builder.contentText = NotificationBuilder.limitLength(string2);
        ExpandedTextStyle style = new ExpandedTextStyle(0);
        // The expanded style repeats the content text.
        style.text = NotificationBuilder.limitLength(string2);
        builder.setStyle(style);
        builder.contentIntent = contentIntent;
        builder.applyDefaults();
        // 16 matches Notification.FLAG_AUTO_CANCEL.
        builder.addFlags(16);
        launchRequest("5______key", 0, builder, new LazyProvider(2, this));
    }

    public SessionNotifier(NapApp napApp, RealmFlowHolder realmFlowHolder, NotificationManager notificationManager, NotificationChannelHelper notificationChannelHelper) {
        super(napApp, realmFlowHolder, notificationManager, notificationChannelHelper);
    }
}
