/*
 * A parcelable record of sync timing and retry state with a nested Schedule, built through
 * CreatorFactory(7).
 */
package app.parcel;

import app.parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import app.accent.Schedule;

import kotlin.jvm.internal.Intrinsics;

public final class SyncRecord implements Parcelable {
    public static final Parcelable.Creator<SyncRecord> CREATOR = new CreatorFactory(7);
    public final long startTime;
    public final long endTime;
    public final long lastSeen;
    public final int retryCount;
    public final boolean active;
    public final long createdAt;
    public final long updatedAt;
    public final Schedule schedule;

    public SyncRecord(long startTime, long endTime, long lastSeen, int retryCount, boolean active, long createdAt, long updatedAt, Schedule schedule) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastSeen = lastSeen;
        this.retryCount = retryCount;
        this.active = active;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.schedule = schedule;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Field order is three longs, the retry int, the active byte, two more longs, then the
        // schedule; a reader must follow this order exactly.
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeLong(this.lastSeen);
        parcel.writeInt(this.retryCount);
        // The boolean is stored as one byte, 1 or 0.
        parcel.writeByte(this.active ? (byte) 1 : 0);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        // The nested Schedule is written with its class name and the same write flags.
        parcel.writeParcelable(this.schedule, i);
    }
}
