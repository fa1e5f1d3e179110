/*
 * Rebuilds LongPairSavedState by reading the base state, then dateTimeMillis and zonedEpoch in the
 * order they were written.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LongPairStateCreator implements Parcelable.Creator<LongPairSavedState> {

	@Override
	public final LongPairSavedState createFromParcel(Parcel parcel) {
		final Parcel source = parcel;
		Intrinsics.checkNotNullParameter(source, "source");
		final LongPairSavedState state = new LongPairSavedState(source);
		state.dateTimeMillis = source.readLong();

		// A zonedEpoch of 0 means no date was saved.
		state.zonedEpoch = source.readLong();

		return state;
	}

	@Override
	public final LongPairSavedState[] newArray(int size) {
		return new LongPairSavedState[size];
	}
}
