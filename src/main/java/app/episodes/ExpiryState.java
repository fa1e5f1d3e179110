/*
 * Holds a single expiry time as a Realm object; a new object starts at Long.MIN_VALUE until
 * setExpiryTime is called, and getTime returns the same field as getExpiryTime.
 */
package app.episodes;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ExpiryState extends RealmObject {
    public long expiryTime;

    public ExpiryState() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setExpiryTime(Long.MIN_VALUE);
    }

    public long getExpiryTime() {
        return this.expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public long getTime() {
        return getExpiryTime();
    }
}
