package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

/**
 * The saved state of a selection dialog's view model (RealmViewModel reads it under "13___key"):
 * the checked duration and the one before it, the selected ids, and the selection state object
 * that seeds the view model's state flow (null when none was saved).
 */
public class SessionState implements Parcelable {
    public static final Parcelable.Creator<SessionState> CREATOR = new Parcelable.Creator<SessionState>() {
        @Override
        public SessionState createFromParcel(Parcel parcel) {
            SessionState state = new SessionState(parcel.readInt(), (HashSet) parcel.readSerializable());
            state.previousDuration = (Integer) parcel.readValue(Integer.class.getClassLoader());
            state.state = parcel.readValue(SessionState.class.getClassLoader());
            return state;
        }

        @Override
        public SessionState[] newArray(int size) {
            return new SessionState[size];
        }
    };

    public int duration;
    public Integer previousDuration;
    public final HashSet ids;
    public Object state;

    public SessionState(int duration, HashSet ids) {
        this.duration = duration;
        this.ids = ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(duration);
        parcel.writeSerializable(ids);
        parcel.writeValue(previousDuration);
        parcel.writeValue(state);
    }
}
