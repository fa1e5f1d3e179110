package app.episodes;

import app.storage.Identifiable;
import app.resources.StringResources;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Persisted link with kind, interval and last shown time. Key -1 until assigned. getSchedule
 * yields the first related Schedule, or null when getRelated() returns null.
 */
public class ScheduleLink extends RealmObject implements Identifiable {

    public long id;
    public int kind;
    public long interval;
    public long lastShown;
    public String summary;

    @Override
    public final long getId() {
        return getKey();
    }

    public ScheduleLink() {
        setKey(-1L);
    }

    public final Schedule getSchedule() {
        RealmResults<Schedule> attached = getRelated();
        return attached != null ?
            (Schedule) StringResources.firstOf(attached) : null;
    }

    // The linking results below are filled in by Realm on managed objects (null off Realm): the nap rows and
    // feeds whose target is this link, and the schedulers whose link it is.
    public RealmResults<ItemList> getItemList() {
        return linkedFrom(ItemList.class, "target");
    }

    public RealmResults<ItemList> getChildren() {
        return linkedFrom(ItemList.class, "target");
    }

    public RealmResults<Schedule> getRelated() {
        return linkedFrom(Schedule.class, "link");
    }

    private <E extends RealmObject> RealmResults<E> linkedFrom(Class<E> type, String field) {
        io.realm.Realm realm = getRealm();
        return realm == null ? null : realm.q(type).i(field + ".id", getKey()).j();
    }

    public void setKey(long key) { this.id = key; }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getKey() {
        return id;
    }

    public long getInterval() {
        return interval;
    }

    public int getKind() {
        return kind;
    }

    public long getLastShown() {
        return lastShown;
    }

    // The link's mode is its kind; it runs from lastShown (start) to interval (end), as
    // RealmTransactionTask restarts the schedule once interval has passed.
    public int getMode() {
        return getKind();
    }

    public void setMode(int mode) {
        setKind(mode);
    }

    public long getStartTime() {
        return this.lastShown;
    }

    public void setStartTime(long startTime) {
        this.lastShown = startTime;
    }

    public long getEndTime() {
        return this.interval;
    }

    public void setEndTime(long endTime) {
        this.interval = endTime;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    // The feeds that target this link (ItemList.getScheduleLink).
    public RealmResults<ItemList> getFeeds() {
        return getItemList();
    }

    public RealmResults<ItemList> getItemLists() {
        return getItemList();
    }
}
