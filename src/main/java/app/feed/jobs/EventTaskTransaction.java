/*
 * Groups unrelated units of work behind three callback interfaces. The int type picks which branch
 * runs, and owner and input are cast to whatever that branch needs, so a mismatched pair ends in a
 * ClassCastException. apply(Object) serves the SQLite event store: it reads a batch of persisted
 * events for one transport context, tops the batch up from the other priorities and merges rows
 * from event_metadata into them. execute() covers two store jobs: deleting events by id and
 * recording dropped log events. execute(Realm) holds eight Realm transactions, and the last of
 * them regroups a feed folder's notifications into snooze groups and updates the folder's progress
 * fields.
 */
package app.feed.jobs;

import io.realm.BaseRealm;
import app.coroutine.InstalledPackageRepository;
import app.episodes.AppGroup;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Schedule;
import app.episodes.ScheduleEntry;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.notify.util.NotificationUtils;
import app.resources.StringResources;
import app.scheduling.NapSchedulerImpl;
import app.settings.FilterSettings;
import app.shortcuts.ShortcutHelper;
import app.snooze.SnoozeScheduler;
import app.sync.ProviderEntry;
import app.sync.SyncManager;
import app.worker.TransactionLambda;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.napplication.ignore.NapplicationIgnoreMessageService;
import java.util.Iterator;
import java.util.ListIterator;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.OsList;
import io.realm.internal.TableQuery;
import java.util.Iterator;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ManagedListOperator;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.factory.UploadJob;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import store.SqliteEventStore;

/**
 * Several Realm transactions and database callbacks, selected by {@code type}.
 */
public final class EventTaskTransaction implements Realm.Transaction, SynchronizationGuard.CriticalSection<Object>, SqliteEventStore.Function {
    /**
     * Selects the branch. execute() treats 8 specially and sends every other value to its default.
     * execute(Realm) handles 0 to 6 and sends any other value to the sync-folder default.
     * apply(Object) ignores it.
     */
    public final int type;

    /**
     * This constructor always sets type 6. l() stores the created default schedule in result.element for
     * the caller.
     */
    public EventTaskTransaction(kotlin.jvm.internal.Ref.ObjectRef result, FeedMessageService service) {
        this.type = 6;
        this.input = result;
        this.owner = service;
    }

    /**
     * General constructor. owner and input are stored untyped and are only cast inside the branch
     * that type chooses, so they must match that branch; for example, type 0 in execute(Realm)
     * needs a FeedMessageService and an ItemList.
     */
    public EventTaskTransaction(Object owner, int type, Object input) {
        this.type = type;
        this.owner = owner;
        this.input = input;
    }

    /**
     * Loads a batch of events for the transport context, fills the batch up
     * with events of the other priorities and attaches their metadata.
     */
    @Override
    public Object apply(Object data) {
        // The database comes from the store, owner must be the SqliteEventStore, and input must be
        // the TransportContext whose events are wanted.
        SQLiteDatabase db = (SQLiteDatabase) data;
        SqliteEventStore th = (SqliteEventStore) this.owner;
        // loadBatchSize caps the whole batch across all priorities, not each priority separately.
        int limit = th.config.loadBatchSize;
        TransportContext context = (TransportContext) this.input;
        List<PersistedEvent> matches = th.loadEvents(db, context, limit);

        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            // The context's own priority was already loaded above, so it is skipped here to avoid
            // loading the same events twice.
            if (priority == context.getPriority()) {
                continue;
            }
            // The remaining room is recomputed before each priority. With a limit of 200 and 150
            // events already matched, the next priority gets at most 50; once the list is full,
            // the loop stops before building another context.
            int remaining = limit - matches.size();
            if (remaining <= 0) break;
            // The extra context copies the backend name and extras and differs only in priority.
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(context.getBackendName());
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            builder.setPriority(priority);
            builder.setExtras(context.getExtras());
            matches.addAll(th.loadEvents(db, builder.build(), remaining));
        }

        // Bulk-load metadata for all matched events in one query.
        Map<Long, Set<SqliteEventStore.Metadata>> metadataByEvent = new HashMap<>();
        // The ids are written into the selection string instead of being bound as arguments. They
        // are longs, so only numbers and commas enter it; for ids 4, 7 and 9 the text reads
        // event_id IN (4,7,9).
        StringBuilder ids = new StringBuilder("event_id IN (");
        for (int i = 0; i < matches.size(); i++) {
            ids.append(matches.get(i).getId());
            if (i < matches.size() - 1) ids.append(',');
        }
        ids.append(')');
        Cursor meta = db.query(
            "event_metadata",
            new String[]{"event_id", "name", "value"},
            ids.toString(),
            null, null, null, null
        );
        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (meta.moveToNext()) {
                long eventId = meta.getLong(0);
                // Rows are grouped by event id. The first row for an id creates its set, and later
                // rows add to it.
                Set<SqliteEventStore.Metadata> set = metadataByEvent.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    metadataByEvent.put(eventId, set);
                }
                set.add(new SqliteEventStore.Metadata(meta.getString(1), meta.getString(2)));
            }
        } finally {
            meta.close();
        }

        // Rebuild events that have metadata. Events without metadata are kept as-is.
        ListIterator<PersistedEvent> iter = matches.listIterator();
        while (iter.hasNext()) {
            PersistedEvent event = iter.next();
            if (!metadataByEvent.containsKey(event.getId())) continue;
            // A builder is started from the stored event and the metadata is added to the new
            // EventInternal; the id and transport context are carried over unchanged into the new
            // PersistedEvent.
            EventInternal.Builder builder = event.getEvent().toBuilder();
            long eventKey = event.getId();
            for (SqliteEventStore.Metadata md : metadataByEvent.get(eventKey)) {
                builder.addMetadata(md.key, md.value);
            }
            EventInternal enriched = builder.build();
            iter.set(PersistedEvent.create(eventKey, event.getTransportContext(), enriched));
        }
        // Returns the list that loadEvents gave for the first context, extended and updated in
        // place.
        return matches;
    }

    /**
     * Runs as a critical section of the event store. Both branches return null, and in both of
     * them owner must be an UploadJob.
     */
    @Override
    public Object execute() {
        switch (type) {
            case 8: {
                SqliteEventStore th = ((UploadJob) this.owner).eventStore;
                // getClass() is called only so that a null store throws NullPointerException
                // before any work is done.
                th.getClass();
                Iterable ids = (Iterable) this.input;
                // Type 8: input is an Iterable of event ids. An empty iterable skips the
                // statement, so no DELETE with an empty id list is issued.
                if (ids.iterator().hasNext()) {
                    String query = "DELETE FROM events WHERE _id in " + SqliteEventStore.toIdList(ids);
                    th.getDatabase().compileStatement(query).execute();
                }
                return null;
            }
            default: {
                UploadJob factory = (UploadJob) this.owner;
                factory.getClass();
                // Default: input is a HashMap from a String key to an Integer. Each entry is
                // recorded as dropped with reason INVALID_PAYLOD, in the map's iteration order,
                // which HashMap does not define.
                Iterator iter = ((HashMap) this.input).entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();
                    // The Integer value is widened to long and passed as the first argument, and
                    // the key is passed as the third.
                    long id = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String script = (String) entry.getKey();
                    SqliteEventStore dbHelper = (SqliteEventStore) factory.store;
                    dbHelper.recordLogEventDropped(id, reason, script);
                }
                return null;
            }
        }
    }

    /**
     * Each branch runs inside the Realm transaction supplied by the caller. The Intrinsics checks
     * throw with the given parameter name when the owner, the input or the realm is null.
     */
    @Override
    public void execute(Realm realm) {
        switch (type) {
            case 0: {
                FeedMessageService service = (FeedMessageService) this.owner;
                Intrinsics.checkNotNullParameter(service, "this$0");
                ItemList feed = (ItemList) this.input;
                Intrinsics.checkNotNullParameter(feed, "$feed");
                Intrinsics.checkNotNull(realm);
                // Type 0: the feed's exclusive badge is set to 0 first. The folder is then deleted
                // only when the feed's state is 0.
                FeedMessageService.setExclusiveBadge(realm, feed, 0);
                if (feed.getState() == 0) {
                    AppUtils.deleteFolderRecursively(service, feed);
                }
                break;
            }
            case 1: {
                // Type 1: owner is the RealmResults of Schedule objects and input is the
                // NapSchedulerImpl. Each schedule is passed to updateSchedule in result order, all
                // within this one transaction.
                RealmResults napSchedulers = (RealmResults) this.owner;
                Intrinsics.checkNotNullParameter(napSchedulers, "$napSchedulers");
                NapSchedulerImpl impl = (NapSchedulerImpl) this.input;
                Intrinsics.checkNotNullParameter(impl, "this$0");
                Iterator iter = napSchedulers.iterator();
                while (iter.hasNext()) {
                    Schedule schedule = (Schedule) iter.next();
                    Intrinsics.checkNotNull(schedule);
                    AppHelpers.updateSchedule(impl, schedule);
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((NapplicationIgnoreMessageService) this.owner, "this$0");
                // Type 2: input is a HashSet of Episode keys that should end up starred. remove
                // below consumes the set, so afterwards the caller's set holds only the keys that
                // were not among the ignored results.
                HashSet ignoredIds = (HashSet) this.input;
                Intrinsics.checkNotNull(realm);
                RealmQuery query = realm.q(Episode.class);
                query.h("isIgnored", Boolean.TRUE);
                RealmResults ignoredResults = query.j();
                Iterator it = ignoredResults.iterator();
                while (it.hasNext()) {
                    Episode episode = (Episode) it.next();
                    // remove both tests and deletes. An ignored Episode whose key is absent gets
                    // updateStarred(false); one whose key is present is left alone and drops out
                    // of the set. With ignored keys 1 and 2 and a set of 2 and 3, key 1 is
                    // cleared, key 2 is untouched, and only 3 remains for the next step.
                    if (!ignoredIds.remove(episode.getKey())) {
                        episode.updateStarred(false);
                    }
                }
                // Only the keys left in the set are looked up, so updateStarred(true) runs just
                // for Episodes that were not in the ignored results.
                RealmResults matchingResults = AppUtils.queryItemsByIds(realm, (Long[]) ignoredIds.toArray(new Long[0]));
                Iterator it2 = matchingResults.iterator();
                while (it2.hasNext()) {
                    ((Episode) it2.next()).updateStarred(true);
                }
                break;
            }
            case 3: {
                // Type 3: owner is the InstalledPackageRepository and input is the Episode handed
                // to upsertPackage.
                InstalledPackageRepository repository = (InstalledPackageRepository) this.owner;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Episode episode = (Episode) this.input;
                Intrinsics.checkNotNull(realm);
                repository.upsertPackage(realm, episode);
                break;
            }
            case 4: {
                SnoozeScheduler snoozeScheduler = (SnoozeScheduler) this.owner;
                Intrinsics.checkNotNullParameter(snoozeScheduler, "this$0");
                Intrinsics.checkNotNull(realm);
                // Type 4: input is the List passed on to updateNotifications, together with this
                // transaction's realm, null and false.
                snoozeScheduler.updateNotifications((List) this.input, realm, null, false);
                break;
            }
            case 5: {
                kotlin.jvm.internal.Ref.ObjectRef result = (kotlin.jvm.internal.Ref.ObjectRef) this.owner;
                TransactionLambda lambda = (TransactionLambda) this.input;
                Intrinsics.checkNotNull(realm);
                // The lambda's return value is stored in result.element so the caller can read it after
                // the transaction.
                result.element = lambda.invoke(realm);
                break;
            }
            case 6: {
                // Type 6: unlike type 5, the ObjectRef is the input and the service is the owner,
                // which matches the two-argument constructor. createDefaultSchedule gets 0 and
                // then true three times.
                kotlin.jvm.internal.Ref.ObjectRef result = (kotlin.jvm.internal.Ref.ObjectRef) this.input;
                FeedMessageService service2 = (FeedMessageService) this.owner;
                Intrinsics.checkNotNull(realm);
                result.element = ShortcutHelper.createDefaultSchedule(service2, realm, 0, true, true, true);
                break;
            }
            default: {
                // Default: owner is the SyncManager and input is the ProviderEntry. Its createdAt
                // selects the ItemList folder to regroup, and the outcome is reported through
                // task.modified.
                SyncManager syncManager = (SyncManager) this.owner;
                Intrinsics.checkNotNullParameter(syncManager, "this$0");
                ProviderEntry task = (ProviderEntry) this.input;
                Intrinsics.checkNotNullParameter(task, "$task");
                Intrinsics.checkNotNull(realm);
                ItemList folder = app.helpers.AppHelpers.findRecordOrNull(syncManager, realm, task.createdAt);
                // Stays true when the folder is missing, fails RealmObject.y, is already selected, or has
                // no group or items. In those cases task.modified is set to true without any
                // change.
                boolean hasSettings = true;
                AppGroup parentGroup;
                RealmList items;
                if (folder != null && RealmObject.y(folder) && !folder.isSelected()
                        && (parentGroup = folder.getFolder()) != null
                        && (items = folder.getItems()) != null) {
                    // The created time bounds the schedule query below. Later it is overwritten
                    // with the id of the schedule whose notifications were walked to the end, and
                    // a value of -1 leaves the bound out.
                    long limit = folder.getCreatedTime();
                    long searchStartTime = folder.getPosition();
                    // Without a stored position, grouping stops at the time of the folder's first
                    // SnoozeState. If the folder has no items either, there is no cut-off and all
                    // notifications are scanned.
                    if (searchStartTime == Long.MIN_VALUE) {
                        SnoozeState snoozeState = (SnoozeState) kotlin.collections.CollectionsKt.firstOrNull(items);
                        searchStartTime = snoozeState != null ? snoozeState.getTime() : Long.MIN_VALUE;
                    }
                    FilterSettings filter = syncManager.filterDataManager.getOrCreate(parentGroup);
                    // The scroll offset takes the revision from before the increment at the end of
                    // this branch.
                    folder.setScrollOffset(folder.getRevision());
                    // The folder's current first SnoozeState. Notifications that fit it are merged
                    // into it instead of starting a new group, and it is never added to the folder
                    // a second time.
                    SnoozeState latestSnooze = (SnoozeState) kotlin.collections.CollectionsKt.firstOrNull(items);
                    RealmResults schedules;
                    // Both queries end with the same call on "id". A limit other than -1 adds one
                    // more call, with the limit and "id", before that call.
                    if (limit == -1L) {
                        RealmQuery sQuery = realm.q(ScheduleEntry.class);
                        sQuery.s(2, "id");
                        schedules = sQuery.j();
                    } else {
                        RealmQuery sQuery2 = realm.q(ScheduleEntry.class);
                        sQuery2.p(limit, "id");
                        sQuery2.s(2, "id");
                        schedules = sQuery2.j();
                    }
                    // Only the first ScheduleEntry of the results is regrouped in this run.
                    ScheduleEntry lastSchedule = (ScheduleEntry) kotlin.collections.CollectionsKt.firstOrNull(schedules);
                    Notification2 prefetchedItem = null;
                    ScheduleEntry secondSchedule;
                    if (lastSchedule != null) {
                        Long[] nIds = filter.ids;
                        boolean exclusive = filter.exclusive;
                        boolean sortField = filter.inverted;
                        Map nameParse = filter.rules;
                        RealmList itemsList = lastSchedule.requireBlocks();
                        // The notification query is built over this blocks list, so the list must
                        // be managed and must hold RealmModel elements; otherwise an
                        // UnsupportedOperationException is thrown.
                        if (!itemsList.q()) {
                            throw new UnsupportedOperationException("This method is only available in managed mode.");
                        }
                        itemsList.l();
                        ManagedListOperator linkedQuery = itemsList.f;
                        if (!linkedQuery.p()) {
                            throw new UnsupportedOperationException("This feature is available only when the element type is implementing RealmModel.");
                        }
                        // When the list carries a Class, subclass is used; otherwise itemsList.e
                        // is passed to the query constructor instead.
                        Class subclass = itemsList.d;
                        OsList graphList = (OsList) linkedQuery.b;
                        BaseRealm realmInstance = itemsList.g;
                        RealmQuery nQuery;
                        if (subclass == null) {
                            nQuery = new RealmQuery(realmInstance, graphList, itemsList.e);
                        } else {
                            nQuery = new RealmQuery(realmInstance, graphList, subclass);
                        }
                        TableQuery nativeQuery = nQuery.c;
                        BaseRealm realm2 = nQuery.b;
                        buildQuery: {
                            // When exclusive is set and there are no ids, the list-based query is
                            // dropped for a new Notification2 query and the name rules are
                            // skipped. When there are ids, the napplication.id condition is added
                            // in both modes, and only the non-exclusive path makes the realm2 and
                            // nativeQuery calls first.
                            if (exclusive) {
                                if (nIds == null || nIds.length == 0) {
                                    nQuery = realm.q(Notification2.class);
                                    nQuery.a();
                                    break buildQuery;
                                }
                                nQuery.n("napplication.id", nIds);
                            } else if (nIds != null && nIds.length != 0) {
                                realm2.b();
                                nativeQuery.j();
                                nQuery.n("napplication.id", nIds);
                            }
                            // With inverted set, each rule is placed between its own b() and f()
                            // calls. An inverted filter with no rules instead replaces the query
                            // with a new Notification2 query.
                            if (sortField) {
                                if (nameParse != null && !nameParse.isEmpty()) {
                                    for (Map.Entry<String, Boolean> entry : (Set<Map.Entry<String, Boolean>>) nameParse.entrySet()) {
                                        String name = entry.getKey();
                                        boolean include = entry.getValue().booleanValue();
                                        nQuery.b();
                                        // A true entry pairs c on napplication.nameBasic with
                                        // search_firstSymbolsText. A false entry pairs d on
                                        // nameBasic with search_uniqueWordsText. The loop below
                                        // uses the same pairing.
                                        if (include) {
                                            nQuery.c("napplication.nameBasic", name);
                                            nQuery.r();
                                            nQuery.d("lastNatification.search_firstSymbolsText", name);
                                        } else {
                                            nQuery.d("napplication.nameBasic", name);
                                            nQuery.r();
                                            nQuery.d("lastNatification.search_uniqueWordsText", name);
                                        }
                                        nQuery.f();
                                    }
                                } else {
                                    nQuery = realm.q(Notification2.class);
                                    nQuery.a();
                                }
                            } else if (nameParse != null && !nameParse.isEmpty()) {
                                // Without inverted, all rules sit inside one outer b() and f()
                                // pair, and r() is called between consecutive rules but not before
                                // the first.
                                nQuery.b();
                                Iterator localIterator = nameParse.entrySet().iterator();
                                Intrinsics.checkNotNullParameter(localIterator, "<this>");
                                for (int index = 0; localIterator.hasNext(); index++) {
                                    // index only goes negative if the count wraps past
                                    // Integer.MAX_VALUE, and that case is reported as an
                                    // ArithmeticException.
                                    if (index < 0) {
                                        throw new ArithmeticException("Index overflow has happened.");
                                    }
                                    Map.Entry entry = (Map.Entry) localIterator.next();
                                    if (index > 0) {
                                        nQuery.r();
                                    }
                                    realm2.b();
                                    nativeQuery.j();
                                    nQuery.b();
                                    String name = (String) entry.getKey();
                                    boolean include = ((Boolean) entry.getValue()).booleanValue();
                                    if (include) {
                                        nQuery.c("napplication.nameBasic", name);
                                        nQuery.r();
                                        nQuery.d("lastNatification.search_firstSymbolsText", name);
                                    } else {
                                        nQuery.d("napplication.nameBasic", name);
                                        nQuery.r();
                                        nQuery.d("lastNatification.search_uniqueWordsText", name);
                                    }
                                    nQuery.f();
                                }
                                nQuery.f();
                            }
                        }
                        OrderedRealmCollectionImpl notificationResults = nQuery.j();
                        int endOfIndex;
                        // endOfIndex is one past the last notification, counting from the end,
                        // whose created time is before searchStartTime. With created times 10, 20,
                        // 30, 40 and a start of 25, the walk skips 40 and 30 and stops at 20 with
                        // nextIndex 1, so endOfIndex becomes 2 and only 10 and 20 are grouped. If
                        // no time is earlier, endOfIndex is 0 and nothing is grouped.
                        if (searchStartTime != Long.MIN_VALUE) {
                            ListIterator listIterator = notificationResults.listIterator(notificationResults.size());
                            int previousIndex;
                            while (true) {
                                if (listIterator.hasPrevious()) {
                                    if (((Notification2) listIterator.previous()).getCreatedTime() >= searchStartTime) {
                                        continue;
                                    }
                                    previousIndex = listIterator.nextIndex();
                                } else {
                                    previousIndex = -1;
                                }
                                break;
                            }
                            endOfIndex = previousIndex + 1;
                        } else {
                            endOfIndex = notificationResults.size();
                        }
                        // Grouping stops once this time budget is used up.
                        long elapsedRealtime = SystemClock.elapsedRealtime() + 200L;
                        ListIterator notificationIterator = notificationResults.listIterator(endOfIndex);
                        Notification2 firstItem = null;
                        SnoozeState folderSnooze = latestSnooze;
                        // Notifications are visited from the highest index down. Only those with
                        // no snooze time that are not hidden, filtered or silent are grouped: each
                        // one joins the open group when shouldSuppressAlert allows it, or else
                        // closes that group and starts a new one. Closed groups go to position 0
                        // of the folder, so a later-created group ends up before earlier ones.
                        while (notificationIterator.hasPrevious()) {
                            Notification2 item = (Notification2) notificationIterator.previous();
                            if (item.getSnoozeTime() == 0L && !item.isHidden() && !item.isFiltered() && !item.isSilent()) {
                                if (folderSnooze == null) {
                                    folderSnooze = StringResources.createSnoozeState(realm, item);
                                } else if (NotificationUtils.shouldSuppressAlert(folderSnooze, item)) {
                                    folderSnooze.insertItem(item);
                                } else {
                                    if (folderSnooze != latestSnooze) {
                                        folder.addItem(0, folderSnooze);
                                    }
                                    folderSnooze = StringResources.createSnoozeState(realm, item);
                                }
                            }
                            // firstItem follows every visited notification, grouped or not, so
                            // after a timeout it marks where the walk stopped.
                            firstItem = item;
                            if (elapsedRealtime <= SystemClock.elapsedRealtime()) {
                                break;
                            }
                        }
                        // The group still open after the loop is added as well, unless it is the
                        // folder's existing first group.
                        if (folderSnooze != null && folderSnooze != latestSnooze) {
                            folder.addItem(0, folderSnooze);
                        }
                        // If notifications are still left before the iterator, the time budget ran
                        // out. The schedule is then not marked as done, and the folder's created
                        // time keeps its old value.
                        if (notificationIterator.hasPrevious()) {
                            prefetchedItem = firstItem;
                            secondSchedule = null;
                        } else {
                            // If the walk reached the start but visited nothing, the first block
                            // of the schedule serves as the prefetched item.
                            if (firstItem == null) {
                                firstItem = (Notification2) kotlin.collections.CollectionsKt.firstOrNull(lastSchedule.requireBlocks());
                            }
                            secondSchedule = lastSchedule;
                            prefetchedItem = firstItem;
                        }
                    } else {
                        secondSchedule = null;
                    }
                    if (secondSchedule != null) {
                        folder.setCreatedTime(secondSchedule.getId());
                    }
                    // This runs only when either range end is unset. The end time, passed to
                    // setLastPlayedTime, comes from the last schedule, scanning from the end,
                    // whose end time is set. The start time, passed to setProgress, comes from the
                    // first schedule whose start time is set. Empty results leave both at
                    // Long.MIN_VALUE.
                    if (folder.getRangeStart() == Long.MIN_VALUE || folder.getRangeEnd() == Long.MIN_VALUE) {
                        long startTime;
                        long endTime;
                        if (!schedules.isEmpty()) {
                            int index = schedules.size();
                            ListIterator schedulesIterator = schedules.listIterator(index);
                            ScheduleEntry firstSchedule = null;
                            while (true) {
                                if (!schedulesIterator.hasPrevious()) {
                                    firstSchedule = null;
                                    break;
                                } else {
                                    firstSchedule = (ScheduleEntry) schedulesIterator.previous();
                                    if (firstSchedule.getEndTime() != Long.MIN_VALUE) {
                                        break;
                                    }
                                }
                            }
                            Iterator schedulesIterator2 = schedules.iterator();
                            ScheduleEntry endSchedule = null;
                            while (true) {
                                if (!schedulesIterator2.hasNext()) {
                                    endSchedule = null;
                                    break;
                                } else {
                                    endSchedule = (ScheduleEntry) schedulesIterator2.next();
                                    if (endSchedule.getStartTime() != Long.MIN_VALUE) {
                                        break;
                                    }
                                }
                            }
                            if (firstSchedule != null) {
                                endTime = firstSchedule.getEndTime();
                            } else {
                                endTime = Long.MIN_VALUE;
                            }
                            if (endSchedule != null) {
                                startTime = endSchedule.getStartTime();
                            } else
                                startTime = Long.MIN_VALUE;
                        } else {
                            startTime = Long.MIN_VALUE;
                            endTime = Long.MIN_VALUE;
                        }
                        folder.setLastPlayedTime(endTime);
                        folder.setProgress(startTime);
                    }
                    // Stores the created time and scheduled time of the notification where the
                    // walk ended.
                    if (prefetchedItem != null) {
                        folder.setBufferedTime(prefetchedItem.getCreatedTime());
                        folder.setScheduledTime(prefetchedItem.getScheduledTime());
                    }
                    // The folder is selected at full volume once the processed schedule is the
                    // last in the results. With no schedules at all, both sides are null, so empty
                    // results also select the folder.
                    if (secondSchedule == kotlin.collections.CollectionsKt.lastOrNull(schedules)) {
                        folder.setSelected(true);
                        folder.setVolume(1.0f);
                    } else {
                        long rangeEnd = folder.getRangeEnd();
                        long totalDuration = rangeEnd - folder.getRangeStart();
                        if (totalDuration <= 0) {
                            float volume = 1.0f;
                            folder.setVolume(volume);
                        } else {
                            // Otherwise the volume is the share of the range still ahead of the
                            // position, clamped to 0..1. With a range of 1000 to 2000 and a
                            // position of 1250, it is 750 / 1000 = 0.75; an empty or inverted
                            // range gives 1.
                            float volume = (float) (rangeEnd - folder.getPosition()) / totalDuration;
                            if (volume < 0.0f) {
                                volume = 0.0f;
                            } else if (1.0f < volume) {
                                volume = 1.0f;
                            }
                            folder.setVolume(volume);
                        }
                    }
                    // The revision is bumped on every pass that gets this far. elapsed receives
                    // the new value, while the scroll offset kept the old one.
                    folder.setRevision(folder.getRevision() + 1L);
                    folder.setUpdatedTime(System.currentTimeMillis());
                    folder.setElapsed(folder.getRevision());
                    // task.modified ends up reporting whether the folder is now selected.
                    hasSettings = folder.isSelected();
                }
                task.modified = hasSettings;
                break;
            }
        }
    }

    /**
     * Receiver of the chosen branch: depending on type, the store, job, service, repository,
     * scheduler or result holder.
     */
    public final Object owner;
    /**
     * Argument of the chosen branch, such as the transport context, id collection, feed, key set
     * or lambda.
     */
    public final Object input;
}
