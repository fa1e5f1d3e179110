/*
 * Saved state for DateTimeTextView2: the last uptime offset and the shown date as epoch millis,
 * written after the parent state.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LongPairSavedState extends ViewStateBase {

	public long dateTimeMillis;

	public long zonedEpoch;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		super.writeToParcel(parcel, flags);

		parcel.writeLong(dateTimeMillis);

		// LongPairStateCreator reads these two longs in this same order; swapping either side
		// mixes the values up.
		parcel.writeLong(zonedEpoch);
	}


	public LongPairSavedState(Parcelable superState) {
		super(superState);

	}

	public LongPairSavedState(Parcel parent) {
		super(parent);
	}


	public static final LongPairStateCreator CREATOR = new LongPairStateCreator();
}
