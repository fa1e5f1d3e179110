/*
 * Creator that the framework looks up through FlagSavedState.CREATOR to rebuild instances and size
 * arrays of FlagSavedState.
 */
package app.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.AppUtilsKt;

public final class FlagSavedStateCreator implements Parcelable.Creator {

  @Override
  public final FlagSavedState createFromParcel(Parcel parcel) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
    FlagSavedState savedState = new FlagSavedState(parcel);
    // The flag is read only after the base constructor has taken the superclass data, matching
    // writeToParcel.
    savedState.flag = AppUtilsKt.readBoolean(parcel);
    return savedState;
  }

  @Override
  public final FlagSavedState[] newArray(int size) {
    return new FlagSavedState[size];
  }
}
