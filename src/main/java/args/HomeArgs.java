package args;

import android.os.Parcel;
import android.os.Parcelable;

import state.ValuePair;

/**
 * The saved arguments of the feed editor (HomeViewModel reads them under "13___key"): the editor's
 * own id, the feed being edited (-1 for a new one), its filter and its title (null until one is
 * computed).
 */
public final class HomeArgs implements Parcelable {
    public static final Parcelable.Creator<HomeArgs> CREATOR = new Parcelable.Creator<HomeArgs>() {
        @Override
        public HomeArgs createFromParcel(Parcel parcel) {
            long id = parcel.readLong();
            long feedId = parcel.readLong();
            ValuePair filter = parcel.readParcelable(ValuePair.class.getClassLoader());
            return new HomeArgs(id, feedId, filter, parcel.readString());
        }

        @Override
        public HomeArgs[] newArray(int size) {
            return new HomeArgs[size];
        }
    };

    public final long id;
    public final long feedId;
    public ValuePair filter;
    public String title;

    public HomeArgs(long id, long feedId, ValuePair filter, String title) {
        this.id = id;
        this.feedId = feedId;
        this.filter = filter;
        this.title = title;
    }

    /** The form the home screen opens the editor with (HomeTaskBlock): the feed's id is both ids. */
    public HomeArgs(long feedId, ValuePair filter, String title) {
        this(feedId, feedId, filter, title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(feedId);
        parcel.writeParcelable(filter, flags);
        parcel.writeString(title);
    }
}
