package args;

import android.os.Parcel;

import java.util.HashSet;

import app.savedstate.SessionState;

/**
 * The saved state of a nap scheduler's application selection (SchedulerSelectionViewModel reads
 * it under "13___key"): the view model's SessionState plus the scheduler's id and the day (list)
 * the selection is sent for, null for none.
 */
public class ScheduleSelectionArgs extends SessionState {
    public static final Creator<ScheduleSelectionArgs> CREATOR = new Creator<ScheduleSelectionArgs>() {
        @Override
        public ScheduleSelectionArgs createFromParcel(Parcel parcel) {
            // Read in SessionState.writeToParcel's order, then the id and the day.
            int duration = parcel.readInt();
            HashSet ids = (HashSet) parcel.readSerializable();
            Integer previousDuration = (Integer) parcel.readValue(Integer.class.getClassLoader());
            Object state = parcel.readValue(ScheduleSelectionArgs.class.getClassLoader());
            long id = parcel.readLong();
            Integer day = (Integer) parcel.readValue(Integer.class.getClassLoader());
            ScheduleSelectionArgs saved = new ScheduleSelectionArgs(duration, ids, id, day);
            saved.previousDuration = previousDuration;
            saved.state = state;
            return saved;
        }

        @Override
        public ScheduleSelectionArgs[] newArray(int size) {
            return new ScheduleSelectionArgs[size];
        }
    };

    public final long id;
    public final Integer day;

    public ScheduleSelectionArgs(int duration, HashSet ids, long id, Integer day) {
        super(duration, ids);
        this.id = id;
        this.day = day;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(id);
        parcel.writeValue(day);
    }
}
