package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.notification5.NotificationRules;

import parcel.FilterRule;

/**
 * Parcelable.Creator chosen by kind; kind 13 reads NotificationRules in the order its
 * writeToParcel writes them: enabled, the two FilterRule lists, priority.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean enabled = parcel.readInt() != 0;
        java.util.List whitelist = parcel.createTypedArrayList(FilterRule.CREATOR);
        java.util.List blacklist = parcel.createTypedArrayList(FilterRule.CREATOR);
        return new NotificationRules(enabled, whitelist, blacklist, parcel.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new NotificationRules[size];
    }
}
