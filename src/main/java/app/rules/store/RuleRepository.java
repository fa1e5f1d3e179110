/*
 * Stores incoming notification entries as Notification2 records in a Realm: it numbers them, files
 * them into ScheduleEntry buckets ordered by sequence number, and places them into the active
 * ItemLists whose folder filter accepts them. The static saveRule is the entry path. It gives the
 * entry a sequence number when it has none, then finds, rebuilds or creates the record by key and
 * calls addToBucket. It then calls updateFromMap, which links the record to its list or summary
 * group, builds its Podcast content with search keywords, and hands it to applyInitialRule,
 * insertOrdered or dispatchRemoval. Sequence numbers and primary ids come from counter maps cached
 * per realm under each class name; each counter is seeded once from a query and advanced in the
 * cache before the object is stored. Most other interface methods forward to static helpers in
 * AppUtils, AppHelpers, NapHelpers and StringResources, to the NapScheduler, or to another method
 * here, while finish bumps the SyncState version.
 */
package app.rules.store;

import io.realm.BaseRealm;
import app.api.call.TaggedHolder;
import app.compat.TextUtilsKt;
import app.episodes.Episode;
import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ScheduleEntry;
import app.episodes.Podcast;
import app.episodes.ReminderGroup;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;
import app.episodes.SyncState;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.CollectionWriter;
import app.helpers2.NapHelpers;
import app.helpers2.RealmFinalizer;
import app.helpers2.RealmReader;
import app.helpers2.RowLookup;
import app.helpers2.StorageHelpers;
import app.logging.Logger2;
import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;
import app.notification.NapNotifier;
import app.notification5.NotificationEntry;
import app.notification5.NotificationInfo;
import app.notify.util.NotificationUtils;
import app.resources.StringResources;
import app.settings.FilterSettingsCache;
import app.storage.Identifiable;
import app.storage.RealmCacheUtils;
import app.storage.RealmChildUtils;
import app.strings.StringFunctions;
import kotlin.collections.EmptyList;
import schedule.contract.ScheduleController;

import java.util.Iterator;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmAny;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.objectstore.OsKeyPathMapping;
import java.util.Iterator;
import io.realm.RealmResults;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One object plays all five interface roles, so helpers that receive this repository can call back
 * into any of them.
 */
public final class RuleRepository implements RealmFinalizer, RowLookup, RealmReader, CollectionWriter, ScheduleController {
    public final RealmManager realmHandler;
    /**
     * Returned by getScheduler and the target of showSessionNotification, so callers of either
     * reach the same NapScheduler.
     */
    public final NapScheduler realmAppBridge;
    /**
     * Its getOrCreate(folder).matches(record) result decides which active ItemLists a newly
     * created record is placed into.
     */
    public final FilterSettingsCache filterDataManager;
    /**
     * Receives a NapSessionCounterIncrement event each time a record is created from a forced
     * entry.
     */
    public final NapNotifier notifierMain;
    /**
     * Used only inside saveRule: it looks records up and removes them by key, syncs the parent,
     * updates details, and its first map gets each new record's key and id.
     */
    public final TaggedHolder cacheHelper;

    public RuleRepository(RealmManager realmHandler, NapScheduler realmAppBridge, FilterSettingsCache filterDataManager,
            NapNotifier notifierMain) {
        this.realmHandler = realmHandler;
        this.realmAppBridge = realmAppBridge;
        this.filterDataManager = filterDataManager;
        this.notifierMain = notifierMain;
        // The holder is constructed with this repository, so the two refer to each other from
        // construction on.
        this.cacheHelper = new TaggedHolder(this);
    }

    /** Persist or update a mapped notification in storage. */
    public static final void saveRule(RuleRepository self, Realm realm, NotificationEntry mappedNotice, HashMap externalIds) {
        boolean sequenceAssigned;
        // Only an entry whose lastShown still holds Long.MIN_VALUE gets a number here. Its counter
        // lives in the map from RealmCacheUtils.getRealmCache under Notification2's class name.
        // This is a different map from the one RealmChildUtils keeps for primary ids.
        if (mappedNotice.lastShown == Long.MIN_VALUE) {
            ConcurrentHashMap counters = RealmCacheUtils.getRealmCache(realm);
            String name = Notification2.class.getName();
            Object current = counters.get(name);
            if (current == null) {
                // The seed is the value the query yields for seqNum, or Long.MIN_VALUE when it
                // yields null, so the first number issued is then Long.MIN_VALUE + 1.
                Long maxSequence = (Long) realm.where(Notification2.class).q("seqNum");
                current = maxSequence != null ? maxSequence.longValue() : Long.MIN_VALUE;
                // putIfAbsent makes a concurrent seeder's value win over ours, so all callers
                // continue from one agreed starting point.
                Object previous = counters.putIfAbsent(name, current);
                if (previous != null) {
                    current = previous;
                }
            }
            long lastValue = ((Number) current).longValue();
            // For example, a cached value of 41 yields 42. A cached Long.MAX_VALUE would wrap to
            // Long.MIN_VALUE on adding 1, so 2 is added instead, giving Long.MIN_VALUE + 1.
            long nextVal = lastValue + 1L;
            if (nextVal == Long.MIN_VALUE) {
                // Long.MIN_VALUE marks an unassigned sequence number
                nextVal = lastValue + 2L;
            }
            // The cache now holds the latest issued number, and the next entry without one
            // continues from it rather than from stored records.
            RealmCacheUtils.getRealmCache(realm).put(Notification2.class.getName(), nextVal);
            mappedNotice.lastShown = nextVal;
            // Passed on to updateFromMap: it sends a freshly numbered new record through
            // applyInitialRule rather than insertOrdered.
            sequenceAssigned = true;
        } else {
            sequenceAssigned = false;
        }

        TaggedHolder cache = self.cacheHelper;
        String entryKey = mappedNotice.key;
        // A null result means no record exists for this key yet, and the creation branch below
        // runs.
        Notification2 persistedObj = cache.findByKey(realm, entryKey);
        boolean isForced = mappedNotice.forced;
        boolean isPlaceholder = mappedNotice.placeholder;

        // A stored record whose placeholder or forced flag differs from the entry is not patched
        // in place. It is removed and built again, so it takes the creation path and later counts
        // as created.
        if (persistedObj != null && (persistedObj.isPlaceholder() != isPlaceholder || persistedObj.isForced() != isForced)) {
            // Stored configuration is outdated, recreate the record
            cache.removeByKey(realm, entryKey);
            persistedObj = null;
        }

        long incomingTimestamp = mappedNotice.postTime;
        boolean created;

        // Creation path: the record is built in memory, given an id, stored, linked to its source
        // app and filed into a bucket.
        if (persistedObj == null) {
            Notification2 newObj = new Notification2();
            newObj.seqNum = mappedNotice.lastShown;
            newObj.key = entryKey;
            newObj.setPostTime(incomingTimestamp);
            // removable is always the inverse of forced. Placeholders also get seqNum, key,
            // postTime and an empty children list, but none of the fields set in the block below.
            newObj.removable = !isForced;
            if (!isPlaceholder) {
                newObj.dismissed = false;
                newObj.forced = isForced;
                newObj.type = mappedNotice.type;
                newObj.tag = mappedNotice.tag;
                newObj.channel = mappedNotice.channel;
                newObj.grouped = mappedNotice.grouped;
                newObj.primaryId = mappedNotice.primaryId;
                String groupKey = mappedNotice.groupKey;
                // A null groupKey is stored as an empty string, so the stored field is never null.
                newObj.groupKey = groupKey == null ? "" : groupKey;
                newObj.clearable = mappedNotice.clearable;
            }
            newObj.children = new RealmList();

            // Assign the next free primary key, retrying on concurrent clashes
            Identifiable stored;
            // Only an id still reading -1 is drawn from the counter; any other id is stored as it
            // stands. If the query yields null the seed is -1, so the first id issued is 0.
            if (newObj.getId() == -1L) {
                stored = null;
                do {
                    try {
                        ConcurrentHashMap counters = RealmChildUtils.getCacheForRealm(realm);
                        String name = Notification2.class.getName();
                        Object current = counters.get(name);
                        if (current == null) {
                            Long maxId = (Long) realm.where(Notification2.class).q("id");
                            current = maxId != null ? maxId.longValue() : -1L;
                            Object previous = counters.putIfAbsent(name, current);
                            if (previous != null) {
                                current = previous;
                            }
                        }
                        long lastValue = ((Number) current).longValue();
                        long targetId = lastValue + 1L;
                        if (targetId == -1L) {
                            targetId = lastValue + 2L;
                        }
                        RealmChildUtils.getCacheForRealm(realm).put(Notification2.class.getName(), targetId);
                        newObj.id = targetId;
                        // stored stays null when the store throws, which keeps the loop going with
                        // a new id.
                        stored = (Identifiable) realm.l(newObj);
                    } catch (RealmPrimaryKeyConstraintException e) {
                        // Dropping the cached counter after a key clash makes the next pass seed
                        // it again from the query on id, so the following id is derived from
                        // stored data instead of the stale cache.
                        RealmChildUtils.getCacheForRealm(realm).remove(Notification2.class.getName());
                    }
                } while (stored == null);
            } else {
                RealmModel model = realm.l(newObj);
                stored = (Identifiable) model;
            }
            persistedObj = (Notification2) stored;

            if (!isPlaceholder) {
                // Link the record to the app that posted it
                String srcKey = mappedNotice.packageName;
                // An empty packageName leaves the record without a linked Episode and does not
                // start the updater.
                if (srcKey.length() > 0) {
                    // The query is given the field name "packageName" and srcKey as its value; a
                    // null result from l() leads to a new Episode being created.
                    RealmQuery query = realm.where(Episode.class);
                    BaseRealm baseRealm = query.b;
                    baseRealm.b();
                    RealmAny value = RealmAny.d(srcKey);
                    baseRealm.b();
                    OsKeyPathMapping mapping = baseRealm.g().e;
                    query.c.c(mapping, "packageName", value);
                    Episode linkedSource = (Episode) query.l();
                    // A missing Episode is created with the package name in every name field and
                    // its charSum in packageNameValue. startUpdater then hands the package to
                    // AppUtils.setOwnerPackage.
                    if (linkedSource == null) {
                        Episode blankSource = new Episode();
                        blankSource.packageName = srcKey;
                        blankSource.packageNameValue = TextUtilsKt.charSum(srcKey);
                        blankSource.name = srcKey;
                        blankSource.nameBasic = srcKey;
                        linkedSource = AppHelpers.copyToRealmSafe(self, realm, blankSource);
                        self.startUpdater(srcKey);
                    }
                    // Runs for both a found and a freshly created Episode, so every
                    // non-placeholder record with a package name ends up linked.
                    persistedObj.setSettings(linkedSource);
                }
                // Only non-placeholder records are filed into a bucket at creation time.
                self.addToBucket(realm, persistedObj);
            }

            // Runs for placeholders as well, unlike the linking and bucket filing above.
            cache.syncParentByDetail(realm, persistedObj);
            ((HashMap) cache.first).put(persistedObj.getKey(), persistedObj.getId());
            created = true;
        } else {
            // Update path. An incoming sequence at or above the stored one moves the record: it is
            // taken out of its buckets, renumbered, filed again and given the new postTime. Stored
            // 10 with incoming 12 moves it, and so does incoming 10. Incoming 8 only logs.
            long storedSequence = persistedObj.getSeqNum();
            long incomingSequence = mappedNotice.lastShown;
            if (storedSequence <= incomingSequence) {
                // The new number is written before the bucket scan, so the scan below measures
                // distances with the incoming sequence.
                persistedObj.setSeqNum(incomingSequence);
                RealmResults queueList = persistedObj.getBuckets();
                if (queueList != null) {
                    Iterator bucketStreamer = queueList.iterator();
                    // Remove the record from the buckets it was filed in
                    abortRemoval:
                    while (bucketStreamer.hasNext()) {
                        ScheduleEntry targetBucket = (ScheduleEntry) bucketStreamer.next();
                        RealmList currentEntries = targetBucket.getItems();
                        long lowestMark = targetBucket.getFirstSeq();
                        long highestMark = targetBucket.getLastSeq();
                        // An empty bucket cannot hold the record, so it is skipped and its bounds
                        // are left untouched.
                        if (currentEntries.isEmpty()) {
                            continue;
                        }
                        long activeObjId = persistedObj.getId();
                        long activeStamp = persistedObj.getSeqNum();

                        // Search from the closer end of the bucket
                        if (activeStamp - lowestMark <= highestMark - activeStamp) {
                            // For example, with bounds 100 and 200 and a sequence of 130, 30 is at
                            // most 70, so the scan runs forward from the head.
                            ListIterator oldItr = currentEntries.listIterator(0);
                            do {
                                if (!oldItr.hasNext()) {
                                    // The record is not in this bucket: the scan moves on to the
                                    // next bucket and leaves this bucket's bounds alone.
                                    continue abortRemoval;
                                }
                            } while (((Notification2) oldItr.next()).getId() != activeObjId);
                            oldItr.remove();
                        } else {
                            ListIterator revItr = currentEntries.listIterator(currentEntries.size());
                            do {
                                if (!revItr.hasPrevious()) {
                                    continue abortRemoval;
                                }
                            } while (((Notification2) revItr.previous()).getId() != activeObjId);
                            revItr.remove();
                        }

                        // Recalculate the sequence bounds of the altered bucket
                        if (targetBucket.getItems().isEmpty()) {
                            // Both bounds go back to Long.MIN_VALUE, and addToBucket's
                            // empty-bucket branch overwrites that value on the next insert.
                            targetBucket.setFirstSeq(Long.MIN_VALUE);
                            targetBucket.setLastSeq(Long.MIN_VALUE);
                            continue;
                        }
                        // The entries returned by o(true) and s(true) supply the new first and
                        // last sequence bounds.
                        Object newLowest = targetBucket.getItems().o(true);
                        targetBucket.setFirstSeq(((Notification2) newLowest).getSeqNum());
                        Object newHighest = targetBucket.getItems().s(true);
                        targetBucket.setLastSeq(((Notification2) newHighest).getSeqNum());
                    }
                }
                // The record is filed again under its new number. postTime is updated only on this
                // moving branch, not when the incoming sequence is lower.
                self.addToBucket(realm, persistedObj);
                persistedObj.setPostTime(incomingTimestamp);
            } else {
                Notification2 validForSequence;
                // RealmObject.y is checked before each read, and a record it rejects logs null in
                // place of its sequence or key.
                if (RealmObject.y(persistedObj)) {
                    validForSequence = persistedObj;
                } else {
                    validForSequence = null;
                }
                Long sequence = validForSequence != null ? Long.valueOf(validForSequence.getSeqNum()) : null;
                Notification2 validForKey;
                if (RealmObject.y(persistedObj)) {
                    validForKey = persistedObj;
                } else {
                    validForKey = null;
                }
                String key = validForKey != null ? validForKey.getKey() : null;
                long lastShown = mappedNotice.lastShown;
                // The message is the stored sequence, the key and the incoming lastShown, joined
                // by spaces, for example "12 k 8". The record keeps its number and buckets, but is
                // still marked active and updated below.
                Logger2.log(6, null, sequence + " " + key + " " + lastShown, 2);
            }
            created = false;
        }
        // The entry stands in the status bar: the record is active (isActive, isPosted) until the
        // listener reports it gone (RealmTransactionTask's sync, RealmTaskLambda's removal).
        persistedObj.setActive(true);

        // Runs for every entry, whether the record is created, moved or left in place, and for
        // placeholders too.
        cache.updateDetails(realm, externalIds);

        // Placeholders stop here: they get no content, no list or group links and no placement in
        // active lists.
        if (!isPlaceholder) {
            self.updateFromMap(realm, persistedObj, mappedNotice, sequenceAssigned, created);
        }
    }

    @Override
    public final boolean isSameSchedule(SnoozeState receiver, SnoozeState item) {
        // The result is whatever AppUtils.mergeAndRemoveItem returns for this repository and the
        // two states.
        return AppUtils.mergeAndRemoveItem(this, receiver, item);
    }

    @Override
    public final void cancelAlarm(long alarmTime) {
        // Also reached through deleteByKey, which passes its id as alarmTime.
        AppUtils.deleteRecordByKey(this, alarmTime);
    }

    @Override
    public final void startUpdater(String packageName) {
        // Called from saveRule when a new Episode is created for a package, and also through
        // applyOwnerPackage.
        AppUtils.setOwnerPackage(this, packageName);
    }

    @Override
    public final void onScheduleRemoved(ReminderGroup item) {
        // The whole job is done by AppUtils.deleteSectionRecursively with this repository.
        AppUtils.deleteSectionRecursively(this, item);
    }

    @Override
    public final void setScheduleSelected(SnoozeState receiver, boolean flag) {
        // Forwards the flag unchanged to AppUtils.updateItemDeletionState.
        AppUtils.updateItemDeletionState(this, receiver, flag);
    }

    @Override
    public final ItemList findFirst(Realm realm, long itemId) {
        // Uses AppHelpers.loadItemList, while findLast and updateFromMap use
        // AppHelpers.findItemList for the same kind of lookup.
        return AppHelpers.loadItemList(realm, itemId);
    }

    @Override
    public final void scheduleAlarm(long alarmTime, long itemId) {
        // Also reached through moveItem, whose id and targetId arrive here as alarmTime and
        // itemId.
        AppUtils.updateItemPosition(this, alarmTime, itemId);
    }

    /**
     * Places a new notification into a list according to the notification's mode.
     */
    public final void applyInitialRule(Realm realm, ItemList item, Notification2 mappedNotice) {
        // Mode 0 works against the list's last item. Modes 1 and 2 both call findOrCreateItem with
        // a null index. Any other mode leaves the list unchanged.
        int mode = mappedNotice.getMode();
        SnoozeState previousEntry = null;
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    AppUtils.findOrCreateItem(this, realm, item, null, mappedNotice);
                }
            } else {
                AppUtils.findOrCreateItem(this, realm, item, null, mappedNotice);
            }
        } else {
            // When the list's items are null, or the last item fails shouldSuppressAlert,
            // replaceItem is still called, but with previousEntry null.
            RealmList groupContents = item.getItems();
            if (groupContents != null) {
                SnoozeState member = (SnoozeState) StringResources.lastOrNull(groupContents);
                // Only the last item is considered for merging, which suits a record that came
                // from a freshly issued sequence number.
                if (member != null && NotificationUtils.shouldSuppressAlert(member, mappedNotice)) {
                    previousEntry = member;
                }
            }
            AppUtils.replaceItem(this, realm, item, mappedNotice, null, previousEntry);
        }
    }

    @Override
    public final SnoozeState findSchedule(ItemList receiver, SnoozeState item) {
        // Returns the result of AppUtils.removeItemFromParent with this repository.
        return AppUtils.removeItemFromParent(this, receiver, item);
    }

    /**
     * Inserts a notification into a list at the position given by its sequence number, merging it
     * into a matching neighbouring entry where possible.
     */
    public final void insertOrdered(Realm realm, ItemList rootGroup, Notification2 trackedModel) {
        // The backward scan examines at most 1000 entries. The 1001st pass returns before it
        // checks hasPrevious, so nothing is inserted when 1000 or more trailing entries all end at
        // or after the sequence.
        int remainingSteps = 1000;
        RealmList containerItems = rootGroup.getItems();
        if (containerItems != null) {
            long timestamp = trackedModel.getSeqNum();
            // The scan starts past the last entry and walks toward the head, because new records
            // usually belong near the end.
            ListIterator scanner = containerItems.listIterator(containerItems.size());
            SnoozeState leftAnchor = null;
            int unassignedIndex;
            while (true) {
                unassignedIndex = -1;
                // Give up after scanning too many entries
                remainingSteps--;
                if (remainingSteps < 0) {
                    return;
                }
                if (!scanner.hasPrevious()) {
                    break;
                }
                SnoozeState previousChild = (SnoozeState) scanner.previous();
                // An entry that ends at or after the sequence lies to the right of the slot. It is
                // remembered as the anchor, and the scan keeps going left.
                if (timestamp <= previousChild.getLastSeq()) {
                    leftAnchor = previousChild;
                    continue;
                }
                // The first entry that ends before the sequence either takes the record directly,
                // when shouldSuppressAlert accepts it, or marks the slot to its right.
                if (NotificationUtils.shouldSuppressAlert(previousChild, trackedModel)) {
                    previousChild.addNotification(trackedModel);
                    return;
                }
                // After previous(), nextIndex() is the position of the entry just returned.
                // Example: entries ending at 10, 20 and 30 with sequence 25 stop at 20, giving 1,
                // and the anchor is the entry at 2.
                unassignedIndex = scanner.nextIndex();
                break;
            }

            // Only a merged, open anchor can take the record or be split. For any other anchor the
            // record goes in front of it.
            if (leftAnchor != null && leftAnchor.isMerged() && leftAnchor.isOpen()) {
                if (NotificationUtils.shouldSuppressAlert(leftAnchor, trackedModel)) {
                    leftAnchor.addNotification(trackedModel);
                    return;
                }
                if (leftAnchor.getFirstSeq() <= timestamp) {
                    // Split the anchor around the new record and insert between the halves
                    unassignedIndex += 2;
                    RealmList nestedMembers = leftAnchor.getNotifications();
                    if (nestedMembers != null) {
                        ArrayList olderRecords = new ArrayList<>();
                        ArrayList newerRecords = new ArrayList<>();
                        for (Object record : nestedMembers) {
                            // Members at or below the sequence stay in the anchor, and later ones
                            // move to a new cluster. Members 22, 24 and 27 with sequence 25 keep
                            // 22 and 24 and move 27.
                            if (((Notification2) record).getSeqNum() <= timestamp) {
                                olderRecords.add(record);
                                continue;
                            }
                            newerRecords.add(record);
                        }
                        leftAnchor.setNotifications(olderRecords);
                        // A null cluster, for instance when no member is newer, adds nothing to
                        // the list.
                        SnoozeState newCluster = StringResources.insertAll(realm, newerRecords);
                        if (newCluster != null) {
                            rootGroup.addItem(unassignedIndex, newCluster);
                        }
                    }
                    // The cluster and the record's item are both handed the same index.
                    AppUtils.findOrCreateItem(this, realm, rootGroup, unassignedIndex, trackedModel);
                    return;
                }
            }
            // The record goes right after the entry that ended before it, or at 0 when the scan
            // ran out: -1 plus 1.
            unassignedIndex++;
            AppUtils.findOrCreateItem(this, realm, rootGroup, unassignedIndex, trackedModel);
        }
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection list) {
        // The same helper insertOrdered uses to build the cluster of newer records.
        return StringResources.insertAll(realm, list);
    }

    /**
     * Files a notification into the latest bucket, ordered by sequence number; a new bucket is
     * started once the latest one holds 5000 records.
     */
    public final void addToBucket(Realm realm, Notification2 record) {
        // The bucket looked up is the one whose id equals the value this query yields. A null
        // value, or no matching bucket, starts a new one.
        Number maxId = realm.where(ScheduleEntry.class).q("id");
        Identifiable stored = null;
        ScheduleEntry bucket;
        if (maxId != null) {
            long lastId = maxId.longValue();
            RealmQuery query = realm.where(ScheduleEntry.class);
            query.i("id", lastId);
            bucket = (ScheduleEntry) query.l();
        } else {
            bucket = null;
        }
        // A bucket is full at 5000 items. One holding 4999 still takes this record and reaches
        // 5000, and the next record starts a new bucket.
        if (bucket == null || 5000L <= bucket.getItems().size()) {
            ScheduleEntry newBucket = new ScheduleEntry();
            newBucket.blocks = new RealmList();
            // Same id scheme as for Notification2, but under ScheduleEntry's class name in the
            // RealmChildUtils cache.
            if (newBucket.getId() == -1L) {
                do {
                    try {
                        ConcurrentHashMap counters = RealmChildUtils.getCacheForRealm(realm);
                        String name = ScheduleEntry.class.getName();
                        Object current = counters.get(name);
                        if (current == null) {
                            Long maxBucketId = (Long) realm.where(ScheduleEntry.class).q("id");
                            current = maxBucketId != null ? maxBucketId.longValue() : -1L;
                            Object previous = counters.putIfAbsent(name, current);
                            if (previous != null) {
                                current = previous;
                            }
                        }
                        long lastValue = ((Number) current).longValue();
                        long nextId = 1L + lastValue;
                        if (nextId == -1L) {
                            nextId = 2L + lastValue;
                        }
                        RealmChildUtils.getCacheForRealm(realm).put(ScheduleEntry.class.getName(), nextId);
                        newBucket.id = nextId;
                        stored = (Identifiable) realm.l(newBucket);
                    } catch (RealmPrimaryKeyConstraintException e) {
                        RealmChildUtils.getCacheForRealm(realm).remove(ScheduleEntry.class.getName());
                    }
                } while (stored == null);
            } else {
                RealmModel model = realm.l(newBucket);
                stored = (Identifiable) model;
            }
            bucket = (ScheduleEntry) stored;
        }
        RealmList entries = bucket.getItems();
        long firstSeq = bucket.getFirstSeq();
        long lastSeq = bucket.getLastSeq();
        long seq = record.getSeqNum();
        int size = entries.size();
        // An empty bucket takes the record as both bounds: firstSeq is set here and lastSeq at the
        // end.
        if (size == 0) {
            entries.add(record);
            bucket.setFirstSeq(seq);
        } else {
            // A sequence below the first bound goes to the head and becomes the new first bound;
            // lastSeq is left as it was.
            if (seq < firstSeq) {
                entries.add(0, record);
                bucket.setFirstSeq(seq);
                return;
            }
            // A sequence strictly inside the bounds is placed by scanning from the nearer end, and
            // neither bound changes. Equal to lastSeq falls through to the append.
            if (lastSeq > seq) {
                int index = -1;
                // Search from the closer end of the bucket
                if (seq - firstSeq <= lastSeq - seq) {
                    int position = 0;
                    for (Object entry : entries) {
                        if (seq < ((Notification2) entry).getSeqNum()) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                } else {
                    ListIterator iterator = entries.listIterator(entries.size());
                    while (iterator.hasPrevious()) {
                        // Example: entries 10, 20 and 30 with sequence 28 find 20 at index 1, and
                        // the increment below makes it 2, giving 10, 20, 28, 30. When nothing
                        // matches, -1 becomes 0.
                        if (((Notification2) iterator.previous()).getSeqNum() <= seq) {
                            index = iterator.nextIndex();
                            break;
                        }
                    }
                    index++;
                }
                // Only the forward scan can leave -1 here: no entry was larger, and the record
                // goes to the head.
                if (index < 0) {
                    entries.add(0, record);
                    return;
                }
                // Guards an index at or past the end, which would otherwise be invalid for
                // add(index, record).
                if (size <= index) {
                    entries.add(record);
                    return;
                }
                entries.add(index, record);
                return;
            }
            entries.add(record);
        }
        // Reached by the empty-bucket case and by the append of a sequence at or above lastSeq;
        // both make this record the last bound.
        bucket.setLastSeq(seq);
    }

    /**
     * Returns null when the list has no items or does not contain the item. Otherwise it returns
     * the item itself, after moving it: an item that is not last is removed at its index and
     * re-added with a null index. Example: index 2 of 5 is moved, while index 4 of 5 is left
     * alone.
     */
    public final SnoozeState detachItem(ItemList receiver, SnoozeState item) {
        RealmList items = receiver.getItems();
        if (items == null || !item.isContainedIn(receiver)) {
            item = null;
        } else {
            int index = receiver.indexOf(item);
            if (index != items.size() - 1 && AppUtils.removeItemAt(this, receiver, index) != null) {
                receiver.addItem(null, item);
            }
        }
        return item;
    }

    @Override
    public final void setPaused(ScheduleLink item, boolean isSaving) {
        // Forwards isSaving unchanged to AppUtils.deleteFolderItems.
        AppUtils.deleteFolderItems(this, item, isSaving);
    }

    @Override
    public final NapScheduler getScheduler() {
        // The same NapScheduler that showSessionNotification forwards to.
        return realmAppBridge;
    }

    @Override
    public final void onDataChanged(Notification2 record) {
        // Handled entirely by AppUtils.deleteRecordCascade with this repository.
        AppUtils.deleteRecordCascade(this, record);
    }

    /**
     * Links a stored notification to its list or summary group, refreshes its content and files it
     * into the matching active lists, or takes it out of them.
     */
    public final void updateFromMap(Realm realm, Notification2 targetRecord, NotificationEntry mappedNotice,
            boolean sequenceAssigned, boolean created) {
        // Mode 2 links the record to a summary ReminderGroup, and mode 1 moves it into an
        // ItemList. Other modes skip linking, and the content and placement steps below run for
        // all modes.
        int mode = targetRecord.getMode();
        if (mode != 1) {
            if (mode == 2) {
                // An id of -1 means no summary group, and the group lookup is skipped.
                long summaryKey = mappedNotice.secondaryId;
                if (summaryKey != -1L) {
                    ReminderGroup summaryItem = StorageHelpers.findSummaryGroup(realm, summaryKey);
                    if (summaryItem != null) {
                        RealmResults members = summaryItem.getLinkedNotifications();
                        Integer summaryType;
                        if (members != null) {
                            summaryType = NotificationUtils.getCommonType(members);
                        } else {
                            summaryType = null;
                        }
                        // Only a common type of 0 or 1 is accepted. Members sharing type 1 link a
                        // record whose type is null or 1, while a record already of type 0 is left
                        // unlinked.
                        if (summaryType != null && summaryType.intValue() == 0
                                || summaryType != null && summaryType.intValue() == 1) {
                            Integer currentType = targetRecord.getSummaryType();
                            if (currentType == null || currentType.equals(summaryType)) {
                                targetRecord.setSummaryType(summaryType);
                                targetRecord.setReminderGroup(summaryItem);
                            }
                        }
                    }
                }
            }
        } else {
            long externalKey = mappedNotice.primaryId;
            // An id of -1 means no parent list, and the record's list membership is left
            // unchanged.
            if (externalKey != -1L) {
                ItemList parentCollection = AppHelpers.findItemList(realm, externalKey);
                if (parentCollection != null) {
                    // Take the record out of the lists it was in before
                    OrderedRealmCollectionImpl existingGroups = targetRecord.getItemLists();
                    if (existingGroups != null) {
                        Iterator groupIter = existingGroups.iterator();
                        while (groupIter.hasNext()) {
                            RealmList buckets = ((ItemList) groupIter.next()).getNotifications();
                            if (buckets != null) {
                                // Removing first means the record ends up only in the parent found
                                // above, even if it was filed elsewhere before.
                                buckets.remove(targetRecord);
                            }
                        }
                    }
                    // A parent without a notifications list gets an empty one before the record is
                    // added.
                    if (parentCollection.getNotifications() == null) {
                        parentCollection.setNotifications(new RealmList());
                    }
                    RealmList targetBucket = parentCollection.getNotifications();
                    // addChildIfAbsent keeps the list free of duplicates when the record is
                    // already present.
                    RealmChildUtils.addChildIfAbsent(targetBucket, targetRecord);
                }
            }
        }

        // Without info the record's content is left alone. With info, a new Podcast is built only
        // when one of the six texts differs from the current content; otherwise only its when is
        // refreshed.
        NotificationInfo attributes = mappedNotice.info;
        if (attributes != null) {
            Podcast currentCast = targetRecord.getContent();
            String bigText = attributes.bigText;
            String summaryText = attributes.summaryText;
            String infoTitle = attributes.infoText;
            String subTitle = attributes.subText;
            String bodyText = attributes.text;
            String selectedTitle = attributes.title;
            long internalTime = attributes.postTime;
            if (currentCast == null || !Objects.equals(currentCast.getTitle(), selectedTitle)
                    || !Objects.equals(currentCast.getText(), bodyText)
                    || !Objects.equals(currentCast.getSubText(), subTitle)
                    || !Objects.equals(currentCast.getInfoText(), infoTitle)
                    || !Objects.equals(currentCast.getSummaryText(), summaryText)
                    || !Objects.equals(currentCast.getBigText(), bigText)) {
                // attempt 0 trims and cleans with false, attempt 1 uses normalizeSpaces and cleans
                // with false, and attempt 2 trims and cleans with true. An
                // IllegalArgumentException moves on to the next attempt, and after the third
                // failure a text-less Podcast is stored.
                int attempt = 0;
                Podcast assignedCast;
                // Try three ways of cleaning the texts before storing the content without them
                while (true) {
                    if (attempt < 3) {
                        // Stands in for the keyword list when a cleaned text is blank, so that
                        // text adds nothing to initials or keywords.
                        List emptyList = EmptyList.INSTANCE;
                        String sourceString = attributes.source;
                        try {
                            Podcast parsedCast;
                            if (attempt == 0) {
                                String title = selectedTitle != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(selectedTitle).toString(), false) : null;
                                String text = bodyText != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(bodyText).toString(), false) : null;
                                String sub = subTitle != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(subTitle).toString(), false) : null;
                                String info = infoTitle != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(infoTitle).toString(), false) : null;
                                String summary = summaryText != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(summaryText).toString(), false) : null;
                                String big = bigText != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(bigText).toString(), false) : null;

                                parsedCast = new Podcast();
                                parsedCast.setWhen(internalTime);
                                parsedCast.setSource(sourceString);
                                parsedCast.setTitle(title);
                                parsedCast.setText(text);
                                parsedCast.setSubText(sub);
                                parsedCast.setInfoText(info);
                                parsedCast.setSummaryText(summary);
                                parsedCast.setBigText(big);

                                // The texts are read back from the Podcast's fields after the
                                // setters, so keywords are built from what the Podcast holds.
                                String[] safeTexts = new String[6];
                                safeTexts[0] = parsedCast.title;
                                safeTexts[1] = parsedCast.text;
                                safeTexts[2] = parsedCast.subText;
                                safeTexts[3] = parsedCast.infoText;
                                safeTexts[4] = parsedCast.summaryText;
                                safeTexts[5] = parsedCast.bigText;

                                HashSet seenTracker = new HashSet<>();
                                String priorityText = "";
                                String searchSpaceText = "";
                                // Each non-null text adds its first word's prefixOf to the
                                // initials, and each word not seen earlier in any of the six texts
                                // to the keywords. For "Café Menu" then "menu ready", the words
                                // are cafe, menu and ready, giving "cafe menu ready " before
                                // clean.
                                for (int i = 0; i < 6; i++) {
                                    String value = safeTexts[i];
                                    if (value == null) {
                                        continue;
                                    }
                                    // Strip diacritics and case so that searches ignore them
                                    String normalizedStr = Normalizer.normalize(value, Normalizer.Form.NFD);
                                    Pattern markPattern = Pattern.compile("\\p{M}");
                                    String strippedStr = markPattern.matcher(normalizedStr).replaceAll("");
                                    String lowerStr = strippedStr.toLowerCase(Locale.ROOT);
                                    // Each text is cleaned twice: once as stored above, and once
                                    // here after diacritics are stripped and the text is
                                    // lower-cased, to find its words.
                                    String sanitizedToken = TextUtilsKt.clean(StringFunctions.trim(lowerStr).toString(), false);
                                    List keywords;
                                    if (StringFunctions.isBlank(sanitizedToken)) {
                                        keywords = emptyList;
                                    } else {
                                        Pattern spacePattern = Pattern.compile("\\s+");
                                        Matcher matcher = spacePattern.matcher(sanitizedToken);
                                        // A text without whitespace becomes a one-word list.
                                        // Otherwise it is cut at every whitespace run, with the
                                        // tail after the last run added at the end.
                                        if (!matcher.find()) {
                                            keywords = kotlin.collections.CollectionsKt.listOf(sanitizedToken.toString());
                                        } else {
                                            ArrayList parts = new ArrayList<>(10);
                                            int start = 0;
                                            do {
                                                parts.add(sanitizedToken.subSequence(start, matcher.start()).toString());
                                                start = matcher.end();
                                            } while (matcher.find());
                                            parts.add(sanitizedToken.subSequence(start, sanitizedToken.length()).toString());
                                            keywords = parts;
                                        }
                                    }
                                    if (!keywords.isEmpty()) {
                                        String headWord = TextUtilsKt.prefixOf((String) keywords.get(0));
                                        // The check is by substring, so a head word already
                                        // contained anywhere in the initials is not appended
                                        // again.
                                        if (!StringFunctions.contains(priorityText, headWord)) {
                                            priorityText = priorityText + headWord;
                                        }
                                        for (String keyword : (List<String>) keywords) {
                                            // seenTracker spans all six texts, so a word repeated
                                            // in title and text enters the keywords once.
                                            if (seenTracker.add(keyword)) {
                                                searchSpaceText = searchSpaceText + keyword + " ";
                                            }
                                        }
                                    }
                                }
                                parsedCast.initials = TextUtilsKt.clean(priorityText, false);
                                parsedCast.keywords = TextUtilsKt.clean(searchSpaceText, false);
                            } else if (attempt != 1) {
                                // The third attempt: identical to the first except that every
                                // clean call, including the ones for initials and keywords, passes
                                // true.
                                String title = selectedTitle != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(selectedTitle).toString(), true) : null;
                                String text = bodyText != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(bodyText).toString(), true) : null;
                                String sub = subTitle != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(subTitle).toString(), true) : null;
                                String info = infoTitle != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(infoTitle).toString(), true) : null;
                                String summary = summaryText != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(summaryText).toString(), true) : null;
                                String big = bigText != null
                                        ? TextUtilsKt.clean(StringFunctions.trim(bigText).toString(), true) : null;

                                parsedCast = new Podcast();
                                parsedCast.setWhen(internalTime);
                                parsedCast.setSource(sourceString);
                                parsedCast.setTitle(title);
                                parsedCast.setText(text);
                                parsedCast.setSubText(sub);
                                parsedCast.setInfoText(info);
                                parsedCast.setSummaryText(summary);
                                parsedCast.setBigText(big);

                                String[] safeTexts = new String[6];
                                safeTexts[0] = parsedCast.title;
                                safeTexts[1] = parsedCast.text;
                                safeTexts[2] = parsedCast.subText;
                                safeTexts[3] = parsedCast.infoText;
                                safeTexts[4] = parsedCast.summaryText;
                                safeTexts[5] = parsedCast.bigText;

                                HashSet seenTracker = new HashSet<>();
                                String priorityText = "";
                                String searchSpaceText = "";
                                for (int i = 0; i < 6; i++) {
                                    String value = safeTexts[i];
                                    if (value == null) {
                                        continue;
                                    }
                                    String normalizedStr = Normalizer.normalize(value, Normalizer.Form.NFD);
                                    Pattern markPattern = Pattern.compile("\\p{M}");
                                    String strippedStr = markPattern.matcher(normalizedStr).replaceAll("");
                                    String lowerStr = strippedStr.toLowerCase(Locale.ROOT);
                                    String sanitizedToken = TextUtilsKt.clean(StringFunctions.trim(lowerStr).toString(), true);
                                    List keywords;
                                    if (StringFunctions.isBlank(sanitizedToken)) {
                                        keywords = emptyList;
                                    } else {
                                        Pattern spacePattern = Pattern.compile("\\s+");
                                        Matcher matcher = spacePattern.matcher(sanitizedToken);
                                        if (!matcher.find()) {
                                            keywords = kotlin.collections.CollectionsKt.listOf(sanitizedToken.toString());
                                        } else {
                                            ArrayList parts = new ArrayList<>(10);
                                            int start = 0;
                                            do {
                                                parts.add(sanitizedToken.subSequence(start, matcher.start()).toString());
                                                start = matcher.end();
                                            } while (matcher.find());
                                            parts.add(sanitizedToken.subSequence(start, sanitizedToken.length()).toString());
                                            keywords = parts;
                                        }
                                    }
                                    if (!keywords.isEmpty()) {
                                        String headWord = TextUtilsKt.prefixOf((String) keywords.get(0));
                                        if (!StringFunctions.contains(priorityText, headWord)) {
                                            priorityText = priorityText + headWord;
                                        }
                                        for (String keyword : (List<String>) keywords) {
                                            if (seenTracker.add(keyword)) {
                                                searchSpaceText = searchSpaceText + keyword + " ";
                                            }
                                        }
                                    }
                                }
                                parsedCast.initials = TextUtilsKt.clean(priorityText, true);
                                parsedCast.keywords = TextUtilsKt.clean(searchSpaceText, true);
                            } else {
                                // The second attempt: normalizeSpaces replaces trim, and clean
                                // gets false, both for the stored texts and for the keyword
                                // tokens.
                                String title = selectedTitle != null
                                        ? TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(selectedTitle), false) : null;
                                String text = bodyText != null
                                        ? TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(bodyText), false) : null;
                                String sub = subTitle != null
                                        ? TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(subTitle), false) : null;
                                String info = infoTitle != null
                                        ? TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(infoTitle), false) : null;
                                String summary = summaryText != null
                                        ? TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(summaryText), false) : null;
                                String big = bigText != null
                                        ? TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(bigText), false) : null;

                                parsedCast = new Podcast();
                                parsedCast.setWhen(internalTime);
                                parsedCast.setSource(sourceString);
                                parsedCast.setTitle(title);
                                parsedCast.setText(text);
                                parsedCast.setSubText(sub);
                                parsedCast.setInfoText(info);
                                parsedCast.setSummaryText(summary);
                                parsedCast.setBigText(big);

                                String[] safeTexts = new String[6];
                                safeTexts[0] = parsedCast.title;
                                safeTexts[1] = parsedCast.text;
                                safeTexts[2] = parsedCast.subText;
                                safeTexts[3] = parsedCast.infoText;
                                safeTexts[4] = parsedCast.summaryText;
                                safeTexts[5] = parsedCast.bigText;

                                HashSet seenTracker = new HashSet<>();
                                String priorityText = "";
                                String searchSpaceText = "";
                                for (int i = 0; i < 6; i++) {
                                    String value = safeTexts[i];
                                    if (value == null) {
                                        continue;
                                    }
                                    String normalizedStr = Normalizer.normalize(value, Normalizer.Form.NFD);
                                    Pattern markPattern = Pattern.compile("\\p{M}");
                                    String strippedStr = markPattern.matcher(normalizedStr).replaceAll("");
                                    String lowerStr = strippedStr.toLowerCase(Locale.ROOT);
                                    String sanitizedToken = TextUtilsKt.clean(TextUtilsKt.normalizeSpaces(lowerStr), false);
                                    List keywords;
                                    if (StringFunctions.isBlank(sanitizedToken)) {
                                        keywords = emptyList;
                                    } else {
                                        Pattern spacePattern = Pattern.compile("\\s+");
                                        Matcher matcher = spacePattern.matcher(sanitizedToken);
                                        if (!matcher.find()) {
                                            keywords = kotlin.collections.CollectionsKt.listOf(sanitizedToken.toString());
                                        } else {
                                            ArrayList parts = new ArrayList<>(10);
                                            int start = 0;
                                            do {
                                                parts.add(sanitizedToken.subSequence(start, matcher.start()).toString());
                                                start = matcher.end();
                                            } while (matcher.find());
                                            parts.add(sanitizedToken.subSequence(start, sanitizedToken.length()).toString());
                                            keywords = parts;
                                        }
                                    }
                                    if (!keywords.isEmpty()) {
                                        String headWord = TextUtilsKt.prefixOf((String) keywords.get(0));
                                        if (!StringFunctions.contains(priorityText, headWord)) {
                                            priorityText = priorityText + headWord;
                                        }
                                        for (String keyword : (List<String>) keywords) {
                                            if (seenTracker.add(keyword)) {
                                                searchSpaceText = searchSpaceText + keyword + " ";
                                            }
                                        }
                                    }
                                }
                                parsedCast.initials = TextUtilsKt.clean(priorityText, false);
                                parsedCast.keywords = TextUtilsKt.clean(searchSpaceText, false);
                            }

                            Identifiable stored;
                            // A Podcast whose id is not -1 is stored as it is. Otherwise an id
                            // comes from the counter under Podcast's class name, with the same -1
                            // skip and retry-on-clash used for Notification2.
                            if (parsedCast.getId() != -1L) {
                                RealmModel model = realm.l(parsedCast);
                                stored = (Identifiable) model;
                            } else {
                                stored = null;
                                do {
                                    try {
                                        ConcurrentHashMap counters = RealmChildUtils.getCacheForRealm(realm);
                                        String name = Podcast.class.getName();
                                        Object current = counters.get(name);
                                        if (current == null) {
                                            Long maxId = (Long) realm.where(Podcast.class).q("id");
                                            long lastId;
                                            if (maxId != null) {
                                                lastId = maxId;
                                            } else {
                                                lastId = -1L;
                                            }
                                            current = lastId;
                                            Object previous = counters.putIfAbsent(name, current);
                                            if (previous != null) {
                                                current = previous;
                                            }
                                        }
                                        long lastValue = ((Number) current).longValue();
                                        long nextCastId = lastValue + 1L;
                                        if (nextCastId == -1L) {
                                            nextCastId = lastValue + 2L;
                                        }
                                        RealmChildUtils.getCacheForRealm(realm).put(Podcast.class.getName(), nextCastId);
                                        parsedCast.setId(nextCastId);
                                        stored = (Identifiable) realm.l(parsedCast);
                                    } catch (RealmPrimaryKeyConstraintException e) {
                                        RealmChildUtils.getCacheForRealm(realm).remove(Podcast.class.getName());
                                    }
                                } while (stored == null);
                            }
                            assignedCast = (Podcast) stored;
                            break;
                        } catch (IllegalArgumentException error) {
                            if (attempt == 2) {
                                Logger2.log(1, error, null, 4);
                            }
                        }
                        // Once attempt reaches 3, the loop falls through to the fallback below.
                        attempt++;
                        continue;
                    }

                    // Every attempt failed: store the content without its texts
                    Podcast fallbackCast = new Podcast();
                    // The fallback carries only when: no source, texts, initials or keywords are
                    // set.
                    fallbackCast.setWhen(internalTime);
                    Identifiable stored;
                    if (fallbackCast.getId() == -1L) {
                        stored = null;
                        do {
                            try {
                                ConcurrentHashMap counters = RealmChildUtils.getCacheForRealm(realm);
                                String name = Podcast.class.getName();
                                Object current = counters.get(name);
                                if (current == null) {
                                    Long maxId = (Long) realm.where(Podcast.class).q("id");
                                    long lastId;
                                    if (maxId != null) {
                                        lastId = maxId;
                                    } else {
                                        lastId = -1L;
                                    }
                                    current = lastId;
                                    Object previous = counters.putIfAbsent(name, current);
                                    if (previous != null) {
                                        current = previous;
                                    }
                                }
                                long lastValue = ((Number) current).longValue();
                                long nextCastId = lastValue + 1L;
                                if (nextCastId == -1L) {
                                    nextCastId = lastValue + 2L;
                                }
                                RealmChildUtils.getCacheForRealm(realm).put(Podcast.class.getName(), nextCastId);
                                fallbackCast.setId(nextCastId);
                                stored = (Identifiable) realm.l(fallbackCast);
                            } catch (RealmPrimaryKeyConstraintException e) {
                                RealmChildUtils.getCacheForRealm(realm).remove(Podcast.class.getName());
                            }
                        } while (stored == null);
                    } else {
                        RealmModel model = realm.l(fallbackCast);
                        stored = (Identifiable) model;
                    }
                    assignedCast = (Podcast) stored;
                    break;
                }
                // The new content is appended to the record's contents and becomes its current
                // content, while earlier content stays in that list.
                RealmList contents = targetRecord.getContents();
                contents.add(assignedCast);
                targetRecord.setContent(assignedCast);
            } else {
                // Unchanged texts reuse the current Podcast, and only its when takes the new post
                // time.
                currentCast.setWhen(internalTime);
            }
        }

        // A deleted or dismissed record is neither placed into nor removed from any list.
        if (!targetRecord.isDeleted() && !targetRecord.isDismissed()) {
            if (created) {
                FilterSettingsCache safeFilter = this.filterDataManager;
                // A freshly assigned number is one past the counter's last value, so the record is
                // treated as newest by applyInitialRule. An entry that came with its own number is
                // placed by sequence through insertOrdered.
                if (sequenceAssigned) {
                    RealmQuery query = realm.where(ItemList.class);
                    // The query is given "isActive" and Boolean.TRUE, and each list in its results
                    // is tested below.
                    query.h("isActive", Boolean.TRUE);
                    RealmResults activeLists = query.j();
                    Iterator cursor = activeLists.iterator();
                    while (cursor.hasNext()) {
                        ItemList playlistObj = (ItemList) cursor.next();
                        // The operators group as (mode 1 and not forced) or no items. So a mode-1
                        // list takes only forced records, and a list with null items takes none.
                        if (playlistObj.getMode() == 1 && !targetRecord.isForced() || playlistObj.getItems() == null) {
                            continue;
                        }
                        AppGroup targetFolder = playlistObj.getFolder();
                        // A list without a folder never takes new records. Otherwise the cached
                        // filter for that folder must match the record.
                        if (targetFolder == null || !safeFilter.getOrCreate(targetFolder).matches(targetRecord)) {
                            continue;
                        }
                        applyInitialRule(realm, playlistObj, targetRecord);
                    }
                } else {
                    RealmQuery query = realm.where(ItemList.class);
                    query.h("isActive", Boolean.TRUE);
                    RealmResults activeLists = query.j();
                    Iterator cursor = activeLists.iterator();
                    while (cursor.hasNext()) {
                        ItemList playlistObj = (ItemList) cursor.next();
                        if (playlistObj.getMode() == 1 && !targetRecord.isForced() || playlistObj.getItems() == null) {
                            continue;
                        }
                        AppGroup targetFolder = playlistObj.getFolder();
                        if (targetFolder == null || !safeFilter.getOrCreate(targetFolder).matches(targetRecord)) {
                            continue;
                        }
                        insertOrdered(realm, playlistObj, targetRecord);
                    }
                }
                // Checks the entry's forced flag rather than the record's, and only for created
                // records.
                if (mappedNotice.forced) {
                    NapSessionCounterIncrement event = NapSessionCounterIncrement.INSTANCE;
                    notifierMain.updateNotification(event);
                }
            } else {
                // An existing record, one that was moved or left in place, is taken out of the
                // entries that hold it instead of being placed again.
                dispatchRemoval(realm, targetRecord);
            }
        }
    }

    @Override
    public final void launchSession(long itemId) {
        // Also reached through deleteRecord.
        AppUtils.deleteRecordById(this, itemId);
    }

    /** Takes a notification out of every entry that holds it, according to its mode. */
    public final void dispatchRemoval(Realm realm, Notification2 trackedModel) {
        // Modes 0, 1 and 2 each read a different set of linked states. Any other mode returns
        // without change. In each mode, a state rejected by RealmObject.y is skipped.
        int mode = trackedModel.getMode();
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    OrderedRealmCollectionImpl targetMappings = trackedModel.getLinkedSummaryStates();
                    if (targetMappings != null) {
                        // The loop runs over the OrderedRealmCollectionSnapshot taken from g(),
                        // not the live results, while states are changed and detached inside it.
                        OrderedRealmCollectionSnapshot linked = targetMappings.g();
                        Iterator cursor = linked.iterator();
                        summaryLoop:
                        while (cursor.hasNext()) {
                            RealmObject iteratorObj = (RealmObject) cursor.next();
                            if (RealmObject.y(iteratorObj)) {
                                SnoozeState selectedItem = (SnoozeState) iteratorObj;
                                RealmResults internalMembers = selectedItem.getItemLists();
                                if (internalMembers != null && !internalMembers.isEmpty()) {
                                    // removeSummaryNotification runs once for every list holding
                                    // the state, each call followed by detachItem for that list. A
                                    // state in no list only gets the removal below.
                                    Iterator players = NotificationUtils.toNapSource(internalMembers).iterator();
                                    while (players.hasNext()) {
                                        ItemList player = (ItemList) players.next();
                                        selectedItem.removeSummaryNotification(trackedModel);
                                        detachItem(player, selectedItem);
                                    }
                                    // Skips the trailing removal, which was already done inside
                                    // the loop for a state held by lists.
                                    continue summaryLoop;
                                }
                                selectedItem.removeSummaryNotification(trackedModel);
                            }
                        }
                    }
                }
            } else {
                OrderedRealmCollectionImpl linkedLists = trackedModel.getLinkedListStates();
                if (linkedLists != null) {
                    OrderedRealmCollectionSnapshot linked = linkedLists.g();
                    Iterator cursor = linked.iterator();
                    listLoop:
                    while (cursor.hasNext()) {
                        RealmObject iteratorObj = (RealmObject) cursor.next();
                        if (RealmObject.y(iteratorObj)) {
                            SnoozeState selectedList = (SnoozeState) iteratorObj;
                            RealmResults nestedMembers = selectedList.getItemLists();
                            if (nestedMembers != null && !nestedMembers.isEmpty()) {
                                // Mirrors the mode-2 branch, with removeListNotification instead
                                // of removeSummaryNotification.
                                Iterator players = NotificationUtils.toNapSource(nestedMembers).iterator();
                                while (players.hasNext()) {
                                    ItemList player = (ItemList) players.next();
                                    selectedList.removeListNotification(trackedModel);
                                    detachItem(player, selectedList);
                                }
                                continue listLoop;
                            }
                            selectedList.removeListNotification(trackedModel);
                        }
                    }
                }
            }
        } else {
            OrderedRealmCollectionImpl groupMembers = trackedModel.getLinkedStates();
            if (groupMembers != null) {
                OrderedRealmCollectionSnapshot linked = groupMembers.g();
                Iterator cursor = linked.iterator();
                groupLoop:
                while (cursor.hasNext()) {
                    RealmObject iteratorObj = (RealmObject) cursor.next();
                    if (RealmObject.y(iteratorObj)) {
                        SnoozeState selectedItem = (SnoozeState) iteratorObj;
                        // Only an open state that belongs to lists is rebuilt, through replaceItem
                        // for each list. Any other state simply has the record removed.
                        if (selectedItem.isOpen()) {
                            RealmResults internalMembers = selectedItem.getItemLists();
                            if (internalMembers != null && !internalMembers.isEmpty()) {
                                Iterator players = NotificationUtils.toNapSource(internalMembers).iterator();
                                while (players.hasNext()) {
                                    ItemList player = (ItemList) players.next();
                                    RealmList adjacentItems = player.getItems();
                                    SnoozeState relayRoot = null;
                                    if (adjacentItems != null) {
                                        // The list's last item is passed on as relayRoot only when
                                        // shouldSuppressAlert accepts it for this record, the same
                                        // test applyInitialRule uses.
                                        SnoozeState adjacentGroup = (SnoozeState) StringResources.lastOrNull(adjacentItems);
                                        if (adjacentGroup != null && NotificationUtils.shouldSuppressAlert(adjacentGroup, trackedModel)) {
                                            relayRoot = adjacentGroup;
                                        }
                                    }
                                    AppUtils.replaceItem(this, realm, player, trackedModel, selectedItem, relayRoot);
                                }
                                // A rebuilt open state skips removeNotification, since replaceItem
                                // is left to handle the record.
                                continue groupLoop;
                            }
                        }
                        selectedItem.removeNotification(trackedModel);
                    }
                }
            }
        }
    }

    @Override
    public final boolean swapItems(RealmList list, int firstIndex, int lastIndex) {
        // Always passes true as the final argument to AppUtils.swapItemsIfPossible.
        return AppUtils.swapItemsIfPossible(this, list, firstIndex, lastIndex, true);
    }

    @Override
    public final void cancelFeedLoad(long groupId) {
        // Also reached through removeObject.
        AppUtils.removeObjectById(this, groupId);
    }

    @Override
    public final boolean isEnabled() {
        // isRealmEmpty calls this method, so both return AppUtils.isRealmEmpty's result for this
        // repository.
        return AppUtils.isRealmEmpty(this);
    }

    @Override
    public final void removeSchedule(ItemList item) {
        // The deletion is done by AppUtils.deleteFolderRecursively with this repository.
        AppUtils.deleteFolderRecursively(this, item);
    }

    @Override
    public final Notification2 getRow(Realm realm, long recordId) {
        // Looks the record up by id through NapHelpers.findItemById.
        return NapHelpers.findItemById(realm, recordId);
    }

    @Override
    public final void showSessionNotification(ItemList item, boolean isActive) {
        // Forwards unchanged to the NapScheduler, and updateItemList reaches it too.
        realmAppBridge.showSessionNotification(item, isActive);
    }

    @Override
    public final ItemList findLast(Realm realm, long itemId) {
        // The same lookup updateFromMap uses to find a mode-1 record's parent list.
        return AppHelpers.findItemList(realm, itemId);
    }

    @Override
    public final void finish(Realm realm) {
        // Raises the SyncState version by exactly one for each call, for example from 7 to 8.
        RealmModel model = realm.where(SyncState.class).l();
        SyncState syncCursor = (SyncState) model;
        syncCursor.setVersion(syncCursor.getVersion() + 1L);
    }

    // ScheduleController's names for the NapScheduler methods above (the same jobs, as
    // SettingsFragment implements them).
    @Override
    public final void removeObject(long id) {
        // Ends in AppUtils.removeObjectById by way of cancelFeedLoad.
        cancelFeedLoad(id);
    }

    @Override
    public final void applyOwnerPackage(String packageName) {
        // Ends in AppUtils.setOwnerPackage, the same call saveRule makes when it creates an
        // Episode.
        startUpdater(packageName);
    }

    @Override
    public final void moveItem(long id, long targetId) {
        // id becomes alarmTime and targetId becomes itemId, and both reach
        // AppUtils.updateItemPosition in that order.
        scheduleAlarm(id, targetId);
    }

    @Override
    public final void deleteByKey(long id) {
        // Ends in AppUtils.deleteRecordByKey by way of cancelAlarm.
        cancelAlarm(id);
    }

    @Override
    public final void deleteRecord(long id) {
        // Ends in AppUtils.deleteRecordById by way of launchSession.
        launchSession(id);
    }

    @Override
    public final boolean isRealmEmpty() {
        // Returns what isEnabled returns, which is AppUtils.isRealmEmpty's result.
        return isEnabled();
    }

    @Override
    public final void updateItemList(ItemList list, boolean enabled) {
        // enabled arrives at the NapScheduler as isActive, by way of showSessionNotification.
        showSessionNotification(list, enabled);
    }
}
