/*
 * Stores four ints as a Realm object that Android can also write to a Parcel; the start and end
 * accessors return the same fields, which Schedule2.getActiveWindow reads as the hours and minutes
 * of a time block.
 */
package app.episodes;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CreatorFactory;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Insets2 extends RealmObject implements Parcelable {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public int getRight() {
        return this.right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes left, top, right, bottom in that order; whatever CREATOR builds must read the
        // four ints back in the same order, because a Parcel holds no field names.
        parcel.writeInt(getLeft());
        parcel.writeInt(getTop());
        parcel.writeInt(getRight());
        parcel.writeInt(getBottom());
    }

    public static final Parcelable.Creator<Insets2> CREATOR = new CreatorFactory(13);

    // A time block's start and end time as the schedule editor reads them: left and top hold the
    // start hour and minute, right and bottom the end hour and minute.
    public int getStartHour() {
        return getLeft();
    }

    public int getStartMinute() {
        return getTop();
    }

    public int getEndHour() {
        return getRight();
    }

    public int getEndMinute() {
        return getBottom();
    }
}
