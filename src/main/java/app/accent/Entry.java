package app.accent;

import android.os.Parcel;
import android.os.Parcelable;

import app.episodes.ColorTheme;
import app.episodes.Episode;
import app.episodes.SnoozeState;

/**
 * One entry of an AccentPalette: the colours of one snooze's app (its upper and lower rank
 * themes, the palette defaults when it has none) and its weight, the snooze's size.
 */
public final class Entry implements Parcelable {
    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel parcel) {
            return new Entry(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };

    public int weight;
    public int primaryColor;
    public int secondaryColor;

    public Entry(int weight, int primaryColor, int secondaryColor) {
        this.weight = weight;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public Entry(SnoozeState item) {
        this(0, -2615216, -43172);
        update(item);
    }

    /** Takes the item's weight and colours; true when any of them changed. */
    public boolean update(SnoozeState item) {
        Episode app = item.getFeedItem();
        ColorTheme upper = app != null ? app.getUpperRank() : null;
        ColorTheme lower = app != null ? app.getLowerRank() : null;
        int newWeight = item.size();
        int newPrimary = upper != null ? upper.getColor() : -2615216;
        int newSecondary = lower != null ? lower.getColor() : -43172;
        boolean changed = newWeight != weight || newPrimary != primaryColor || newSecondary != secondaryColor;
        weight = newWeight;
        primaryColor = newPrimary;
        secondaryColor = newSecondary;
        return changed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weight);
        dest.writeInt(primaryColor);
        dest.writeInt(secondaryColor);
    }
}
