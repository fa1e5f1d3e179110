/*
 * A parcelable bundle of a version, a sorted key set, an item list, a count and a tag list, built
 * through CreatorFactory(6).
 */
package app.parcel;

import app.parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;
import java.util.List;
import java.util.TreeSet;

public final class Snapshot implements Parcelable {
    public static final Parcelable.Creator<Snapshot> CREATOR = new CreatorFactory(6);
    public final int version;
    public final TreeSet keys;
    public final AbstractList items;
    public final int count;
    public final List tags;

    public Snapshot(int version, TreeSet keys, AbstractList items, int count, List tags) {
        this.version = version;
        this.keys = keys;
        this.items = items;
        this.count = count;
        this.tags = tags;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Written as version, keys, items, count, tags; whatever reads this must consume the
        // fields in that order. The TreeSet goes through Java serialization, while items and tags
        // are written as typed lists of Parcelables.
        parcel.writeInt(this.version);
        parcel.writeSerializable(this.keys);
        parcel.writeTypedList(this.items);
        parcel.writeInt(this.count);
        parcel.writeTypedList(this.tags);
    }
}
