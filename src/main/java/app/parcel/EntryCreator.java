/*
 * Rebuilds a NamedFlag from a parcel, and makes arrays of it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class EntryCreator implements Parcelable.Creator<NamedFlag> {
    public EntryCreator() {
    }

    public NamedFlag createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        NamedFlag namedFlag = new NamedFlag();
        // Reads in the order NamedFlag.writeToParcel writes: the flag, written as an int, then the
        // label.
        namedFlag.enabled = AppUtilsKt.readBoolean(parcel);
        namedFlag.label = parcel.readString();
        return namedFlag;
    }

    public NamedFlag[] newArray(int i) {
        return new NamedFlag[i];
    }
}
