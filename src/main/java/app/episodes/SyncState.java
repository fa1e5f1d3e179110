/*
 * Stores one long as a Realm object, exposed both as the sync time and as the version; both pairs
 * of accessors read and write the same field.
 */
package app.episodes;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SyncState extends RealmObject {
    public long syncTime;

    public SyncState() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts at Long.MIN_VALUE, the lowest long, until a value is set.
        setSyncTime(Long.MIN_VALUE);
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    // The sync version that RuleRepository.incrementSyncCounter raises by one per call.
    public long getVersion() {
        return getSyncTime();
    }

    public void setVersion(long version) {
        setSyncTime(version);
    }
}
