/*
 * Builds a high-priority, auto-cancelling notification from two string resources and passes it to
 * TabSyncManager.launchRequest with a key, the value 0 and a LazyProvider bound to this notifier.
 * The second string serves both as the short text and as the expanded big text. A content intent
 * from StringResources opens the app when the notification is tapped. The inherited context must
 * be a NapApp, or the cast throws.
 */
package app.notification2;

import app.tabs.NotificationChannelType;
import app.tabs.NotificationChannelHelper;
import app.tabs.TabSyncManager;

import app.ui.settings.LazyProvider;

import androidx.core.app.NotificationCompat;

import app.realm.RealmFlowHolder;

import android.app.NotificationManager;
import android.app.PendingIntent;

import io.leao.nap.NapApp;

import app.resources.StringResources;

public final class SessionNotifier extends TabSyncManager {
    public final void showNotification() {
        NapApp napApp = (NapApp) this.context;
        String string = napApp.getString(2131886554);
        String string2 = napApp.getString(2131886553);
        PendingIntent contentIntent = StringResources.createContentIntent(napApp);
        NotificationChannelType channelType = NotificationChannelType.ChannelNapSessionHidden;
        // The builder is tied to the channel id given here; on Android 8.0 and later, that channel
        // decides importance.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(napApp, "1_____key");
        builder.setSmallIcon(2131230989);
        builder.setContentTitle(string);
        builder.setContentText(string2);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(string2);
        builder.setStyle(style);
        builder.setContentIntent(contentIntent);
        // The priority setting takes effect only below Android 8.0, where channels do not exist.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Notification.FLAG_AUTO_CANCEL.
        builder.setAutoCancel(true);
        launchRequest("5______key", 0, builder, new LazyProvider(2, this));
    }

    public SessionNotifier(NapApp napApp, RealmFlowHolder realmFlowHolder, NotificationManager notificationManager, NotificationChannelHelper notificationChannelHelper) {
        super(napApp, realmFlowHolder, notificationManager, notificationChannelHelper);
    }
}
