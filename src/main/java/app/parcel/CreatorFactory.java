/*
 * Rebuilds parcelled objects of five classes, choosing the class by the kind fixed when the
 * creator is made. createFromParcel and newArray switch on the same kinds, so one creator only
 * ever produces one class. Each read must follow the writer's field order exactly, because a
 * Parcel carries no field names.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.episodes.Insets;
import app.episodes.Insets2;
import app.list.ViewStateParcel;
import app.ui.TimePickerSavedState;

import java.util.HashSet;

import state.IdSetState;

/**
 * One Parcelable.Creator for several classes, chosen by kind: 9 TimePickerSavedState, 10 IdSetState,
 * 12 Insets, 13 Insets2, 16 ViewStateParcel. Each reads the fields in the order its class writes them.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 9:
                return new TimePickerSavedState(parcel);
            case 10:
                // Kind 10 is an int followed by a serialized HashSet, read in that order.
                return new IdSetState(parcel.readInt(), (HashSet) parcel.readSerializable());
            case 12:
                return new Insets(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                        parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 13:
                return new Insets2(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 16:
                // Kind 16 is a long and then four boxed Integers read with readValue, so any of
                // the four can come back null.
                return new ViewStateParcel(parcel.readLong(), (Integer) parcel.readValue(Integer.class.getClassLoader()),
                        (Integer) parcel.readValue(Integer.class.getClassLoader()),
                        (Integer) parcel.readValue(Integer.class.getClassLoader()),
                        (Integer) parcel.readValue(Integer.class.getClassLoader()));
            // Any kind other than 9, 10, 12, 13 or 16 throws at once instead of returning null.
            default:
                throw new IllegalArgumentException("Unknown creator kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 9:
                return new TimePickerSavedState[size];
            case 10:
                return new IdSetState[size];
            case 12:
                return new Insets[size];
            case 13:
                return new Insets2[size];
            case 16:
                return new ViewStateParcel[size];
            default:
                throw new IllegalArgumentException("Unknown creator kind " + kind);
        }
    }
}
