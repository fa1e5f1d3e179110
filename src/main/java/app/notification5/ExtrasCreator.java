/*
 * Rebuilds a SyncPayload from a parcel in the order SyncPayload.writeToParcel writes it: extras
 * map, then entry, then source string.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ExtrasCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        final SyncPayload syncPayload = new SyncPayload();

        // Saved so the size peek below can be undone.
        final int dataPosition = parcel.dataPosition();

        final HashMap extras;

        // A negative size marks a map that was written as null.
        if (parcel.readInt() < 0) extras = null;

        else {

            // Rewinds so readMap reads the size itself. For example, a written size of 2 is read
            // once by the check above, again by readMap, and then two key-value pairs follow.
            parcel.setDataPosition(dataPosition);

            extras = new HashMap();

            parcel.readMap(extras, HashMap.class.getClassLoader());
        }

        syncPayload.extras = extras;

        syncPayload.entry = (NotificationEntry) parcel.readParcelable(NotificationEntry.class.getClassLoader());

        syncPayload.source = parcel.readString();

        return syncPayload;
    }

    @Override
    public final Object[] newArray(int size) {
        return new SyncPayload[size];
    }
}
