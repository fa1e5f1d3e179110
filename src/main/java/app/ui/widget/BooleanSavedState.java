/*
 * View saved state that adds one boolean to the base state; writeToParcel appends it as 1 or 0
 * after the superclass data, and BooleanSavedStateCreator reads it back in that order.
 */
package app.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.widget.ViewStateBase;

public final class BooleanSavedState extends ViewStateBase {

  public static final BooleanSavedStateCreator CREATOR = new BooleanSavedStateCreator();
  public boolean flag;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
    super.writeToParcel(parcel, flags);
    parcel.writeInt(flag ? 1 : 0);
  }

  public BooleanSavedState(Parcel parcel) {
    super(parcel);
  }

  public BooleanSavedState(Parcelable superState) {
    super(superState);
  }
}
