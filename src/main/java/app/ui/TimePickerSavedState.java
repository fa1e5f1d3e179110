/*
 * Saves a time picker's view state to a Parcel: hour, minute, an optional amPm flag, the
 * isHourMode flag, a history list and a mode. The Parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them, after the superclass state, so the two must change
 * together.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.CreatorFactory;

import java.util.ArrayList;

public final class TimePickerSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<TimePickerSavedState> CREATOR = new CreatorFactory(9);
    public final ArrayList historyList;
    public final Boolean amPm;
    public final int hour;
    public final int mode;
    public final int minute;
    public final boolean isHourMode;

    public TimePickerSavedState(Parcelable parcelable, int hour, int minute, Boolean amPm, boolean isHourMode,
                                ArrayList historyList, int mode) {
        super(parcelable);
        this.hour = hour;
        this.minute = minute;
        this.amPm = amPm;
        this.isHourMode = isHourMode;
        this.historyList = historyList;
        this.mode = mode;
    }

    public TimePickerSavedState(Parcel parcel) {
        super(parcel);
        hour = parcel.readInt();
        minute = parcel.readInt();
        // amPm goes through writeValue and readValue, so a null Boolean survives the round trip.
        amPm = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        // The boolean travels as an int, with 1 for true and 0 for false.
        isHourMode = parcel.readInt() == 1;
        // List elements are restored with this class's loader.
        historyList = parcel.readArrayList(TimePickerSavedState.class.getClassLoader());
        mode = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeValue(amPm);
        dest.writeInt(isHourMode ? 1 : 0);
        dest.writeList(historyList);
        dest.writeInt(mode);
    }
}
