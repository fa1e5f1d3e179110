/*
 * Rebuilds an OffsetSavedState from a parcel by reading the wrapped parent state first and then
 * the trailing int offset.
 */
package app.overscroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The loader-less variant delegates with a null loader.
        return createFromParcel(parcel, null);
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The loader reads the list's own state nested inside.
        OffsetSavedState offsetSavedState = new OffsetSavedState(parcel, loader);
        // Must be read after the super state to match the order in writeToParcel. Otherwise the
        // offset would be taken from bytes belonging to the parent state.
        offsetSavedState.offset = parcel.readInt();
        return offsetSavedState;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed array required by Parcelable for bulk creation.
        return new OffsetSavedState[i];
    }
}
