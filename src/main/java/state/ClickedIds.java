/*
 * Parcelable bundle of clicked ids, a label and two flags. Only the id set and the label are
 * written, so after a parcel round trip both flags come back false.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class ClickedIds implements Parcelable {
  public static final ClickedIdsCreator CREATOR = new ClickedIdsCreator();
  public final HashSet clickedIds;
  public final boolean flagged;
  public final boolean checked;
  public final String label;

  public ClickedIds(HashSet clickedIds, boolean z, String str, boolean z2) {
    // The set is required. The label may be null and is written as null.
    Intrinsics.checkNotNullParameter(clickedIds, "clickedNapplicationIds");
    this.clickedIds = clickedIds;
    this.flagged = z;
    this.label = str;
    this.checked = z2;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeSerializable(this.clickedIds);
    parcel.writeString(this.label);
  }
}
