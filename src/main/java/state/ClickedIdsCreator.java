/*
 * Rebuilds ClickedIds from a parcel, reading the id set and then the label in the order
 * writeToParcel wrote them.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashSet;

public final class ClickedIdsCreator implements Parcelable.Creator {
	@Override
	// android.os.Parcelable.Creator
	public final Object createFromParcel(Parcel parcel) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		Serializable readSerializable = parcel.readSerializable();
		// Anything that is not a HashSet, including null, becomes an empty set. Both flags always
		// start false.
		HashSet hashSet = (HashSet) (readSerializable instanceof HashSet ? readSerializable : null);
		if (hashSet == null) {
			hashSet = new HashSet();
		}
		return new ClickedIds(hashSet, false, parcel.readString(), false);
	}

	@Override
	// android.os.Parcelable.Creator
	public final Object[] newArray(int i) {
		return new ClickedIds[i];
	}
}
