/*
 * Saved view state carrying one nullable Integer after the parent state; IntSavedStateCreator
 * reads it back in the order writeToParcel writes it.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IntSavedState extends ViewStateBase {

	public Integer value;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		// writeValue keeps null, so an unset index survives the round trip.
		parcel.writeValue(value);
	}

	/** The value under the name that FeedChipLayout gives it. */
	public Integer getSelectedIndex() {
		return value;
	}

	public void setSelectedIndex(Integer selectedIndex) {
		value = selectedIndex;
	}

	public IntSavedState(Parcelable parcelable) {
		super(parcelable);
	}

	/**
	 * Reads only the base part; the creator fills value afterwards.
	 */
	public IntSavedState(Parcel parcel) {
		super(parcel);
	}

	public static final IntSavedStateCreator CREATOR = new IntSavedStateCreator();
}
