/*
 * Base for this package's saved states: it carries the parent view state as a nested Parcelable
 * rather than in BaseSavedState's own slot.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewStateBase extends View.BaseSavedState {

	public final Parcelable parentState;

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		parcel.writeParcelable(parentState, flags);
	}

	public ViewStateBase(Parcelable parentState) {
		// EMPTY_STATE goes to the superclass; the real parent state is written after the base
		// fields and read back by the Parcel constructor.
		super(EMPTY_STATE);
		this.parentState = parentState;
		} // end constructor

	public ViewStateBase(Parcel parcel) {
		super(parcel);
		Intrinsics.checkNotNullParameter(parcel, "source");
		// Must read at the position writeToParcel wrote it, before any subclass fields.
		this.parentState = parcel.readParcelable(ViewStateBase.class.getClassLoader());
	}

}
