/*
 * Helpers for Realm child lists plus a second per-Realm cache. addChildIfAbsent appends a child
 * only when no existing entry shares its id. getCacheForRealm works like
 * RealmCacheUtils.getRealmCache but over this class's own map, so the two caches never share
 * entries.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RealmChildUtils {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final boolean addChildIfAbsent(RealmList children, Identifiable identifiable) {
        Intrinsics.checkNotNullParameter(identifiable, "newChild");
        // An empty list skips the scan; otherwise the id check is linear in list size.
        if (children.isEmpty()) {
            children.add(identifiable);
            return true;
        }
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            if (((Identifiable) iterator.next()).getId() == identifiable.getId()) {
                // A matching id returns false and leaves the list unchanged; e.g. with ids 3 and 7
                // present, adding id 7 returns false.
                return false;
            }
        }
        children.add(identifiable);
        return true;
    }
    public static final ConcurrentHashMap getCacheForRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        String key = realm.f.b;
        ConcurrentHashMap caches = cache;
        ConcurrentHashMap realmCache = (ConcurrentHashMap) caches.get(key);
        if (realmCache == null) {
            realmCache = new ConcurrentHashMap();
            Intrinsics.checkNotNull(key);
            ConcurrentHashMap existing = (ConcurrentHashMap) caches.putIfAbsent(key, realmCache);
            if (existing != null) {
                realmCache = existing;
            }
        }
        return realmCache;
    }
}
