/*
 * Rebuilds NullableIntPairSavedState from a parcel: base state first, then first and second in
 * write order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NullableIntPairStateCreator implements Parcelable.Creator<NullableIntPairSavedState> {

	@Override
	public final NullableIntPairSavedState createFromParcel(Parcel parcel) {
		final Parcel source = parcel;
		Intrinsics.checkNotNullParameter(source, "parcel");
		final NullableIntPairSavedState state = new NullableIntPairSavedState(source);
		Object object = source.readValue(Integer.class.getClassLoader());
		// Anything not an Integer, including null, becomes null.
		state.first = (object instanceof Integer) ? (Integer) object : null;
		// This read must follow the first, since the parcel is read sequentially.
		object = source.readValue(Integer.class.getClassLoader());
		state.second = (object instanceof Integer) ? (Integer) object : null;
		return state;
	}

	@Override
	public final NullableIntPairSavedState[] newArray(int size) {
		return new NullableIntPairSavedState[size];
	}

	}
