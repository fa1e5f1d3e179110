/*
 * Parcelable creator for BooleanSavedState, which the Android framework finds through the CREATOR
 * field.
 */
package app.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.AppUtilsKt;

public final class BooleanSavedStateCreator implements Parcelable.Creator {

  @Override
  public final BooleanSavedState createFromParcel(Parcel parcel) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
    BooleanSavedState savedState = new BooleanSavedState(parcel);
    // Runs after the base constructor has consumed the superclass data, matching the write order
    // in writeToParcel.
    savedState.flag = AppUtilsKt.readBoolean(parcel);
    return savedState;
  }

  @Override
  public final BooleanSavedState[] newArray(int size) {
    return new BooleanSavedState[size];
  }
}
