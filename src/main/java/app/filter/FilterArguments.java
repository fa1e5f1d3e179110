package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.SessionState;

import java.util.HashSet;

/**
 * The saved state that opens the ignore-selection dialog (FilterSearchFragment, LazyProvider case
 * 4): the checked option, the selected ids, the selection state and the previous option.
 */
public final class FilterArguments extends SessionState {
    public static final Parcelable.Creator<FilterArguments> CREATOR = new Parcelable.Creator<FilterArguments>() {
        @Override
        public FilterArguments createFromParcel(Parcel parcel) {
            int duration = parcel.readInt();
            HashSet ids = (HashSet) parcel.readSerializable();
            Integer previousDuration = (Integer) parcel.readValue(Integer.class.getClassLoader());
            Object state = parcel.readValue(FilterArguments.class.getClassLoader());
            return new FilterArguments(duration, ids, state, previousDuration);
        }

        @Override
        public FilterArguments[] newArray(int size) {
            return new FilterArguments[size];
        }
    };

    public FilterArguments(int duration, HashSet ids, Object state, Integer previousDuration) {
        super(duration, ids);
        this.state = state;
        this.previousDuration = previousDuration;
    }
}
