package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import customview.SavedStateBase;
import customview.SavedStateCreator;

public final class SheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SheetSavedState> CREATOR = new SavedStateCreator(1);
    public final boolean skipsHalfExpanded;
    public final boolean hideable;
    public final boolean savedFlag;
    public final int state;
    public final int savedHeight;

    public SheetSavedState(AbsSavedState superState, BottomSheetBehavior behavior) {
        super(superState);
        this.state = behavior.getState();
        this.savedHeight = behavior.e_2;
        this.skipsHalfExpanded = behavior.b;
        this.hideable = behavior.I;
        this.savedFlag = behavior.J;
    }

    public SheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.savedHeight = parcel.readInt();
        // Booleans travel as ints; only 1 reads back as true, so any other stored value becomes
        // false.
        this.skipsHalfExpanded = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.savedFlag = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.savedHeight);
        parcel.writeInt(this.skipsHalfExpanded ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.savedFlag ? 1 : 0);
    }
}
