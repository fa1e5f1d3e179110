/*
 * When the schedule already has a repeat group, only applyFilter runs on it. Otherwise a new
 * AppGroup gets an empty applications list, a version one above its default and the current time.
 * It is inserted with a freshly allocated key, filtered, attached with setRepeat and finally
 * passed to showSchedule. The request code and extras are fixed at construction and forwarded
 * unchanged to applyFilter on either path.
 */
package scheduler.actions;

import app.episodes.AppGroup;
import app.episodes.Schedule;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.storage.Identifiable;
import app.storage.RealmChildUtils;

/**
 * Realm transaction that makes sure the schedule has a repeat group, then passes requestCode and
 * extras to service.applyFilter.
 */
public final class ScheduleTransaction implements Realm.Transaction {
    public final NapSchedulerForegroundMessageService service;
    public final Schedule napScheduler;
    public final int requestCode;
    public final HashSet extras;

    public ScheduleTransaction(NapSchedulerForegroundMessageService service, Schedule napScheduler, int requestCode, HashSet extras) {
        this.service = service;
        this.napScheduler = napScheduler;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    @Override
    public final void execute(Realm realm) {
        NapSchedulerForegroundMessageService service = this.service;
        Schedule napScheduler = this.napScheduler;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napScheduler, "$napScheduler");
        AppGroup groups = napScheduler.getRepeat();
        int type = requestCode;
        HashSet set = extras;
        if (groups == null) {
            Realm realm1 = napScheduler.getRealm();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm1, "getRealm(...)");
            AppGroup group = new AppGroup();
            group.applications = new RealmList();
            // The version ends up one above whatever the new AppGroup starts with.
            group.version = group.version + 1L;
            group.updatedAt = System.currentTimeMillis();
            Identifiable insertedItem;
            // A key is allocated only when the new group's id reads -1; otherwise the group is
            // inserted with the id it already has.
            if (group.getId() == -1L) {
                insertedItem = null;
                // Assign the next free primary key, retrying after a key collision.
                do {
                    try {
                        ConcurrentHashMap idMap = RealmChildUtils.getCacheForRealm(realm1);
                        String className = AppGroup.class.getName();
                        Object primaryKey = idMap.get(className);
                        // The cache is seeded from the Long returned by
                        // realm1.q(AppGroup.class).q("id"), or from -1 when that is null, so an
                        // empty store hands out 0 first. putIfAbsent keeps a value that another
                        // thread stored first.
                        if (primaryKey == null) {
                            Long maxId = (Long) realm1.q(AppGroup.class).q("id");
                            Long initialId = maxId != null ? maxId.longValue() : -1L;
                            primaryKey = initialId;
                            Object currentId = idMap.putIfAbsent(className, primaryKey);
                            if (currentId != null) {
                                primaryKey = currentId;
                            }
                        }
                        long nextId = ((Number) primaryKey).longValue() + 1L;
                        // The id -1 is skipped. For example, a cached -2 gives -1, so +2 is used
                        // and the group gets 0.
                        if (nextId == -1L) {
                            nextId = ((Number) primaryKey).longValue() + 2L;
                        }
                        ConcurrentHashMap idMap1 = RealmChildUtils.getCacheForRealm(realm1);
                        String className1 = AppGroup.class.getName();
                        // The cache is advanced before the insert, so later allocations move past
                        // this id even if the insert fails.
                        idMap1.put(className1, nextId);
                        group.id = nextId;
                        insertedItem = (Identifiable) realm1.l(group);
                    } catch (RealmPrimaryKeyConstraintException e1) {
                        // On a key collision the cached value is dropped, so the next pass seeds
                        // again from the stored ids.
                        ConcurrentHashMap idMap2 = RealmChildUtils.getCacheForRealm(realm1);
                        String className2 = AppGroup.class.getName();
                        idMap2.remove(className2);
                    }
                } while (insertedItem == null);
            } else {
                RealmModel model = realm1.l(group);
                kotlin.jvm.internal.Intrinsics.checkNotNull(model);
                insertedItem = (Identifiable) model;
            }

            AppGroup createdGroup = (AppGroup) insertedItem;
            // The filter is applied to the inserted group before it is attached and shown, so
            // showSchedule sees the schedule with its filled group.
            service.applyFilter(createdGroup, type, set);
            napScheduler.setRepeat(createdGroup);
            service.showSchedule(napScheduler);
        } else {
            service.applyFilter(groups, type, set);
        }
    }
}
