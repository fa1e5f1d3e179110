/*
 * Keeps one Realm-stored group of notifications in one of two modes, chosen by type: mode 0 holds
 * a list of items, and mode 1 holds a single current item plus a feed taken from that item's
 * linked records. The list insert and remove paths keep items ordered by creation time, and
 * rangeStart and rangeEnd hold the creation times of its two ends, which the sorted paths use to
 * choose a scan direction. A grouped state instead follows a selected summary notification, and
 * its marks follow that selection; otherwise the marks and lastItem follow the list. Pinned items
 * are counted in count, and reminder groups are gathered in snoozes (one entry per item) and
 * snoozesUnique. The change operations finish with bumpFeedCounters, so every feed holding the
 * state sees a new revision.
 */
package app.episodes;

import app.helpers2.NapHelpers;
import app.notify.util.NotificationUtils;
import app.storage.Identifiable;
import app.storage.RealmChildUtils;
import app.resources.StringResources;
import kotlin.collections.CollectionsKt;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import kotlin.UninitializedPropertyAccessException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class SnoozeState extends RealmObject implements Identifiable {

    public long id;
    public RealmList<Notification2> items;
    /**
     * The marks are written only by the tracking paths (the list ends when not grouped, or the
     * single selected or current item), while rangeStart and rangeEnd follow the list ends on
     * every insert and remove. Long.MIN_VALUE in any of them means there is nothing to mark.
     */
    public long startMark;
    public long endMark;
    public long rangeStart;
    public long rangeEnd;
    /**
     * grouped is read through isSorted: size then counts only the selection, and the list paths
     * leave the marks and lastItem alone.
     */
    public boolean grouped;
    public boolean paused;
    public boolean locked;
    public Notification2 selected;
    public Notification2 lastItem;
    public Notification2 current;
    public ItemList feed;
    /**
     * snoozes takes one entry per registered item that has a reminder group, so a group can
     * repeat. snoozesUnique loses a group only when snoozes no longer contains it.
     */
    public RealmList<ReminderGroup> snoozes;
    public RealmList<ReminderGroup> snoozesUnique;
    // Number of pinned items.
    public int count;
    // 0: list of items, 1: single current item.
    public int type;

    @Override
    public final long getId() {
        return getKey();
    }

    /**
     * Long.MIN_VALUE stands for an empty range and unset marks, the same values removeSorted and
     * removeTracked restore when the list empties.
     */
    public SnoozeState() {
        setKey(-1L);
        setStartMark(Long.MIN_VALUE);
        setEndMark(Long.MIN_VALUE);
        setRangeStart(Long.MIN_VALUE);
        setRangeEnd(Long.MIN_VALUE);
    }

    // Filled in by Realm on managed objects.
    public RealmResults<ItemHolder> getFeedList() {
        // getRealm() is null for an object outside Realm, so this returns null instead of a query;
        // bumpFeedCounters then does nothing and isEmpty reports true.
        return getRealm() == null ? null : getRealm().where(ItemHolder.class).equalTo("list", this).j();
    }

    /**
     * In mode 0 the episode comes from the settings of the item items.r() yields. In any other
     * mode it recurses into the child state the feed's items.r() yields, so a chain of feeds is
     * followed until a list-mode state answers. It returns null at any missing link.
     */
    public final Episode getFeedItem() {
        if (getMode() == 0) {
            RealmList<Notification2> items = getItems();
            if (items != null) {
                Notification2 first = (Notification2) items.r();
                if (first != null) {
                    return first.getSettings();
                }
            }
        } else {
            ItemList feed = getFeed();
            if (feed != null) {
                RealmList<SnoozeState> children = feed.getItems();
                SnoozeState subState = children != null ? (SnoozeState) children.r() : null;
                if (subState != null) {
                    return subState.getFeedItem();
                }
            }
        }
        return null;
    }

    /**
     * Returns the list itself in mode 0 (possibly null) and a one-element list of the current item
     * in mode 1. It returns null in mode 1 without a current item and in any other mode.
     */
    public final List<Notification2> requireFeedList() {
        int mode = getMode();
        if (mode == 0) {
            return getItems();
        } else if (mode == 1) {
            Notification2 current = getCurrent();
            if (current != null) {
                return CollectionsKt.listOf(current);
            }
        }
        return null;
    }

    /**
     * Only a grouped state follows a selection, and selecting the same notification again is a
     * no-op. size is taken first so the feeds get the change: a grouped size is 1 with a selection
     * and 0 without, so selecting from nothing sends +1.
     */
    public final void updateSelection(Notification2 selected) {
        if (!grouped) {
            return;
        }
        if (Objects.equals(this.selected, selected)) {
            return;
        }
        int prevCount = size();
        this.selected = selected;
        ReminderGroup group;
        OrderedRealmCollectionImpl linked;
        // The notifications linked to the selection's reminder group become the new contents: the
        // whole list in mode 0, or the item linked.j() yields as the current item in mode 1. Any
        // other type clears both.
        if (selected != null && (group = selected.getReminderGroup()) != null) {
            linked = group.getLinkedNotifications();
        } else {
            linked = null;
        }
        int mode = this.type;
        if (mode == 0) {
            resetSnoozes(linked);
        } else if (mode == 1) {
            setSelectedItem(linked != null ? (Notification2) linked.j() : null);
        } else {
            resetSnoozes(null);
            setSelectedItem(null);
        }
        // A null selection clears the marks; otherwise both marks collapse to the selection's
        // creation time.
        if (selected == null) {
            setStartMark(Long.MIN_VALUE);
            setEndMark(Long.MIN_VALUE);
            setLastItem(null);
        } else {
            updateBounds(selected);
        }
        bumpFeedCounters(size() - prevCount);
    }

    /**
     * Only list mode takes items, and the list is created on first use. A grouped state inserts
     * without touching the marks or lastItem, because they follow the selection instead.
     */
    public final void insertItem(Notification2 sbna) {
        if (getMode() != 0) {
            return;
        }
        int prevCount = size();
        if (getItems() == null) {
            setItems(new RealmList<>());
        }
        RealmList<Notification2> items = getItems();
        if (isSorted()) {
            insertSorted(items, sbna);
        } else {
            insertSortedAndTrack(items, sbna);
        }
        // In a grouped state size does not depend on the list, so the delta here is 0 and only the
        // feed revisions advance.
        registerSnooze(this, sbna);
        bumpFeedCounters(size() - prevCount);
    }

    /**
     * Adds one item's share of the counters: count rises for a pinned item, and its reminder group
     * is appended to snoozes every time but passed to snoozesUnique through addChildIfAbsent.
     */
    public static final void registerSnooze(SnoozeState state, Notification2 sbna) {
        if (sbna.isPinned()) {
            state.setCount(state.getCount() + 1);
        }
        ReminderGroup reminder = sbna.getReminderGroup();
        if (reminder != null) {
            state.requireSnoozes().add(reminder);
            RealmChildUtils.addChildIfAbsent(state.requireSnoozesUnique(), reminder);
        }
    }

    /**
     * Handles an updated notification. If it has the id of the element items.s(true) returns, the
     * range is recomputed from items.o(true) and the update's creation time, the marks follow
     * unless grouped, and only the revision advances. Any other item is removed by id and inserted
     * again, which moves it when its creation time changed. Nothing is bumped when the id is not
     * in the list.
     */
    public final void reconcileItem(Notification2 sbna) {
        RealmList<Notification2> items = getItems();
        if (items != null && !items.isEmpty()) {
            Notification2 last = (Notification2) items.s(true);
            if (sbna.getNotificationId() == last.getNotificationId()) {
                Notification2 first = (Notification2) items.o(true);
                long startTime = first.getCreatedTime();
                setRangeStart(startTime);
                long endTime = sbna.getCreatedTime();
                setRangeEnd(endTime);
                if (!isSorted()) {
                    setStartMark(startTime);
                    setEndMark(endTime);
                }
                bumpFeedCounters(0);
            } else {
                if (isSorted()) {
                    if (removeSorted(items, sbna)) {
                        insertSorted(items, sbna);
                        bumpFeedCounters(0);
                    }
                } else {
                    if (removeTracked(items, sbna)) {
                        insertSortedAndTrack(items, sbna);
                        bumpFeedCounters(0);
                    }
                }
            }
        }
    }

    /**
     * Only list mode removes. The pinned count and reminder references are undone only when an
     * item with this id was found, so removing an absent item changes nothing but still bumps the
     * revisions with delta 0.
     */
    public final void removeItem(Notification2 sbna) {
        if (getMode() != 0) {
            return;
        }
        RealmList<Notification2> items = getItems();
        if (items == null) {
            return;
        }
        int prevCount = size();
        boolean removed = isSorted() ?
            removeSorted(items, sbna) :
            removeTracked(items, sbna);
        if (removed) {
            if (sbna.isPinned()) {
                setCount(getCount() - 1);
            }
            ReminderGroup reminder = sbna.getReminderGroup();
            if (reminder != null) {
                requireSnoozes().remove(reminder);
                // Keep the group while another item still refers to it.
                if (!requireSnoozes().contains(reminder)) {
                    requireSnoozesUnique().remove(reminder);
                }
            }
        }
        bumpFeedCounters(size() - prevCount);
    }

    /**
     * Removes one item with the notification's id, scanning from whichever end of the range its
     * creation time lies nearer, then resets the range to the remaining ends, or to Long.MIN_VALUE
     * when the list empties. Example: with a range of 10 to 30 and an item created at 28, 28-10=18
     * exceeds 30-28=2, so the scan runs backwards. It returns false, changing nothing, when the id
     * is absent or the list is empty.
     */
    public final boolean removeSorted(
        RealmList<Notification2> items,
        Notification2 sbna) {
        boolean removed = false;
        long startTime = getRangeStart();
        long endTime = getRangeEnd();
        if (!items.isEmpty()) {
            long id = sbna.getNotificationId();
            long createdTime = sbna.getCreatedTime();
            // Scan from the nearer end of the range.
            ListIterator<Notification2> iter;
            // A tie scans forward. Either scan can cover the whole list, so the direction changes
            // only how soon a match is found.
            if (createdTime - startTime <= endTime - createdTime) {
                iter = items.listIterator(0);
                while (iter.hasNext()) {
                    Notification2 next = iter.next();
                    if (next.getNotificationId() == id) {
                        iter.remove();
                        removed = true;
                        break;
                    }
                }
            } else {
                iter = items.listIterator(items.size());
                while (iter.hasPrevious()) {
                    Notification2 prev = iter.previous();
                    if (prev.getNotificationId() == id) {
                        iter.remove();
                        removed = true;
                        break;
                    }
                }
            }
            if (!removed) {
                return false;
            }

            // Update the range to the remaining items
            if (items.isEmpty()) {
                setRangeStart(Long.MIN_VALUE);
                setRangeEnd(Long.MIN_VALUE);
            } else {
                Notification2 first = (Notification2) items.o(true);
                setRangeStart(first.getCreatedTime());
                Notification2 last = (Notification2) items.s(true);
                setRangeEnd(last.getCreatedTime());
            }
        }
        return removed;
    }

    public final boolean removeTracked(
        RealmList<Notification2> items,
        Notification2 sbna) {
        // Same as removeSorted, but also
        // updates the marks and the last item.
        boolean removed = false;
        long startTime = getRangeStart();
        long endTime = getRangeEnd();
        if (!items.isEmpty()) {
            long id = sbna.getNotificationId();
            long createdTime = sbna.getCreatedTime();
            // Scan from the nearer end of the range.
            ListIterator<Notification2> iter;
            // Same direction rule as removeSorted: the nearer end is scanned first, and a tie
            // scans forward.
            if (createdTime - startTime <= endTime - createdTime) {
                iter = items.listIterator(0);
                while (iter.hasNext()) {
                    Notification2 next = iter.next();
                    if (next.getNotificationId() == id) {
                        iter.remove();
                        removed = true;
                        break;
                    }
                }
            } else {
                iter = items.listIterator(items.size());
                while (iter.hasPrevious()) {
                    Notification2 prev = iter.previous();
                    if (prev.getNotificationId() == id) {
                        iter.remove();
                        removed = true;
                        break;
                    }
                }
            }
            if (!removed) {
                return false;
            }

            // Update the range and marks to the remaining items
            if (items.isEmpty()) {
                setRangeStart(Long.MIN_VALUE);
                setRangeEnd(Long.MIN_VALUE);
                setStartMark(Long.MIN_VALUE);
                setEndMark(Long.MIN_VALUE);
                setLastItem(null);
            } else {
                Notification2 first = (Notification2) items.o(true);
                long firstTime = first.getCreatedTime();
                setRangeStart(firstTime);
                setStartMark(firstTime);
                Notification2 last = (Notification2) items.s(true);
                long lastTime = last.getCreatedTime();
                setRangeEnd(lastTime);
                setEndMark(lastTime);
                setLastItem(last);
            }
        }
        return removed;
    }

    // Keeps the items ordered by creation time.
    public final void insertSorted(
        RealmList<Notification2> items,
        Notification2 sbna) {
        // Relies on rangeStart and rangeEnd equalling the list's first and last creation times. An
        // empty list takes the item, sets the start, and falls through to set the end to the same
        // time.
        long startTime = getRangeStart();
        long endTime = getRangeEnd();
        long createdTime = sbna.getCreatedTime();
        int count = items.size();
        if (count == 0) {
            items.add(sbna);
            setRangeStart(createdTime);
        } else {
            // Older than every item: prepend.
            if (createdTime < startTime) {
                items.add(0, sbna);
                setRangeStart(createdTime);
                return;
            }
            // Only a time strictly before rangeEnd goes inside the list; equal or later times are
            // appended. Example with times [10, 20, 30]: 15 is nearer the start (5 <= 15), and the
            // forward scan stops at 20 and inserts at index 1. 25 is nearer the end (15 > 5), and
            // the backward scan stops at 20, whose index 1 plus one gives 2. 20 lands after the
            // existing 20, so equal times keep arrival order.
            if (endTime > createdTime) {
                int insert = -1;
                // Scan from the nearer end of the range.
                if (createdTime - startTime <=
                    endTime - createdTime) {
                    // Try insert from the left
                    Iterator<Notification2> iter;
                    iter = items.listIterator(0);
                    int pos = 0;
                    while (iter.hasNext()) {
                        Notification2 next = iter.next();
                        long nextTime = next.getCreatedTime();
                        if (createdTime < nextTime) {
                            insert = pos;
                            break;
                        }
                        ++pos;
                    }
                } else {
                    // Try insert from the right
                    ListIterator<Notification2> iter;
                    iter = items.listIterator(items.size());
                    while (iter.hasPrevious()) {
                        Notification2 prev = iter.previous();
                        long prevTime = prev.getCreatedTime();
                        if (prevTime <= createdTime) {
                            // After previous() returns the element at index i, nextIndex() is i,
                            // so the increment below places the item just after it. With no match,
                            // insert stays -1 and becomes 0, the front.
                            insert = iter.nextIndex();
                            break;
                        }
                    }
                    insert += 1;
                }
                // Insert at the chosen position
                if (insert < 0) {
                    items.add(0, sbna);
                } else if (count <= insert) {
                    count = items.size();
                    items.add(count, sbna);
                } else {
                    items.add(insert, sbna);
                }
                // An interior insert leaves both ends of the range unchanged, so the range is not
                // touched.
                return;
            }
            // Append to the right
            items.add(sbna);
        }
        setRangeEnd(createdTime);
    }

    // Same as insertSorted, but also updates the marks and the last item.
    public final void insertSortedAndTrack(
        RealmList<Notification2> items,
        Notification2 sbna) {
        // The range is updated as in insertSorted, but the end mark and lastItem are written only
        // on the empty-list and append paths, which reach the end. A prepend moves only the start
        // mark, and an interior insert leaves every mark as it was.
        long startTime = getRangeStart();
        long endTime = getRangeEnd();
        long createdTime = sbna.getCreatedTime();
        int count = items.size();
        if (count == 0) {
            items.add(sbna);
            setRangeStart(createdTime);
            setStartMark(createdTime);
            setRangeEnd(createdTime);
        } else {
            // Older than every item: prepend.
            if (createdTime < startTime) {
                items.add(0, sbna);
                setRangeStart(createdTime);
                setStartMark(createdTime);
                return;
            }
            if (endTime > createdTime) {
                int insert = -1;
                // Scan from the nearer end of the range.
                if (createdTime - startTime <=
                    endTime - createdTime) {
                    // Try insert from the left
                    Iterator<Notification2> iter;
                    iter = items.listIterator(0);
                    int pos = 0;
                    while (iter.hasNext()) {
                        Notification2 next = iter.next();
                        long nextTime = next.getCreatedTime();
                        if (createdTime < nextTime) {
                            insert = pos;
                            break;
                        }
                        ++pos;
                    }
                } else {
                    // Try insert from the right
                    ListIterator<Notification2> iter;
                    iter = items.listIterator(items.size());
                    while (iter.hasPrevious()) {
                        Notification2 prev = iter.previous();
                        long prevTime = prev.getCreatedTime();
                        if (prevTime <= createdTime) {
                            insert = iter.nextIndex();
                            break;
                        }
                    }
                    insert += 1;
                }
                // Insert at the chosen position
                if (insert < 0) {
                    items.add(0, sbna);
                } else if (count <= insert) {
                    count = items.size();
                    items.add(count, sbna);
                } else {
                    items.add(insert, sbna);
                }
                return;
            }
            // Append to the right
            items.add(sbna);
            setRangeEnd(createdTime);
        }
        setEndMark(createdTime);
        setLastItem(sbna);
    }

    /**
     * Collapses both marks to one item's creation time and makes it the last item, as used for a
     * single selected or current item.
     */
    public final void updateBounds(Notification2 sbna) {
        long createdTime = sbna.getCreatedTime();
        setStartMark(createdTime);
        setEndMark(createdTime);
        setLastItem(sbna);
    }

    /**
     * Invoked when a notification is updated.
     */
    public final void replaceItem(Notification2 sbna) {
        // Acts only on the selected summary. It rebuilds the contents from the updated
        // notification's reminder group by the same mode rule as updateSelection, then collapses
        // the marks to it. Its own bump carries no size change, though resetSnoozes and
        // setSelectedItem bump with theirs.
        if (!Objects.equals(getSelected(), sbna)) {
            return;
        }
        ReminderGroup group = sbna.getReminderGroup();
        OrderedRealmCollectionImpl linked = null;
        if (group != null) {
            linked = group.getLinkedNotifications();
        }
        int mode = getMode();
        if (mode == 0) {
            resetSnoozes(linked);
        } else if (mode == 1) {
            setSelectedItem(linked != null ? (Notification2) linked.j() : null);
        } else {
            resetSnoozes(null);
            setSelectedItem(null);
        }
        updateBounds(sbna);
        bumpFeedCounters(0);
    }

    /**
     * Acts only on the current item. The marks follow it only when not grouped, and the revisions
     * advance either way.
     */
    public final void refreshItem(Notification2 sbna) {
        if (!Objects.equals(getCurrent(), sbna)) {
            return;
        }
        if (!isSorted()) {
            updateBounds(sbna);
        }
        bumpFeedCounters(0);
    }

    /**
     * Marks each feed holding this state as changed: its revision rises by one, its updatedTime
     * becomes now, and a nonzero delta is also added to its revisionCount. Example: a removal that
     * shrinks size from 3 to 2 sends -1.
     */
    public final void bumpFeedCounters(int countDelta) {
        RealmResults<ItemHolder> results =
        getFeedList();
        if (results != null) {
            Iterator<?> iterator = NotificationUtils.toNapSource(results).iterator();
            if (countDelta == 0) {
                while (iterator.hasNext()) {
                    ItemList feed = (ItemList) iterator.next();
                    feed.setRevision(feed.getRevision() + 1L);
                    feed.setUpdatedTime(System.currentTimeMillis());
                }
            } else {
                while (iterator.hasNext()) {
                    ItemList feed = (ItemList) iterator.next();
                    feed.setRevisionCount(feed.getRevisionCount() + countDelta);
                    feed.setRevision(feed.getRevision() + 1L);
                    feed.setUpdatedTime(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Counts the list items in mode 0, counts 1 for a mode 1 state with a current item, and counts
     * 0 otherwise.
     */
    public final int countSnoozes() {
        int mode = getMode();
        if (mode == 0) {
            RealmList<Notification2> items = getItems();
            return items == null ? 0 : items.size();
        }
        if (mode == 1 && getCurrent() != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Compares each holder's item with the given feed. It returns false when no holder exists or
     * the object is outside Realm.
     */
    public final boolean hasFeed(ItemList feed) {
        RealmResults<ItemHolder> entries = getFeedList();
        if (entries != null && !entries.isEmpty()) {
            for (ItemHolder entry : entries) {
                if (Objects.equals(entry.getItem(), feed)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isEmpty() {
        Collection<?> feed = getFeedList();
        return feed == null || feed.isEmpty();
    }

    /**
     * Blank means there is nothing to show: an empty or missing mode 0 list, any mode other than 0
     * and 1, or a mode 1 state lacking either its current item or its feed. Past those checks,
     * only a grouped state without a selection counts as blank.
     */
    public final boolean isBlank() {
        int mode = getMode();
        if (mode == 0) {
            Collection<Notification2> items = getItems();
            if (items == null || items.isEmpty()) {
                return true;
            }
        } else {
            if (mode != 1 ||
                getCurrent() == null ||
                getFeed() == null) {
                return true;
            }
        }
        if (!isSorted() || getSelected() != null) {
            return false;
        }
        return true;
    }


    public final boolean isListMode() {
        return getMode() == 0;
    }

    public final boolean isFree() {
        return !isSorted() && !isPaused() && !isLocked();
    }

    /**
     * Compares pinned items with the total count: 0 when none are pinned, 2 when all are, and 1
     * otherwise. Example: 3 items with 1 pinned give 1, and a mode 1 state whose current item is
     * pinned gives 2.
     */
    public final int getStatus() {
        int total = countSnoozes();
        int count = getCount();
        return count == 0 ? 0 : (count == total ? 2 : 1);
    }

    /**
     * This is the size the feed revision counts track. A grouped state counts its selection (1 or
     * 0) whatever the list holds, and any other state counts its items.
     */
    public final int size() {
        if (isSorted()) {
            return getSelected() == null ? 0 : 1;
        } else {
            return countSnoozes();
        }
    }

    /**
     * Returns 0 when no item has a reminder group, and the shared group's lastShown when every
     * counted item has a group and all share one. It returns -1 for any mix. Example: two items
     * both in group G give G's lastShown, while two items with only one grouped give -1. It throws
     * through requireSnoozes while the lists are unset, even before any check.
     */
    public final long getSnoozeId() {
        int total = countSnoozes();
        RealmList<ReminderGroup> reminders = requireSnoozes();
        RealmList<ReminderGroup> uniqueReminders = requireSnoozesUnique();
        if (reminders.size() == 0) {
            return 0;
        } else if (reminders.size() == total &&
            uniqueReminders.size() == 1) {
            ReminderGroup singleRef =
            (ReminderGroup) StringResources.firstOf(uniqueReminders);
            return singleRef == null ? 0 : singleRef.getLastShown();
        }
        return -1;
    }

    public ItemList getFeed() { return feed; }

    public long getKey() { return id; }

    public long getStartMark() { return startMark; }

    public long getEndMark() { return endMark; }

    /**
     * @return Creation time of the first item in the list.
     */
    public long getRangeStart() { return rangeStart; }
    /**
     * @return Creation time of the last item in the list.
     */
    public long getRangeEnd() { return rangeEnd; }

    public boolean isPaused() {
        return paused;
    }

    public boolean isSorted() { return grouped; }

    public boolean isLocked() { return locked; }

    public RealmList<ReminderGroup> getSnoozes() {
        return snoozes;
    }

    public RealmList<ReminderGroup> getSnoozesUnique() {
        return snoozesUnique;
    }

    public int getCount() {
        return count;
    }

    /**
     * Raises Kotlin's UninitializedPropertyAccessException for an unset list, so callers never get
     * null. registerSnooze, removeItem, resetSnoozes, setSelectedItem and getSnoozeId all go
     * through this.
     */
    public final RealmList<ReminderGroup> requireSnoozes() {
        RealmList<ReminderGroup> snoozes = getSnoozes();
        if (snoozes == null) {
            throw new UninitializedPropertyAccessException(
                "lateinit property snoozes has not been initialized");
        }
        return snoozes;
    }

    public final RealmList<ReminderGroup> requireSnoozesUnique() {
        RealmList<ReminderGroup> snoozes = getSnoozesUnique();
        if (snoozes == null) {
            throw new UninitializedPropertyAccessException(
                "lateinit property snoozesUnique has not been initialized");
        }
        return snoozes;
    }

    public int getMode() {
        return type;
    }

    /** The single item of mode 1 under the name RealmUpdateFunction dismisses it by. */
    public Notification2 getMessage() {
        return getCurrent();
    }

    /** The selected item under the name RealmUpdateFunction dismisses it by. */
    public Notification2 getError() {
        return getSelected();
    }

    public Notification2 getCurrent() {
        return current;
    }

    public Notification2 getLastItem() {
        return lastItem;
    }

    public Notification2 getSelected() {
        return selected;
    }

    /** The notifications of this state (items), under the names callers use. */
    public RealmList<Notification2> getList() {
        return getItems();
    }

    public RealmList<Notification2> getNotifications() {
        return getItems();
    }

    public RealmList<Notification2> getItems() {
        return items;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setItems(RealmList<Notification2> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(long key) {
        this.id = key;
    }

    public void setCurrent(Notification2 current) {
        this.current = current;
    }

    public void setFeed(ItemList feed) {
        this.feed = feed;
    }

    public void setStartMark(long startMark) {
        this.startMark = startMark;
    }

    public void setEndMark(long endMark) {
        this.endMark = endMark;
    }

    public void setLastItem(Notification2 lastItem) {
        this.lastItem = lastItem;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /**
     * Only list mode is rebuilt. Everything derived from the old list is cleared first: the range,
     * the pinned count and both reminder lists. Each source notification then goes through
     * insertSorted and registerSnooze, so a notification repeated in source is inserted twice. The
     * marks are set only afterwards, from the rebuilt range, and only when not grouped; an empty
     * source leaves them at Long.MIN_VALUE with no last item.
     */
    public final void resetSnoozes(Collection<Notification2> source) {
        if (getMode() != 0) {
            return;
        }
        // Recycle the snoozed list
        int prevCount = size();
        RealmList<Notification2> items = getItems();
        if (items != null) {
            items.clear();
        }
        setRangeStart(Long.MIN_VALUE);
        setRangeEnd(Long.MIN_VALUE);
        setCount(0);
        requireSnoozes().clear();
        requireSnoozesUnique().clear();
        // The missing list is created after the clears, so the refill always has a list to fill.
        if (getItems() == null) {
            setItems(new RealmList<>());
        }
        RealmList<Notification2> list = getItems();
        if (source != null && !source.isEmpty()) {
            for (Notification2 notification: source) {
                insertSorted(list, notification);
                registerSnooze(this, notification);
            }
        }

        if (!isSorted()) {
            setStartMark(getRangeStart());
            setEndMark(getRangeEnd());
            setLastItem((Notification2) CollectionsKt.lastOrNull(list));
        }
        bumpFeedCounters(size() - prevCount);
    }

    /**
     * Sets the current item while in item mode.
     */
    public final void setSelectedItem(Notification2 sbna) {
        // Only mode 1 holds a single item, and setting the same one again is a no-op. The pinned
        // count and reminder lists are rebuilt for just the new item, and its feed is picked from
        // the notification's linked records by StringResources.firstOf, or stays null when it has
        // none.
        if (getMode() != 1) {
            return;
        }
        if (Objects.equals(getCurrent(), sbna)) {
            return;
        }
        int prevCount = size();
        setCount(0);
        requireSnoozes().clear();
        requireSnoozesUnique().clear();
        // Clearing drops both the item and its feed. The marks return to Long.MIN_VALUE only for
        // an ungrouped state, because a grouped state's marks follow its selection.
        if (sbna == null) {
            setCurrent(null);
            setFeed(null);
            if (!isSorted()) {
                // Recycle the internal state
                setStartMark(Long.MIN_VALUE);
                setEndMark(Long.MIN_VALUE);
                setLastItem(null);
            }
        } else {
            setCurrent(sbna);
            ItemList feed = null;
            RealmResults<ItemList> records =
            sbna.getLinkedRecords();
            if (records != null) {
                feed = (ItemList) StringResources.firstOf(records);
            }
            setFeed(feed);
            registerSnooze(this, sbna);
            if (!isSorted()) {
                updateBounds(sbna);
            }
        }
        bumpFeedCounters(size() - prevCount);
    }

    // Names the callers use for the members above: the type is the mode (0 a list of
    // notifications, 1 a single one), the first and last sequence numbers are the marks, the
    // bookmark count is count, the app is the feed item, the reminder value is the shared snooze
    // time (getSnoozeId) and the reminder groups are the unique snoozes.
    public int getType() {
        return getMode();
    }

    public boolean isGroup() {
        return isListMode();
    }

    public long getFirstSeq() {
        return getStartMark();
    }

    public long getLastSeq() {
        return getEndMark();
    }

    public int getBookmarkCount() {
        return getCount();
    }

    public Episode getEpisode() {
        return getFeedItem();
    }

    public long getReminderValue() {
        return getSnoozeId();
    }

    public RealmList<ReminderGroup> getReminderGroups() {
        return getSnoozesUnique();
    }

    public void addNotification(Notification2 notification) {
        insertItem(notification);
    }

    public void removeNotification(Notification2 notification) {
        removeItem(notification);
    }

    public void updateNotification(Notification2 notification) {
        reconcileItem(notification);
    }

    public void setId(long id) {
        setKey(id);
    }

    // The feed entries (the holders of the feeds' item lists) that hold this state; a state that none holds is
    // orphaned. NotificationUtils.toNapSource yields their feeds.
    public RealmResults<ItemHolder> getItemLists() {
        return getFeedList();
    }

    public boolean isInList(ItemList feed) {
        return hasFeed(feed);
    }

    public boolean isContainedIn(ItemList feed) {
        return hasFeed(feed);
    }

    public boolean isOrphaned() {
        return isEmpty();
    }

    // How ShortcutHelper fills a new state: a grouped state follows its group's summary
    // notification (updateSelection), type 0 starts its list with the notification and type 1
    // holds it as the single current item.
    public void setGroupNotification(Notification2 notification) {
        updateSelection(notification);
    }

    public void setPrimaryNotification(Notification2 notification) {
        insertItem(notification);
    }

    public void setSecondaryNotification(Notification2 notification) {
        setSelectedItem(notification);
    }

    // RuleRepository's names: a merged state keeps a list of notifications, an open one is free to
    // take more (not sorted, paused or locked).
    public boolean isMerged() {
        return isListMode();
    }

    public boolean isOpen() {
        return isFree();
    }

    // Replaces the list with the given notifications (the older half of a split state).
    public void setNotifications(Collection<Notification2> notifications) {
        resetSnoozes(notifications);
    }

    // Drops the record where this state holds it as its current item (mode 1).
    public void removeListNotification(Notification2 notification) {
        if (Objects.equals(getCurrent(), notification)) {
            setSelectedItem(null);
        }
    }

    // Drops the record where this state follows it as its group summary.
    public void removeSummaryNotification(Notification2 notification) {
        if (Objects.equals(getSelected(), notification)) {
            updateSelection(null);
        }
    }

    // Where a feed pass resumes its backwards search: the creation time of the state's oldest end.
    public long getTime() {
        return getRangeStart();
    }

    // ItemDetailSheet's names: the timestamp is the shared snooze time (positive when snoozed, as
    // ShortcutHelper's schedule dialogs test), flagged is list mode (only a list shares text) and
    // the group is the feed of a type 1 state.
    public long getTimestamp() {
        return getSnoozeId();
    }

    public boolean isFlagged() {
        return isListMode();
    }

    public ItemList getGroup() {
        return getFeed();
    }

    // The flags as BookmarkViewModel and the cleanup query them (isBookmarked, isSnoozed): BaseSbnaAdapter shows
    // paused as bookmarked and locked as snoozed.
    public boolean isBookmarked() {
        return isPaused();
    }

    public boolean isSnoozed() {
        return isLocked();
    }

    // The saved feed's order (BookmarkViewModel sorts by postMaxSeqNum, newest first): the largest sequence
    // number of the posted items, Long.MIN_VALUE without one (as the schema migration's group_maxSeqNum).
    public long getPostMaxSeqNum() {
        // Example: items with sequence numbers 4, 9 and 7 give 9.
        long max = Long.MIN_VALUE;
        if (getItems() != null) {
            for (Notification2 item : getItems()) {
                max = Math.max(max, item.getSeqNum());
            }
        }
        return max;
    }
}
