/*
 * Parcelable state holding a timestamp, silent and pinned flags, a list of string tags and a
 * NotificationRules. They are written in that order and read back in the same order by
 * NotificationStateCreator.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationState implements Parcelable {
    public static final NotificationStateCreator CREATOR;

    public final long timestamp;

    public final boolean silent;

    public final boolean pinned;

    public final Object tags;

    public final NotificationRules rules;

    public NotificationState(long timestamp, boolean silent, boolean pinned, List tags, NotificationRules rules) {

        this.timestamp = timestamp;

        this.silent = silent;

        this.pinned = pinned;

        this.tags = tags;

        this.rules = rules;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeLong(timestamp);
        parcel.writeInt(silent ? 1 : 0);
        parcel.writeInt(pinned ? 1 : 0);
        // Written with writeStringList, so tags must hold Strings.
        parcel.writeStringList((List)tags);
        // A null rules value is written as null here and replaced by default rules when read.
        parcel.writeParcelable(rules, i);
    }

    static {
        CREATOR = new NotificationStateCreator();
    }

}
