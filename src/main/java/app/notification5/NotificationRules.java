/*
 * Parcelable set of rules: an enabled flag, two lists written as typed parcelable lists, and a
 * priority. The no-argument constructor gives defaults: disabled, both lists empty, priority 0.
 */
package app.notification5;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedCreator;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRules implements Parcelable {
    public static final Parcelable.Creator<NotificationRules> CREATOR;

    public final boolean enabled;

    public final Object whitelist;

    public final Object blacklist;

    public final int priority;

    public NotificationRules(boolean enabled, List whitelist, List blacklist, int priority) {
        this.enabled = enabled;
        this.whitelist = whitelist;
        this.blacklist = blacklist;
        this.priority = priority;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeInt(enabled ? 1 : 0);

        // Cast back to List for writing. writeTypedList needs Parcelable elements in both lists.
        parcel.writeTypedList((List)whitelist);

        parcel.writeTypedList((List)blacklist);

        parcel.writeInt(priority);
    }

    static {
        // Reading is handled by the shared IndexedCreator instance, since this class has no Parcel
        // constructor.
        CREATOR = new IndexedCreator(13);
    }

    public NotificationRules() {
        this(false, EmptyList.INSTANCE, EmptyList.INSTANCE, 0);
    }

}
