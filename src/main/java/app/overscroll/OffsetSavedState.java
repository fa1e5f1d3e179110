/*
 * Saved view state that wraps the RecyclerView's own state and adds one int offset. The offset is
 * written after the parent state so SavedStateCreator can read both back in the same order.
 */
package app.overscroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import androidx.customview.view.AbsSavedState;

public final class OffsetSavedState extends AbsSavedState {
    /**
     * Parcelable lookup requires this static field to be named CREATOR.
     */
    public static final SavedStateCreator CREATOR = new SavedStateCreator();
    public int offset;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.offset);
    }

    public OffsetSavedState(Parcel source) {
        super(source);
    }

    /**
     * The parcel constructors restore only the superclass state. The offset is read afterwards by
     * the creator.
     */
    public OffsetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public OffsetSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
