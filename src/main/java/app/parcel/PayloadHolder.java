/*
 * Parcels one AccentPalette, which HolderCreator reads back, replacing a null palette with a
 * default one.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.accent.AccentPalette;

import kotlin.jvm.internal.Intrinsics;

public final class PayloadHolder implements Parcelable {
    public static final HolderCreator CREATOR = new HolderCreator();
    public final AccentPalette payload;

    public PayloadHolder(AccentPalette accentPalette) {
        this.payload = accentPalette;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write flags are passed through to the nested palette.
        parcel.writeParcelable(this.payload, i);
    }
}
