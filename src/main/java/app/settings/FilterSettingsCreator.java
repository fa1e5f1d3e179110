/*
 * Rebuilds a FilterSettings from a Parcel, reading the fields in the order
 * FilterSettings.writeToParcel writes them.
 */
package app.settings;

import app.compat.AppUtilsKt;

import N6.w_2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

public final class FilterSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        FilterSettings filterSettings = new FilterSettings();
        filterSettings.exclusive = AppUtilsKt.readBoolean(parcel);
        int size = parcel.readInt();
        // writeArray stores a length and then each element through writeValue. A null array has
        // length -1, which gives null ids and skips the loop.
        filterSettings.ids = size < 0 ? null : new Long[size];
        for (int i = 0; i < size; i++) {
            ((Object[]) filterSettings.ids)[i] = parcel.readValue(Long.class.getClassLoader());
        }
        ArrayList stringArrayList = parcel.createStringArrayList();
        // A null list stays null; otherwise the labels become a HashSet.
        filterSettings.labels = stringArrayList == null ? null : new HashSet(stringArrayList);
        filterSettings.hasRules = AppUtilsKt.readBoolean(parcel);
        filterSettings.inverted = AppUtilsKt.readBoolean(parcel);
        int dataPosition = parcel.dataPosition();
        // writeMap writes -1 for a null map, so a negative size here means rules was null.
        if (parcel.readInt() < 0) {
            filterSettings.rules = null;
        } else {
            // readMap reads the size itself, so step back to it first
            parcel.setDataPosition(dataPosition);
            // The TreeMap gets its comparator from w_2 before readMap fills it.
            TreeMap rules = new TreeMap(new w_2(8));
            parcel.readMap(rules, TreeMap.class.getClassLoader());
            filterSettings.rules = rules;
        }
        Object readValue = parcel.readValue(Long.class.getClassLoader());
        // Anything other than a Long, including a null marker, leaves lastModified null.
        filterSettings.lastModified = readValue instanceof Long ? (Long) readValue : null;
        return filterSettings;
    }

    @Override
    public final Object[] newArray(int i) {
        return new FilterSettings[i];
    }
}
