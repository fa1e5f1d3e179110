/*
 * Reads a ValuePair back in write order: the tagged version first, then the name.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ValuePairCreator implements Parcelable.Creator {
  @Override
  // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel parcel) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    Object readValue = parcel.readValue(Integer.class.getClassLoader());
    // A value that is not an Integer, null included, becomes a null version.
    return new ValuePair((Integer) (!(readValue instanceof Integer) ? null : readValue), parcel.readString());
  }

  @Override
  // android.os.Parcelable.Creator
  public final Object[] newArray(int i) {
    return new ValuePair[i];
  }
}
