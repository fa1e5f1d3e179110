package app.overscroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        OffsetSavedState offsetSavedState = new OffsetSavedState(parcel);
        // The offset is read after the superclass state, the same order writeToParcel writes them.
        offsetSavedState.offset = parcel.readInt();
        return offsetSavedState;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new OffsetSavedState[i];
    }
}
