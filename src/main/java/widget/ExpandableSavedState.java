/*
 * Carries the expanded flag across state saving. writeToParcel writes the base state, then the
 * nested parent state, then the flag as an int, and the parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of ExpandableIconDoubleLineButtonAccentColorLayout: the expanded flag, with the
 * parent's state nested inside.
 */
public final class ExpandableSavedState extends View.BaseSavedState {

    public final Parcelable superState;
    public boolean expanded;

    public ExpandableSavedState(Parcelable superState) {
        // EMPTY_STATE leaves the base empty; the parent's state travels in superState instead.
        super(EMPTY_STATE);
        this.superState = superState;
    }

    ExpandableSavedState(Parcel parcel) {
        super(parcel);
        this.superState = parcel.readParcelable(ExpandableSavedState.class.getClassLoader());
        // Any nonzero int reads back as true.
        this.expanded = parcel.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(superState, flags);
        parcel.writeInt(expanded ? 1 : 0);
    }

    public static final Parcelable.Creator<ExpandableSavedState> CREATOR = new Parcelable.Creator<ExpandableSavedState>() {
        @Override
        public ExpandableSavedState createFromParcel(Parcel parcel) {
            return new ExpandableSavedState(parcel);
        }

        @Override
        public ExpandableSavedState[] newArray(int size) {
            return new ExpandableSavedState[size];
        }
    };
}
