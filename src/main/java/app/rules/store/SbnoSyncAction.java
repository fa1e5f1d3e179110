/*
 * Realm callback with two modes, chosen by constructor overload: the (RuleRepository, ArrayList,
 * HashMap) constructor sets variant 0, and the (ArrayList, RuleRepository, HashMap) constructor
 * sets variant 1. Both walk the NotificationEntry list, match each entry to a stored
 * Notification2, set lastShown on visible non-placeholder matches, and pass the selected entries
 * with the sync map to a transaction task. Variant 0 also rebuilds the repository's title-to-id
 * cache and collects schedule post times for matches that are not visible.
 */
package app.rules.store;

import io.realm.BaseRealm;
import app.episodes.Notification2;
import app.episodes.Podcast;

import app.feed.jobs.BatchTransactionTask;
import app.feed.jobs.RealmTransactionTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayList;
import java.util.HashMap;

import app.notification5.NotificationEntry;
import app.notification5.NotificationInfo;

public final class SbnoSyncAction extends Lambda implements Function1 {
    public final int variant;
    public final RuleRepository sbnoEventSaver;
    public final HashMap sbnoSyncMap;
    public final ArrayList sbnoInfoList;

    /**
     * Argument order picks the variant, so swapping the first two arguments selects the other
     * mode.
     */
    public SbnoSyncAction(RuleRepository ruleRepository, ArrayList arrayList, HashMap map) {
        super(1);
        this.variant = 0;
        this.sbnoEventSaver = ruleRepository;
        this.sbnoInfoList = arrayList;
        this.sbnoSyncMap = map;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Realm realm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realm, "realm");
                ArrayList arrayList = new ArrayList();
                HashMap map = new HashMap();
                ((HashMap) this.sbnoEventSaver.cacheHelper.first).clear();
                for (Object obj2 : this.sbnoInfoList) {
                    NotificationEntry notificationEntry = (NotificationEntry) obj2;
                    Intrinsics.checkNotNullParameter(notificationEntry, "sbnoInfo");
                    RealmQuery query = realm.where(Notification2.class);
                    // A match requires an equal postTime, an equal key and isActive true; the key
                    // filter is added through the realm's key-path mapping.
                    query.i("postTime", notificationEntry.postTime);
                    BaseRealm realmBase = query.b;
                    realmBase.b();
                    RealmAny keyValue = RealmAny.d(notificationEntry.key);
                    realmBase.b();
                    OsKeyPathMapping keyPathMapping = realmBase.g().e;
                    query.c.c(keyPathMapping, "key", keyValue);
                    query.h("isActive", Boolean.TRUE);
                    Notification2 notification2 = (Notification2) query.l();
                    // Entries with no stored match are kept in the output list.
                    if (notification2 == null) {
                        arrayList.add(obj2);
                    } else {
                        ((HashMap) this.sbnoEventSaver.cacheHelper.first).put(notification2.getTitle(), notification2.getId());
                        if (notification2.isVisible()) {
                            // A placeholder entry that matches a visible notification is left out;
                            // a non-placeholder entry takes lastShown from the notification's
                            // creation time and is kept.
                            if (!notificationEntry.placeholder) {
                                notificationEntry.lastShown = notification2.getCreatedTime();
                                arrayList.add(obj2);
                            }
                        } else {
                            Podcast schedule = notification2.getSchedule();
                            NotificationInfo notificationInfo = notificationEntry.info;
                            Long postTime = notificationInfo != null ? notificationInfo.postTime : null;
                            // A match that is not visible adds a schedule key to post time mapping
                            // only when both the schedule and the info's postTime exist; the entry
                            // itself is not added to the output.
                            if (schedule != null && postTime != null) {
                                map.put(schedule.getKey(), postTime);
                            }
                        }
                    }
                }
                // All writes happen in one transaction after the reads, and the locally built
                // post-time map is passed separately from sbnoSyncMap.
                realm.n(new RealmTransactionTask(this.sbnoEventSaver, arrayList, this.sbnoSyncMap, map, 3));
                return Unit.INSTANCE;
            default:
                Realm realm2 = (Realm) obj;
                Intrinsics.checkNotNullParameter(realm2, "realm");
                ArrayList arrayList2 = new ArrayList();
                // Variant 1 looks entries up through cacheHelper.findByKey instead of a query and
                // keeps only visible non-placeholder matches; unlike variant 0, it drops entries
                // with no match.
                for (NotificationEntry notificationEntry2 : (ArrayList<NotificationEntry>) this.sbnoInfoList) {
                    Notification2 notification = this.sbnoEventSaver.cacheHelper.findByKey(realm2, notificationEntry2.key);
                    if (notification != null && notification.isVisible() && !notificationEntry2.placeholder) {
                        notificationEntry2.lastShown = notification.getCreatedTime();
                        arrayList2.add(notificationEntry2);
                    }
                }
                realm2.n(new BatchTransactionTask(arrayList2, this.sbnoEventSaver, this.sbnoSyncMap, 2));
                return Unit.INSTANCE;
        }
    }

    public SbnoSyncAction(ArrayList arrayList, RuleRepository ruleRepository, HashMap map) {
        super(1);
        this.variant = 1;
        this.sbnoInfoList = arrayList;
        this.sbnoEventSaver = ruleRepository;
        this.sbnoSyncMap = map;
    }
}
