package app.episodes;

import kotlin.collections.CollectionsKt;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmResults;
import kotlin.jvm.internal.Intrinsics;

import app.storage.Identifiable;

import java.util.AbstractCollection;
import java.util.AbstractList;

public class ItemList extends RealmObject implements Identifiable {
    public AppGroup folder;
    public ReminderRule group;
    public RealmList queue;
    public long updatedTime;
    public int type;
    public ScheduleLink target;
    public long startTime;
    public ScheduleLink parent;
    public int position;
    public int index;
    public boolean locked;
    public long id;
    public boolean hidden;
    public int count;
    public Integer priority;
    public long endTime;
    public boolean enabled;
    public String title;
    public long duration;
    public boolean expanded;
    public boolean selected;
    public long savedTime;
    public long scrollOffset;
    public long progress;
    public float volume;
    public long revision;
    public long elapsed;
    public long lastPlayedTime;
    public long createdTime;
    public long bufferedTime;
    public long parentId = -1L;
    public long originId = -1L;
    public String summary;
    public int appGroupType;
    public int appCount;
    /** Read-on-scroll of the feed (FeedMessageService action 2, FeedMenuFragment): 1 on, 0 off, 2 the default. */
    public int readOnScroll = 2;

    public ItemList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // -1 marks an unsaved id, and getId returns it until set.
        setItemId(-1L);
        setEnabled(true);
        // Locked starts true, so isEmptyGroup is false for a new item until it is unlocked.
        setLocked(true);
        setSelected(true);
        setVolume(1.0f);
        // Long.MIN_VALUE marks these times as unset, while created, start and end times use -1.
        // Check each field against its own sentinel.
        long unsetTime = Long.MIN_VALUE;
        setCreatedTime(-1L);
        setLastPlayedTime(unsetTime);
        setProgress(unsetTime);
        setBufferedTime(unsetTime);
        setScrollOffset(unsetTime);
        setElapsed(unsetTime);
        setRevision(unsetTime);
        setStartTime(-1L);
        setEndTime(-1L);
    }

    /**
     * Returns null and adds nothing when there is no items list. A null index appends; otherwise
     * the index must lie in 0..size or the list throws. Each add raises the revision count by the
     * item's size and the revision by one, and stamps the update time.
     */
    public final SnoozeState addItem(Integer num, SnoozeState snoozeState) {
        Intrinsics.checkNotNullParameter(snoozeState, "item");
        RealmList items = getItems();
        if (items == null) {
            return null;
        }
        if (num == null) {
            items.add(snoozeState);
        } else {
            items.add(num.intValue(), snoozeState);
        }
        setRevisionCount(getRevisionCount() + snoozeState.size());
        setRevision(getRevision() + 1);
        setUpdatedTime(System.currentTimeMillis());
        return snoozeState;
    }

    // Searches from whichever end of the list the item's marks lie closer to.
    public final int findInsertIndex(SnoozeState snoozeState) {
        Intrinsics.checkNotNullParameter(snoozeState, "item");
        AbstractList items = getItems();
        if (items == null) {
            return -1;
        }
        SnoozeState firstState = (SnoozeState) CollectionsKt.firstOrNull(items);
        if (firstState == null) {
            return -1;
        }
        SnoozeState lastState = (SnoozeState) CollectionsKt.lastOrNull(items);
        if (lastState == null) {
            return -1;
        }
        // Example: first start mark 0, last end mark 100, item marks 10..30. Since 10 < 70, the
        // search runs forward. Ties go to lastIndexOf. Either way -1 means the item is absent, as
        // for a missing or empty list.
        return snoozeState.getStartMark() - firstState.getStartMark() < lastState.getEndMark() - snoozeState.getEndMark() ? items.indexOf(snoozeState) : items.lastIndexOf(snoozeState);
    }

    /**
     * Returns null when there is no link or the link has no holder, and throws when a holder
     * exists with a null list. The base getItemsLink returns null, so only an override yields a
     * list.
     */
    public final RealmList getItems() {
        RealmResults itemsLink = getItemsLink();
        RealmList items = null;
        if (itemsLink != null) {
            ItemHolder holder = (ItemHolder) CollectionsKt.firstOrNull(itemsLink);
            if (holder != null) {
                items = holder.getList();
                if (items == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("items");
                    throw null;
                }
            }
        }
        return items;
    }

    /**
     * The first snooze state whose feed this list is (getHeadLink), or null when there is none.
     */
    public final SnoozeState getHead() {
        RealmResults headLink = getHeadLink();
        return headLink != null ? (SnoozeState) CollectionsKt.firstOrNull(headLink) : null;
    }

    public RealmResults getHeadLink() {
        return getRealm() == null ? null : getRealm().where(SnoozeState.class).equalTo("feed", this).j();
    }

    public AppGroup getFolder() {
        return this.folder;
    }

    public ReminderRule getGroup() {
        return this.group;
    }

    /** The holder of this list's items: the ItemHolder linking to it, as Realm's proxy answers (null off Realm). */
    public RealmResults getItemsLink() {
        return getRealm() == null ? null : getRealm().q(ItemHolder.class).i("item.id", getItemId()).j();
    }

    public ScheduleLink getParent() {
        return this.parent;
    }

    public int getPosition() {
        return this.position;
    }

    public RealmList getQueue() {
        return this.queue;
    }

    public ScheduleLink getTarget() {
        return this.target;
    }

    public int getType() {
        return this.type;
    }

    public void setFolder(AppGroup appGroup) {
        this.folder = appGroup;
    }

    public void setGroup(ReminderRule reminderRule) {
        this.group = reminderRule;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setParent(ScheduleLink scheduleLink) {
        this.parent = scheduleLink;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQueue(RealmList queue) {
        this.queue = queue;
    }

    public void setTarget(ScheduleLink scheduleLink) {
        this.target = scheduleLink;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final boolean isDefaultType() {
        return getType() == 0;
    }

    /**
     * True only for type 1, unlocked, with a missing or empty items list.
     */
    public final boolean isEmptyGroup() {
        if (!isSingleType() || isLocked()) {
            return false;
        }
        AbstractCollection items = getItems();
        if (items == null || items.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * State 2 comes from the group's repeat count. With no group the state is 0, so the item is
     * never loaded.
     */
    public final boolean isLoaded() {
        if (getState() == 2) {
            return true;
        }
        return false;
    }

    public final boolean isSingleType() {
        if (getType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Expanded mutes and deselects; collapsed restores the constructor defaults of selected and
     * volume 1. The revision is bumped, not reset, and start time, end time and item id are left
     * alone. savedTime goes to 0, not to a sentinel.
     */
    public final void resetState(boolean expanded) {
        setRevisionCount(0);
        setExpanded(expanded);
        if (expanded) {
            setSelected(false);
            setVolume(0.0f);
        } else {
            setSelected(true);
            setVolume(1.0f);
        }
        long unsetTime = Long.MIN_VALUE;
        setCreatedTime(-1);
        setLastPlayedTime(unsetTime);
        setProgress(unsetTime);
        setBufferedTime(unsetTime);
        setSavedTime(0);
        setScrollOffset(unsetTime);
        setElapsed(unsetTime);
        setRevision(getRevision() + 1);
        setUpdatedTime(System.currentTimeMillis());
    }

    /**
     * Without a group nothing changes, not even the revision or update time.
     */
    public final void updateOwnerState(int repeatCount) {
        ReminderRule group2 = getGroup();
        if (group2 != null) {
            group2.setRepeatCount(repeatCount);
            setRevision(getRevision() + 1);
            setUpdatedTime(System.currentTimeMillis());
        }
    }

    public long getElapsed() {
        return this.elapsed;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public float getVolume() {
        return this.volume;
    }

    public void setBufferedTime(long bufferedTime) {
        this.bufferedTime = bufferedTime;
    }

    public void setScrollOffset(long scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public String getTitle() {
        return this.title;
    }

    public long getBufferedTime() {
        return this.bufferedTime;
    }

    public long getScrollOffset() {
        return this.scrollOffset;
    }

    public void setPriority(Integer num) {
        this.priority = num;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public long getProgress() {
        return this.progress;
    }

    public long getSavedTime() {
        return this.savedTime;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Backed by the count field. addItem and resetState are the writers in this class.
     */
    public void setRevisionCount(int count) {
        this.count = count;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public final int getState() {
        ReminderRule group2 = getGroup();
        if (group2 != null) {
            return group2.getRepeatCount();
        }
        return 0;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public int getRevisionCount() {
        return this.count;
    }

    public long getRevision() {
        return this.revision;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getLastPlayedTime() {
        return this.lastPlayedTime;
    }

    public void setLastPlayedTime(long lastPlayedTime) {
        this.lastPlayedTime = lastPlayedTime;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setItemId(long itemId) {
        this.id = itemId;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getItemId() {
        return this.id;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final long getId() {
        return getItemId();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    // Members under the names saveScheduleRecord and the feed screens use: the app group is the
    // folder and the schedule link is the target.
    public void setType(int type) {
        this.type = type;
    }

    public AppGroup getAppGroup() {
        return getFolder();
    }

    public void setAppGroup(AppGroup appGroup) {
        setFolder(appGroup);
    }

    public ScheduleLink getScheduleLink() {
        return getTarget();
    }

    public void setScheduleLink(ScheduleLink scheduleLink) {
        setTarget(scheduleLink);
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setOriginId(long originId) {
        this.originId = originId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAppGroupType(int appGroupType) {
        this.appGroupType = appGroupType;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    // The active flag (queried as isActive) is kept in locked: isEmptyGroup is the migrations'
    // "type 1 and not isActive with no items" test.
    public boolean isActive() {
        return isLocked();
    }

    public void setActive(boolean active) {
        setLocked(active);
    }

    // addItem's bookkeeping under the names AppUtils uses: the total weight is the revision
    // count (count), the version is the revision and updatedAt the update time.
    public int getTotalWeight() {
        return getRevisionCount();
    }

    public void setTotalWeight(int totalWeight) {
        setRevisionCount(totalWeight);
    }

    public int getCount() {
        return getRevisionCount();
    }

    public long getVersion() {
        return getRevision();
    }

    public void setVersion(long version) {
        setRevision(version);
    }

    public void setUpdatedAt(long updatedAt) {
        setUpdatedTime(updatedAt);
    }

    public String getName() {
        return getTitle();
    }

    // The notifications filed directly in this list (RuleRepository files a record under the list
    // named by its primary id); Notification2.getItemLists is the way back.
    public RealmList getNotifications() {
        return getQueue();
    }

    public void setNotifications(RealmList notifications) {
        setQueue(notifications);
    }

    // The navigation list's names (NavigationFeedAdapter): the tab category is the priority, which
    // TabSyncManager also resolves to the feed's Tab; a row offers its button while the feed is
    // enabled (a judgment: enabled is the one flag of the feed that nothing else reads).
    public Integer getCategory() {
        return getPriority();
    }

    public boolean isStarred() {
        return isEnabled();
    }

    // The list mode RuleRepository checks (1: a list that takes only forced records) is the type.
    public int getMode() {
        return getType();
    }

    // Position of a state among this list's items; -1 when absent or the list has no items.
    public final int indexOf(SnoozeState snoozeState) {
        RealmList items = getItems();
        return items == null ? -1 : items.indexOf(snoozeState);
    }

    // The time range of the schedule entries a feed pass has seen (EventTaskTransaction fills it
    // through setProgress/setLastPlayedTime while either end is unset) and the scheduled time of
    // the last notification it reached (kept with bufferedTime, its created time).
    public long getRangeStart() {
        return getProgress();
    }

    public long getRangeEnd() {
        return getLastPlayedTime();
    }

    public void setScheduledTime(long scheduledTime) {
        setSavedTime(scheduledTime);
    }

    // AppUtils' cascade names: the owned rows deleted with the list are its app group (the time
    // block, with the schedule's start and end) and its tab rule (the day block, also dropped when
    // the session link goes), and the holder of its items (the subfolders' link).
    public AppGroup getTimeBlock() {
        return getFolder();
    }

    public ReminderRule getDayBlock() {
        return getGroup();
    }

    public RealmResults getSubfolders() {
        return getItemsLink();
    }

    // A list is disposed of when it is an empty group: type 1, inactive and without items.
    public boolean isDisposable() {
        return isEmptyGroup();
    }

    // Linked (to a session) and required at creation are the active flag (locked).
    public void setLinked(boolean linked) {
        setActive(linked);
    }

    public void setRequired(boolean required) {
        setActive(required);
    }

    // The number of notifications in the list: the total weight its items add up to.
    public int getSize() {
        return getRevisionCount();
    }

    /** The items as live results that a change listener can follow; null without a managed list (ChangeSubscriber). */
    public RealmResults getItemsResults() {
        RealmList items = getItems();
        if (items == null || !items.q()) {
            return null;
        }
        io.realm.internal.OsList list = (io.realm.internal.OsList) items.f.b;
        // Queried through this list's own live instance, which an instance that read the items earlier may not be.
        return (items.d != null ? new io.realm.RealmQuery(getRealm(), list, items.d) : new io.realm.RealmQuery(getRealm(), list, items.e)).j();
    }

    /**
     * The feed is still stored (valid): the settings jobs of FeedMessageService (app set, shortcut)
     * skip a feed deleted in the meantime.
     */
    public final boolean isShortcutEligible() {
        return RealmObject.y(this);
    }

    /** The style of the feed's shortcut icon: its tab category (the icon its tab shows). */
    public Integer getIconStyle() {
        return getPriority();
    }

    public int getReadOnScroll() {
        return readOnScroll;
    }

    public void setReadOnScroll(int readOnScroll) {
        this.readOnScroll = readOnScroll;
    }

    public boolean isReadOnScrollDefault() {
        return readOnScroll == 2;
    }

    // The feed menu's names (FeedMenuFragment), judged from what each menu item does: the snooze
    // actions and the details dialog act on the feed's own snooze group (the head); a custom feed
    // is one no rule group drives (isShortcutEligible); the editor item ("sorting") is offered for
    // feeds the user made (type 0); the mark-as-read items need notifications in the feed, and a
    // list that is not custom is markable when it can be acted on (NotificationUtils.isActionable).
    public final SnoozeState getSnoozeState() {
        return getHead();
    }

    public final boolean isCustom() {
        return isShortcutEligible();
    }

    public final boolean isSortable() {
        return isDefaultType();
    }

    public final boolean hasUnread() {
        return getSize() > 0;
    }

    public final boolean isMarkable() {
        return app.notify.util.NotificationUtils.isActionable(this);
    }

    public final boolean hasDetails() {
        return getSnoozeState() != null;
    }
}
