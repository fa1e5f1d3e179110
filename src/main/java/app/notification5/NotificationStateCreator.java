/*
 * Rebuilds a NotificationState from a parcel in the order NotificationState.writeToParcel writes
 * it. Missing parts are replaced with defaults, so the result never holds null tags or rules.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.AppUtilsKt;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        long timestamp = parcel.readLong();
        boolean silent = AppUtilsKt.readBoolean(parcel);
        boolean pinned = AppUtilsKt.readBoolean(parcel);
        List stringArrayList = parcel.createStringArrayList();
        // A null tag list becomes the empty list.
        if (stringArrayList == null) {
            stringArrayList = EmptyList.INSTANCE;
        }

        Object notificationRules = parcel.readParcelable(NotificationRules.class.getClassLoader());

        NotificationRules notificationRules2 = (NotificationRules) notificationRules;
        // No rules in the parcel gives a fresh default NotificationRules instead of null.
        if (notificationRules == null) {
            notificationRules2 = new NotificationRules();
        }

        NotificationState notificationState = new NotificationState(timestamp, silent, pinned, stringArrayList, notificationRules2);

        return notificationState;
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationState[size];
    }

}
