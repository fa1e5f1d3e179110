/*
 * A parcelable pair of a boolean flag and a label, read back through EntryCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NamedFlag implements Parcelable {
    public static final EntryCreator CREATOR = new EntryCreator();
    public boolean enabled;
    public String label;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The flag goes out as int 1 or 0, before the label; EntryCreator reads the two in that
        // same order.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeString(this.label);
    }
}
