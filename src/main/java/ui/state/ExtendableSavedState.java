/*
 * Extends a parent saved state with a map from string keys to Bundles. writeToParcel writes the
 * count, then a key array, then a Bundle array, after the parent's data. The parcel constructor
 * reads them back in that same order into a new map. Changing the order on either side breaks
 * restore.
 */
package ui.state;

import R.b;
import R.c_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import n.k_2;

public final class ExtendableSavedState extends c_2 {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new b(9);

    public final k_2 childStates;

    public ExtendableSavedState(final Parcelable parcelable) {
        super(parcelable);

        this.childStates = new k_2();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(
            System.identityHashCode(this)
        )
        + " states=" + this.childStates
        + "}";
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        String[] keys;
        Bundle[] states;

        super.writeToParcel(parcel, flags);

        k_2 map = this.childStates;
        // f serves as the entry count, and h and l return the key and the value at each index.
        int size = map.f;

        keys = new String[size];
        states = new Bundle[size];

        int index = 0;

        while (index < size) {
            keys[index] = (String) map.h(index);
            states[index] = (Bundle) map.l(index);

            index += 1;
        }

        parcel.writeInt(size);
        parcel.writeStringArray(keys);
        // Flags 0 are passed to every Bundle written.
        parcel.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(
        final Parcel parcel,
        final ClassLoader classLoader
    ) {
        super(parcel, classLoader);

        int size = parcel.readInt();
        // The size is read first because both arrays must be created at the written length before
        // they can be filled.
        String[] keys = new String[size];

        parcel.readStringArray(keys);

        Bundle[] states = new Bundle[size];

        parcel.readTypedArray(states, Bundle.CREATOR);
        // The map is pre-sized to the stored count, and put fills it in the written order.
        this.childStates = new k_2(size);

        int index = 0;

        while (index < size) {
            k_2 map = this.childStates;

            map.put(keys[index], states[index]);

            index += 1;
        }
    }
}
