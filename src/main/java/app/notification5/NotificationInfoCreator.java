/*
 * Parcel factory for NotificationInfo. createFromParcel hands the parcel to the
 * NotificationInfo(Parcel) constructor, and newArray creates typed arrays.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        return new NotificationInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationInfo[size];
    }

}
