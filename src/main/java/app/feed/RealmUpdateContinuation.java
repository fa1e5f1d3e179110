/*
 * Suspendable block that brings a schedule entry in the repository's TabCache up to date for one
 * Realm object. For a feed it activates the feed's entry. For a snooze item with a feed it does
 * the same for that feed; without one it finds or creates a standalone ScheduleEntrySecondary,
 * binds the item if the entry is shown, and activates it. For a RealmResults it rebuilds the
 * palette of the entry found by id and reports a change. The cache keeps three maps in step:
 * entriesByCreation by entry key, endTimes by item id, and priorities from item id to group.
 * invoke copies the block onto a new completion and runs it at once.
 */
package app.feed;

import app.accent.AccentPalette;
import app.cache.TabCache;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.SnoozeState;
import app.helpers2.NapHelpers;
import app.notify.util.NotificationColors;
import app.notify.util.NotificationUtils;
import app.accent.LoadHandle;
import app.resources.StringResources;
import io.leao.nap.NapApp;
import io.realm.RealmResults;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import schedule.model.ScheduleEntry;
import schedule.model.ScheduleEntrySecondary;
import io.realm.internal.ManageableObject;

/**
 * The kind is fixed by the constructor used: 0 for an ItemList, 1 for a SnoozeState, 2 for a RealmResults.
 * p casts target by kind, so the two must always match.
 */
public final class RealmUpdateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Passed as the second argument to entryForFeed and addEntry for kinds 0 and 1, and used as
     * the item id to look up for kind 2.
     */
    public final long id;
    public final int kind;
    public final ManageableObject target;
    public final TabManager repository;

    public RealmUpdateContinuation(SnoozeState snoozeState, TabManager tabManager, long id, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.kind = 1;
        this.target = snoozeState;
        this.repository = tabManager;
        this.id = id;
    }

    public RealmUpdateContinuation(TabManager tabManager, ItemList itemList, long id, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.kind = 0;
        this.target = itemList;
        this.repository = tabManager;
        this.id = id;
    }

    public RealmUpdateContinuation(TabManager tabManager, long id, RealmResults items, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.kind = 2;
        this.target = items;
        this.repository = tabManager;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj;
        switch (kind) {
            case 0:
                RealmUpdateContinuation realmUpdateContinuation = new RealmUpdateContinuation(this.repository, (ItemList) this.target, this.id, completion);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                realmUpdateContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                RealmUpdateContinuation realmUpdateContinuation2 = new RealmUpdateContinuation((SnoozeState) this.target, this.repository, this.id, completion);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                realmUpdateContinuation2.invokeSuspend(unit2);
                return unit2;
            default:
                RealmUpdateContinuation realmUpdateContinuation3 = new RealmUpdateContinuation(this.repository, this.id, (RealmResults) this.target, completion);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                realmUpdateContinuation3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Set to 1 when kind 1 creates a new entry or kind 2 changes a palette; it then decides
        // which follow-up calls run.
        int updated = 0;
        long id = this.id;
        ManageableObject target = this.target;
        TabManager repository = this.repository;
        switch (this.kind) {
            case 0: {
                NapHelpers.throwIfFailed(obj);
                repository.setActiveTab(repository.entryForFeed((ItemList) target, id), true);
                return unit;
            }
            case 1: {
                NapHelpers.throwIfFailed(obj);
                SnoozeState item = (SnoozeState) target;
                // Only items without a feed get an entry of their own; items with a feed are
                // routed to the feed's entry further down.
                if (item.getFeed() == null) {
                    repository.getClass();
                    long itemId = item.getId();
                    TabCache cache = (TabCache) repository.cache;
                    // First try: an entry already stored under this item's id.
                    ScheduleEntrySecondary entry = (ScheduleEntrySecondary) ((HashMap) cache.endTimes).get(itemId);
                    HashMap entriesByItemId = (HashMap) cache.endTimes;
                    HashMap groupIdsByItemId = (HashMap) cache.priorities;
                    if (entry == null) {
                        // Look for an entry of another item in the same group.
                        Integer groupId = NotificationUtils.packSummaryBits(item);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupIdsByItemId, "<this>");
                        // Scans priorities linearly for the first item id whose group equals this
                        // item's; when several items share the group, HashMap order decides which
                        // one is found. Matching uses equals on a boxed Integer, so a stored value
                        // matches only if it is an Integer of the same number.
                        Iterator iterator = groupIdsByItemId.entrySet().iterator();
                        Map.Entry mapEntry;
                        Object matchingItemId;
                        do {
                            if (!iterator.hasNext()) {
                                matchingItemId = null;
                                break;
                            }
                            mapEntry = (Map.Entry) iterator.next();
                            matchingItemId = mapEntry.getKey();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(mapEntry.getValue(), groupId));
                        Long matchingId = (Long) matchingItemId;
                        if (matchingId != null) {
                            // The matching item may have no entry in endTimes, which leaves entry
                            // null and leads to creating a new one.
                            entry = (ScheduleEntrySecondary) entriesByItemId.get(matchingId);
                        } else {
                            entry = null;
                        }
                    }
                    if (entry == null) {
                        NapApp context = (NapApp) repository.context;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                        long newItemId = item.getId();
                        int newGroupId = NotificationUtils.packSummaryBits(item);
                        AccentPalette preview = new AccentPalette(item);
                        Episode episode = item.getEpisode();
                        NotificationColors palette = NotificationColors.PALETTE;
                        Integer colorIndex;
                        if (episode != null) {
                            palette.getClass();
                            colorIndex = episode.getIndex();
                        } else {
                            colorIndex = null;
                        }
                        int index;
                        if (colorIndex != null) {
                            palette.getClass();
                            index = colorIndex;
                        } else {
                            index = 0;
                        }
                        // Non-negative episode indexes wrap onto four colours: index 6 gives 6 % 4
                        // = 2, so colors[2]. Items without an episode, or with a null index, use
                        // colors[0].
                        int color = palette.colors[index % 4];
                        Episode episode2 = item.getEpisode();
                        String primaryText = episode2 != null ? episode2.getSummary() : null;
                        Episode episode3 = item.getEpisode();
                        String secondaryText = episode3 != null ? episode3.getGuid() : null;
                        int count = item.countSnoozes();
                        // Plural string chosen by the snooze count, with the count also passed as
                        // the format argument.
                        String countText = StringResources.getQuantityString(context, 2131755011, count, count);
                        entry = new ScheduleEntrySecondary(-1L, null, newItemId, newGroupId, preview, color, null, primaryText, secondaryText, countText, 0, 0, 0L);
                        ((HashMap) cache.entriesByCreation).put(entry.key, entry);
                        entriesByItemId.put(newItemId, entry);
                        groupIdsByItemId.put(newItemId, entry.priority);
                        repository.addEntry(entry, id);
                        updated = 1;
                    }
                    // The item is bound only while the entry is shown; refreshEntry runs only for
                    // an entry that already existed, not for one built in this run.
                    if (repository.isShown(entry)) {
                        repository.bindItem(entry.payload, item);
                        if (updated == 0) {
                            repository.refreshEntry(entry, item);
                        }
                    }
                    // Reached both when an entry was found and when one was created, so every
                    // no-feed case activates the entry.
                    repository.setActiveTab(entry, true);
                } else {
                    ItemList feed = item.getFeed();
                    // The feed is read again and checked for null before its entry is activated.
                    if (feed != null) {
                        repository.setActiveTab(repository.entryForFeed(feed, id), true);
                    }
                }
                return unit;
            }
            default: {
                NapHelpers.throwIfFailed(obj);
                repository.getClass();
                RealmResults items = (RealmResults) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
                // For kind 2 the id is an item id; if no entry exists for it, nothing happens.
                ScheduleEntry entry = ((TabCache) repository.cache).findByItemId(id);
                if (entry != null) {
                    AccentPalette preview = entry.palette;
                    // The palette's filterCache is cleared whether or not the update below runs.
                    preview.filterCache = null;
                    // updateFromList runs only when both checks on items pass; if either fails,
                    // the palette counts as unchanged.
                    if (items.b() && items.g.j() ? preview.updateFromList(items) : false) {
                        LoadHandle callback = preview.getOwner();
                        if (callback != null) {
                            // After a palette change, the owner handle is released if there is
                            // one.
                            callback.release();
                        }
                        updated = 1;
                    }
                    if (updated != 0) {
                        repository.onEntryChanged(entry);
                    }
                }
                return unit;
            }
        }
    }
}
