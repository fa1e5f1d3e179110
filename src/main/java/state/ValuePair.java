/*
 * Parcelable pair of a nullable version and a name. It is written as a typed value followed by a
 * string.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ValuePair implements Parcelable {
  public static final ValuePairCreator CREATOR = new ValuePairCreator();
  public final String name;
  public final Integer version;

  public ValuePair(Integer version, String name) {
    this.version = version;
    this.name = name;
  }

  /**
   * Defaults to version 3 with no name.
   */
  public ValuePair() {
    this(Integer.valueOf(3), (String) null);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // writeValue tags the value's type, so a null version survives the round trip.
    parcel.writeValue(this.version);
    parcel.writeString(this.name);
  }
}
