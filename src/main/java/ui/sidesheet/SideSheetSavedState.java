/*
 * Parcelable saved state for a side sheet that appends the behavior's state int after the
 * superclass data.
 */
package ui.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends R.c_2 {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new R.b(8);
    public final int sheetState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.sheetState = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The superclass writes first, so the parcel constructor reads the int last; these two
        // orders must stay matched.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.sheetState);
    }

    public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
        super(absSavedState);
        this.sheetState = sideSheetBehavior.getState();
    }
}
