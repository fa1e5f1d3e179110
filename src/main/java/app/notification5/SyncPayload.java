/*
 * Mutable container for an extras map, a NotificationEntry and a source string. ExtrasCreator
 * fills it field by field, and writeToParcel writes it in the order map, entry, string.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SyncPayload implements Parcelable {
    public static final ExtrasCreator CREATOR;

    public HashMap extras;

    public NotificationEntry entry;

    public String source;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");

        // A null map is written as a -1 size, the case ExtrasCreator checks for when reading.
        dest.writeMap(this.extras);

        dest.writeParcelable(this.entry, flags);

        dest.writeString(this.source);
    }

    static {
        CREATOR = new ExtrasCreator();
    }

}
