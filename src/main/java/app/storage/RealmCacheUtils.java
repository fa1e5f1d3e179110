/*
 * Keeps one process-wide map of per-Realm caches, keyed by the string at realm.f.b; getRealmCache
 * returns the existing inner map or creates one.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RealmCacheUtils {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final ConcurrentHashMap getRealmCache(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<this>");
        String key = realm.f.b;
        ConcurrentHashMap caches = cache;
        ConcurrentHashMap realmCache = (ConcurrentHashMap) caches.get(key);
        if (realmCache == null) {
            realmCache = new ConcurrentHashMap();
            Intrinsics.checkNotNull(key);
            // putIfAbsent settles races: if another thread stored a map first, that one is
            // returned and this new map is dropped.
            ConcurrentHashMap existing = (ConcurrentHashMap) caches.putIfAbsent(key, realmCache);
            if (existing != null) {
                realmCache = existing;
            }
        }
        return realmCache;
    }
}
