package args;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.SessionState;

import java.util.HashSet;

/**
 * The saved state of the feed and favourite selection dialogs: the session state of every
 * selection dialog, plus the id and type of the list that the chosen ids are sent to.
 */
public class ListSelectionArgs extends SessionState {
    public static final Parcelable.Creator<ListSelectionArgs> CREATOR = new Parcelable.Creator<ListSelectionArgs>() {
        @Override
        public ListSelectionArgs createFromParcel(Parcel parcel) {
            ListSelectionArgs args = new ListSelectionArgs(parcel.readInt(), (HashSet) parcel.readSerializable(), 0L, 0);
            args.previousDuration = (Integer) parcel.readValue(Integer.class.getClassLoader());
            args.state = parcel.readValue(ListSelectionArgs.class.getClassLoader());
            args.id = parcel.readLong();
            args.type = parcel.readInt();
            return args;
        }

        @Override
        public ListSelectionArgs[] newArray(int size) {
            return new ListSelectionArgs[size];
        }
    };

    public long id;
    public int type;

    public ListSelectionArgs(int duration, HashSet ids, long id, int type) {
        super(duration, ids);
        this.id = id;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(id);
        parcel.writeInt(type);
    }
}
