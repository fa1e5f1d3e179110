/*
 * Parcel factory for NotificationKey. It delegates reads to the NotificationKey(Parcel)
 * constructor and creates typed arrays.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        return new NotificationKey(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationKey[size];
    }
}
