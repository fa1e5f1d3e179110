/*
 * Parcelable record of a notification key with an optional tag and two timestamps, written and
 * read in the order key, tag, created, updated.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationKey implements Parcelable {
    public static final NotificationKeyCreator CREATOR;
    public final long createdAt;
    public final String key;
    public final String tag;
    public final long updatedAt;

    /**
     * tag may be null here. sbnoKey is checked and throws if null.
     */
    public NotificationKey(String sbnoKey, String tag, long createdAt, long updatedAt) {
        Intrinsics.checkNotNullParameter(sbnoKey, "sbnoKey");
        this.key = sbnoKey;
        this.tag = tag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.key);
        parcel.writeString(this.tag);

        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
    }

    static {
        CREATOR = new NotificationKeyCreator();
    }

    public NotificationKey(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        final String key = parcel.readString();
        this.key = (key != null) ? key : "";

        final String tag = parcel.readString();
        // A null key or tag from the parcel becomes an empty string. So a key built with a null
        // tag comes back with an empty tag after a round trip.
        this.tag = (tag != null) ? tag : "";

        this.createdAt = parcel.readLong();
        this.updatedAt = parcel.readLong();
    }
}
