package app.tabs;

import io.leao.nap.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The app's notification channels: id (the one the notification builders name), importance,
 * name and description, and the light, vibration and badge flags (null keeps the platform's
 * default). NotificationChannelHelper creates them; the two nap-session channels replace each
 * other as the session's visibility setting changes.
 */
public enum NotificationChannelType {
    ChannelGeneral("1_____key", 3, R.string.notification_channel_name, R.string.notification_channel_description, null, null, null),
    ChannelSnooze("2_____key", 4, R.string.notification_channel_name, R.string.notification_channel_description, null, null, null),
    ChannelNapScheduler("3_____key", 3, R.string.notification_channel_name, R.string.notification_channel_description, null, null, null),
    ChannelNapSessionHidden("4_____key", 1, R.string.nap_notification_channel_group, R.string.nap_notification_channel_group_description, false, false, false),
    ChannelNapSessionVisible("5_____key", 2, R.string.nap_notification_channel_group, R.string.nap_notification_channel_group_description, false, false, false);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String channelId;
    public final int importance;
    public final int nameRes;
    public final int descriptionRes;
    public final Boolean enableLights;
    public final Boolean enableVibration;
    public final Boolean showBadge;

    NotificationChannelType(String channelId, int importance, int nameRes, int descriptionRes, Boolean enableLights, Boolean enableVibration, Boolean showBadge) {
        this.channelId = channelId;
        this.importance = importance;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.enableLights = enableLights;
        this.enableVibration = enableVibration;
        this.showBadge = showBadge;
    }
}
