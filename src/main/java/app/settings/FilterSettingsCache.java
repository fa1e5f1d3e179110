/*
 * Keeps one FilterSettings per app id, shared across threads through a ConcurrentHashMap, and
 * refreshes it from the given group on every lookup.
 */
package app.settings;

import app.episodes.AppGroup;

import java.util.concurrent.ConcurrentHashMap;

public final class FilterSettingsCache {
    public ConcurrentHashMap cache;

    public final FilterSettings getOrCreate(AppGroup group) {
        long appId = group.getAppId();
        ConcurrentHashMap concurrentHashMap = this.cache;
        Object obj = concurrentHashMap.get(Long.valueOf(appId));
        Object obj2;
        if (obj == null) {
            obj2 = new FilterSettings();
            FilterSettings filterSettings = (FilterSettings) obj2;
            // Starting with a null lastModified makes the update just below always rebuild the new
            // filter.
            filterSettings.exclusive = true;
            filterSettings.ids = null;
            filterSettings.labels = null;
            filterSettings.hasRules = false;
            filterSettings.inverted = false;
            filterSettings.rules = null;
            filterSettings.lastModified = null;
            filterSettings.update(group);
            Object existing = concurrentHashMap.putIfAbsent(Long.valueOf(appId), obj2);
            // Another thread stored a filter for this id first, so that one is updated and
            // returned and the new one is dropped. Every caller thus ends up with the mapped
            // instance.
            if (existing != null) {
                ((FilterSettings) existing).update(group);
                obj2 = existing;
            }
        } else {
            FilterSettings filterSettings2 = (FilterSettings) obj;
            filterSettings2.update(group);
            obj2 = obj;
        }
        return (FilterSettings) obj2;
    }
}
