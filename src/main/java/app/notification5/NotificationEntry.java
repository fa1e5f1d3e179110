/*
 * Snapshot of one status-bar notification that can cross a Parcel. The StatusBarNotification
 * constructor either fills a placeholder with fixed empty values or copies key, package, tag, id,
 * group and channel details and wraps the notification text in a NotificationInfo. The Parcel
 * constructor restores the same fields, so writeToParcel and it must keep one field order.
 */
package app.notification5;

import android.app.Notification;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;

import app.compat.AppUtilsKt;
import app.notify.util.NotificationUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationEntry implements Parcelable {
    public static final NotificationEntryCreator CREATOR;

    public final String appName;
    public final boolean clearable;
    public final String groupKey;
    // The notification's channel id (API 26+), null before channels and for placeholders.
    public final String channel;
    public final boolean grouped;
    public final NotificationInfo info;
    public final String key;
    public final int notificationId;
    public final String packageName;

    public final long postTime;
    /**
     * Read from the notification extras for one specific package only, otherwise -1. secondaryId
     * follows the same rule with another extras key.
     */
    public final long primaryId;
    public final long secondaryId;
    public final String tag;
    /**
     * 1 or 2 only for that same package when its tag matches one of two fixed strings, otherwise
     * 0, including for placeholders.
     */
    public final int type;
    public final boolean placeholder;
    public final boolean forced;
    /**
     * Starts at Long.MIN_VALUE when built from a notification. It is not final, so it can change
     * after creation, and it is written first in the parcel.
     */
    public long lastShown;

    /**
     * Set to 1 by the notification constructor. The parcel constructor restores whatever value was
     * written.
     */
    public int version;

    public NotificationEntry(StatusBarNotification sbno, long postTime, boolean placeholder, boolean forced) {
        Intrinsics.checkNotNullParameter(sbno, "sbno");

        this.lastShown = Long.MIN_VALUE;

        final String key = sbno.getKey();
        Intrinsics.checkNotNullExpressionValue(key, "getKey(...)");
        this.key = key;

        // Taken from the StatusBarNotification itself. The postTime argument only reaches the
        // NotificationInfo below.
        this.postTime = sbno.getPostTime();

        this.placeholder = placeholder;

        this.forced = forced;

        // A placeholder keeps only key, post time and the two flags. Ids become -1, strings become
        // empty or null, clearable is true and info is null.
        if (placeholder) {

            this.type = 0;

            this.packageName = "";

            this.appName = "";

            this.tag = null;

            this.notificationId = -1;

            this.clearable = true;

            this.groupKey = null;

            this.channel = null;

            this.grouped = false;

            this.primaryId = -1L;

            this.secondaryId = -1L;

            this.info = null;

        } else {

            final String packageName = sbno.getPackageName();

            int n;

            if (Intrinsics.areEqual(packageName, "io.leao.nap")) {

                final String tag = sbno.getTag();

                if (Intrinsics.areEqual(tag, "2______key"))
                    n = 1;

                else if (Intrinsics.areEqual(tag, "6______key"))
                    n = 2;

                else n = 0;

            } else {

                n = 0;
            }

            this.type = n;

            final String packageName2 = sbno.getPackageName();

            Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");

            this.packageName = packageName2;

            this.appName = NotificationUtils.getSourcePackage(sbno);

            this.tag = sbno.getTag();

            this.notificationId = sbno.getId();

            this.clearable = sbno.isClearable();

            this.groupKey = sbno.getGroupKey();

            this.channel = Build.VERSION.SDK_INT >= 26 ? sbno.getNotification().getChannelId() : null;

            final Notification notification = sbno.getNotification();

            Intrinsics.checkNotNullExpressionValue(notification, "getNotification(...)");

            // True only for a group summary that also has a group or sort key. A group plus
            // FLAG_GROUP_SUMMARY gives true, a group without the flag gives false, and the flag
            // with neither key gives false.
            this.grouped = (notification.getGroup() != null || notification.getSortKey() != null) &&
                    (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;

            // getLong returns -1 when the key is absent, so a missing id and any other package
            // give the same value.
            this.primaryId = Intrinsics.areEqual(sbno.getPackageName(), "io.leao.nap") ?
                    sbno.getNotification().extras.getLong("1____key", -1L) : -1L;

            this.secondaryId = Intrinsics.areEqual(sbno.getPackageName(), "io.leao.nap") ?
                    sbno.getNotification().extras.getLong("9____key", -1L) : -1L;
            final Notification notification2 = sbno.getNotification();

            Intrinsics.checkNotNullExpressionValue(notification2, "getNotification(...)");

            this.info = new NotificationInfo(notification2, postTime);
        }

        this.version = 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        Intrinsics.checkNotNullParameter(dest, "parcel");

        // Write order must match the Parcel constructor field for field. Booleans go as 1 or 0
        // ints, read back by the readBoolean call at the same position.
        dest.writeLong(this.lastShown);

        dest.writeString(this.key);

        dest.writeLong(this.postTime);

        dest.writeInt(this.placeholder ? 1 : 0);

        dest.writeInt(this.forced ? 1 : 0);

        dest.writeInt(this.type);

        dest.writeString(this.packageName);

        dest.writeString(this.appName);

        dest.writeString(this.tag);

        dest.writeInt(this.notificationId);

        dest.writeInt(this.clearable ? 1 : 0);

        dest.writeString(this.groupKey);

        dest.writeString(this.channel);

        dest.writeInt(this.grouped ? 1 : 0);

        dest.writeLong(this.primaryId);

        dest.writeLong(this.secondaryId);

        dest.writeParcelable(this.info, flags);

        dest.writeInt(this.version);
    }

    static {
        CREATOR = new NotificationEntryCreator();
    }

    public NotificationEntry(Parcel parcel) {

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        this.lastShown = parcel.readLong();

        final String key = parcel.readString();

        // A null key, package name or app name read from the parcel becomes an empty string, while
        // tag, groupKey and channel stay null.
        this.key = (key != null) ? key : "";

        this.postTime = parcel.readLong();

        this.placeholder = AppUtilsKt.readBoolean(parcel);

        this.forced = AppUtilsKt.readBoolean(parcel);

        this.type = parcel.readInt();

        final String packageName = parcel.readString();

        this.packageName = (packageName != null) ? packageName : "";

        final String appName = parcel.readString();

        this.appName = (appName != null) ? appName : "";

        this.tag = parcel.readString();

        this.notificationId = parcel.readInt();

        this.clearable = AppUtilsKt.readBoolean(parcel);

        this.groupKey = parcel.readString();

        this.channel = parcel.readString();

        this.grouped = AppUtilsKt.readBoolean(parcel);

        this.primaryId = parcel.readLong();

        this.secondaryId = parcel.readLong();

        // Passes its own class loader so the NotificationInfo creator can be found. A null info
        // written earlier reads back as null.
        this.info = (NotificationInfo)parcel.readParcelable(NotificationInfo.class.getClassLoader());

        this.version = parcel.readInt();
    }
}
