/*
 * Holds a first time, a last time and a list of items as a Realm object; the list has a getter but
 * no setter here.
 */
package app.episodes;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class TimeSlot extends RealmObject {
    public long firstTime;
    public long lastTime;
    public RealmList items;

    public TimeSlot() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new slot starts with first time -1 and last time Long.MIN_VALUE, and the constructor
        // leaves items unset.
        setFirstTime(-1L);
        setLastTime(Long.MIN_VALUE);
    }

    public long getFirstTime() {
        return this.firstTime;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public RealmList getItems() {
        return this.items;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
