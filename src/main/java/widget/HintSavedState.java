/*
 * Carries the hint string across state saving. The parent's state is nested as a parcelable and
 * the hint follows it, written by writeToParcel and read back in the same order by the parcel
 * constructor, which CREATOR calls.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of HintWatcherEditText: its hint, with the parent's state nested inside.
 */
public final class HintSavedState extends View.BaseSavedState {

    public final Parcelable superState;
    public String hint;

    public HintSavedState(Parcelable superState) {
        // EMPTY_STATE leaves the base empty; superState holds the parent's state.
        super(EMPTY_STATE);
        this.superState = superState;
    }

    HintSavedState(Parcel parcel) {
        super(parcel);
        this.superState = parcel.readParcelable(HintSavedState.class.getClassLoader());
        this.hint = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(superState, flags);
        // writeString accepts null, so an unset hint reads back as null.
        parcel.writeString(hint);
    }

    public static final Parcelable.Creator<HintSavedState> CREATOR = new Parcelable.Creator<HintSavedState>() {
        @Override
        public HintSavedState createFromParcel(Parcel parcel) {
            return new HintSavedState(parcel);
        }

        @Override
        public HintSavedState[] newArray(int size) {
            return new HintSavedState[size];
        }
    };
}
