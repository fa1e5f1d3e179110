/*
 * Parcelable snapshot of four nullable positions plus the time it was taken, read back through
 * CREATOR.
 */
package app.list;

import app.parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateParcel implements Parcelable {
    public static final Parcelable.Creator<ViewStateParcel> CREATOR = new CreatorFactory(16);
    /**
     * Nanoseconds since boot, including deep sleep, when built with the four-position constructor.
     */
    public final long timestamp;
    public Integer startPosition;
    public Integer endPosition;
    public Integer prevPosition;
    public Integer nextPosition;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The timestamp is written first, then the four positions with writeValue so null stays
        // null. A reader must take them back in this same order.
        parcel.writeLong(this.timestamp);
        parcel.writeValue(this.startPosition);
        parcel.writeValue(this.endPosition);
        parcel.writeValue(this.prevPosition);
        parcel.writeValue(this.nextPosition);
    }

    public ViewStateParcel(Integer n, Integer n2, Integer n3, Integer n4) {
        this(SystemClock.elapsedRealtimeNanos(), n, n2, n3, n4);
    }

    public ViewStateParcel(long l, Integer n, Integer n2, Integer n3, Integer n4) {
        this.timestamp = l;
        this.startPosition = n;
        this.endPosition = n2;
        this.prevPosition = n3;
        this.nextPosition = n4;
    }
}
