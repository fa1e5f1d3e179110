package app.episodes;

import app.storage.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A bucket of at most 5000 notification records (RuleRepository.addToBucket), kept in sequence
 * order; firstSeq and lastSeq are the sequence numbers at its ends. A new bucket has id -1 until
 * RuleRepository gives it the next free id.
 */
public class NotificationBucket extends RealmObject implements Identifiable {
    public long id;
    public RealmList items;
    public long firstSeq;
    public long lastSeq;

    public NotificationBucket() {
        // Must run before the setters below on a Realm proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.id = -1L;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public RealmList getItems() {
        return this.items;
    }

    public long getFirstSeq() {
        return this.firstSeq;
    }

    public long getLastSeq() {
        return this.lastSeq;
    }

    public void setFirstSeq(long firstSeq) {
        this.firstSeq = firstSeq;
    }

    public void setLastSeq(long lastSeq) {
        this.lastSeq = lastSeq;
    }
}
