/*
 * Realm object holding seven ints that can also travel through a Parcel. The constructor sets all
 * seven. writeToParcel sends them in a fixed order, and CREATOR must read them back in that same
 * order. The date-range getters at the end are aliases over the same fields, so the parcel order
 * matches the reading order used by the date names.
 */
package app.episodes;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;

public class Insets extends RealmObject implements Parcelable {
    /**
     * The creator comes from CreatorFactory built with 12. Whatever it builds must read the ints
     * in writeToParcel's order, or the fields shift into one another.
     */
    public static final Parcelable.Creator<Insets> CREATOR = new app.parcel.CreatorFactory(12);
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int bottomInset;
    public int startOffset;
    public int endOffset;
    public int extraOffset;

    /**
     * All seven values are required, since this class has no no-argument constructor.
     */
    public Insets(int leftInset, int topInset, int rightInset, int bottomInset, int startOffset, int endOffset, int extraOffset) {
        // The Realm context is injected before the setters run, because a proxy subclass passes
        // through this constructor too.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setLeftInset(leftInset);
        setTopInset(topInset);
        setRightInset(rightInset);
        setBottomInset(bottomInset);
        setStartOffset(startOffset);
        setEndOffset(endOffset);
        setExtraOffset(extraOffset);
    }

    public int getExtraOffset() {
        return this.extraOffset;
    }

    public int getEndOffset() {
        return this.endOffset;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public int getBottomInset() {
        return this.bottomInset;
    }

    public int getRightInset() {
        return this.rightInset;
    }

    public int getTopInset() {
        return this.topInset;
    }

    public int getLeftInset() {
        return this.leftInset;
    }

    public void setExtraOffset(int extraOffset) {
        this.extraOffset = extraOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    public void setRightInset(int rightInset) {
        this.rightInset = rightInset;
    }

    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    public void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null parcel throws here before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Adding or reordering a field means changing this sequence and the reading side together:
        // left, top, right, bottom, start, end, extra.
        parcel.writeInt(getLeftInset());
        parcel.writeInt(getTopInset());
        parcel.writeInt(getRightInset());
        parcel.writeInt(getBottomInset());
        parcel.writeInt(getStartOffset());
        parcel.writeInt(getEndOffset());
        parcel.writeInt(getExtraOffset());
    }

    // A day range's first and last date as the schedule editor reads them (year, month, day of
    // each; Schedule2.getActiveRange reads the same fields): the day count is extraOffset.
    public int getStartYear() {
        return getLeftInset();
    }

    public int getStartMonth() {
        return getTopInset();
    }

    public int getStartDay() {
        return getRightInset();
    }

    public int getEndYear() {
        return getBottomInset();
    }

    public int getEndMonth() {
        return getStartOffset();
    }

    public int getEndDay() {
        return getEndOffset();
    }
}
