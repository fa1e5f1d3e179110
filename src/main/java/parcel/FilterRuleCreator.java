/*
 * Rebuilds a FilterRule from a parcel by reading the settings and then the two longs, in
 * writeToParcel's order. The readLong calls run left to right, so the first becomes minValue.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings.FilterSettings;
import kotlin.jvm.internal.Intrinsics;

public final class FilterRuleCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Parcelable readParcelable = parcel.readParcelable(FilterSettings.class.getClassLoader());
        FilterSettings filterSettings = (FilterSettings) readParcelable;
        return new FilterRule(filterSettings, parcel.readLong(), parcel.readLong());
    }

    @Override
    public final Object[] newArray(int i) {
        return new FilterRule[i];
    }
}
