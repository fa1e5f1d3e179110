package app.accent;

import android.os.Parcel;
import android.os.Parcelable;

import app.episodes.Notification2;
import app.episodes.SnoozeState;

/**
 * The accent colour spec handed to a nap's or a snooze's dialogs in their arguments ("1___key"):
 * the app's default accent, one colour for the light theme and one for the dark theme.
 */
public final class Schedule implements ThemeColorSpec {
    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel parcel) {
            return new Schedule(parcel.readInt(), parcel.readInt());
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    public final int lightColor;
    public final int darkColor;
    public boolean single = true;

    public Schedule(int lightColor, int darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    public Schedule(Notification2 nap) {
        this(-2615216, -43172);
    }

    public Schedule(SnoozeState snoozeState) {
        this(-2615216, -43172);
    }

    @Override
    public int getColor(boolean secondary) {
        return secondary ? darkColor : lightColor;
    }

    /** A fixed colour pair never changes, so it keeps no handle to update. */
    @Override
    public void attach(LoadHandle handle) {
    }

    @Override
    public boolean isSingle() {
        return single;
    }

    @Override
    public void setSingle(boolean single) {
        this.single = single;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lightColor);
        dest.writeInt(darkColor);
    }
}
