/*
 * Keeps a start time, a last time, a repeat count and a retry limit for a rule as a Realm object,
 * and looks up the ItemList records whose group field points at it.
 */
package app.episodes;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

public class ReminderRule extends RealmObject {
    public long startTime;
    /**
     * Read through getLastTime only; this class offers no setter for it.
     */
    public long lastTime;
    public int repeatCount;
    public int maxRetries;

    public ReminderRule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new rule has start time -1 and a retry limit of 4, while lastTime and repeatCount stay
        // at 0.
        setStartTime(-1L);
        setMaxRetries(4);
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The feeds whose rule this is (the backlink of ItemList.group); null while unmanaged.
     */
    public RealmResults getLinkedRules() {
        return getRealm() == null ? null : getRealm().where(ItemList.class).equalTo("group", this).j();
    }
}
