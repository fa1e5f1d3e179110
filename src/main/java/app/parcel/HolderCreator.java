/*
 * Rebuilds a PayloadHolder from a parcel by reading its nested AccentPalette.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.accent.AccentPalette;

import kotlin.jvm.internal.Intrinsics;

public final class HolderCreator implements Parcelable.Creator<PayloadHolder> {
    public HolderCreator() {
    }

    public PayloadHolder createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Parcelable m = parcel.readParcelable(AccentPalette.class.getClassLoader());
        // A null palette in the parcel becomes a new default AccentPalette, so a holder read back
        // never holds null.
        if (m == null) {
            m = new AccentPalette();
        }
        return new PayloadHolder((AccentPalette) m);
    }

    public PayloadHolder[] newArray(int i) {
        return new PayloadHolder[i];
    }
}
