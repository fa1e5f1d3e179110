/*
 * Parcelable holder for a version number and an optional id set. It is written as an int followed
 * by the serialized set.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CreatorFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class IdSetState implements Parcelable {
  /**
   * The reading side comes from CreatorFactory, which has to read the same int-then-set order.
   */
  public static final Parcelable.Creator<IdSetState> CREATOR = new CreatorFactory(10);
  public final HashSet ids;
  public final int version;

  public IdSetState(int i, HashSet hashSet) {
    this.version = i;
    this.ids = hashSet;
  }

  /**
   * The no-argument form uses version 1 and a null set.
   */
  public IdSetState() {
    this(1, (HashSet) null);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeInt(this.version);
    parcel.writeSerializable(this.ids);
  }
}
