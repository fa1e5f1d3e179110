/*
 * Saved view state holding two nullable Integers after the parent state;
 * NullableIntPairStateCreator reads them back in write order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NullableIntPairSavedState extends ViewStateBase {

	public Integer first;

	public Integer second;

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		// writeValue writes null too, so either value may be absent after restore.
		parcel.writeValue(first);
		parcel.writeValue(second);
	}


	public NullableIntPairSavedState(Parcelable superState) {
		super(superState);

	}

	public NullableIntPairSavedState(Parcel parent) {
		super(parent);
	}


	public static final NullableIntPairStateCreator CREATOR = new NullableIntPairStateCreator();
}
