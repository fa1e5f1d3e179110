/*
 * Parcel factory for NotificationEntry. It delegates every field read to the
 * NotificationEntry(Parcel) constructor and creates typed arrays.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationEntryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        return new NotificationEntry(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationEntry[size];
    }

}
