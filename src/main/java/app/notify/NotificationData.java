package app.notify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import state.ClickedIds;

/**
 * The arguments of the application-selection screen for one schedule or group: its id, which of
 * the two lists it is for, the layout to show (one for an empty selection, one otherwise), the
 * selected ids and the clicked ids.
 */
public final class NotificationData implements Parcelable {
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel parcel) {
            long id = parcel.readLong();
            int position = parcel.readInt();
            int layoutId = parcel.readInt();
            HashSet itemIds = (HashSet) parcel.readSerializable();
            ClickedIds clickedIds = parcel.readParcelable(ClickedIds.class.getClassLoader());
            return new NotificationData(id, position, layoutId, itemIds, clickedIds);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public final long id;
    public final int position;
    public final int layoutId;
    public final HashSet itemIds;
    public final ClickedIds clickedIds;

    public NotificationData(long id, int position, int layoutId, HashSet itemIds, ClickedIds clickedIds) {
        this.id = id;
        this.position = position;
        this.layoutId = layoutId;
        this.itemIds = itemIds;
        this.clickedIds = clickedIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeInt(position);
        parcel.writeInt(layoutId);
        parcel.writeSerializable(itemIds);
        parcel.writeParcelable(clickedIds, flags);
    }
}
