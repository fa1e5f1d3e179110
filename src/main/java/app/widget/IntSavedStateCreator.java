/*
 * Rebuilds IntSavedState from a parcel by reading the base state first, then the Integer written
 * after it.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IntSavedStateCreator implements Parcelable.Creator<IntSavedState> {

	@Override
	public final IntSavedState createFromParcel(Parcel parcel) {
		final Parcel source = parcel;
		Intrinsics.checkNotNullParameter(source, "parcel");
		final IntSavedState state = new IntSavedState(source);
		Object object = source.readValue(Integer.class.getClassLoader());
		// A null or non-Integer value becomes null rather than failing.
		state.value = (object instanceof Integer) ? (Integer) object : null;
		return state;
	}

	@Override
	public final IntSavedState[] newArray(int size) {
		return new IntSavedState[size];
	}
}
