package app.episodes;

import app.helpers.AppHelpers;
import app.storage.Identifiable;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import java.util.Collection;

public class Notification2 extends RealmObject implements Identifiable {

    public long id;
    public long seqNum;
    public int type;
    public long dueTime;

    public boolean active;
    public boolean pinned;
    public boolean recurring;

    public boolean dismissed;
    public boolean visible;
    public boolean sound;

    public String key;
    public String tag;
    public String groupKey;
    public long scheduledTime;
    public int repeatCount;
    public int interval;
    public String channel;

    public RealmList parentActions;

    public Notification2 parentNotification;

    public RealmList children;
    public Episode settings;
    public Podcast schedule;
    public ReminderGroup window;
    public ReminderGroup reminderGroup;
    public Integer rank;
    // Set while the record counts towards its groups (AppHelpers.decrementGroupCounts, GroupUpdater).
    public boolean grouped;
    // Flags that RuleRepository stores from the notification entry.
    public boolean forced;
    public boolean removable;
    public boolean clearable;
    // The entry's primary id (NotificationEntry.primaryId).
    public long primaryId;

    public Notification2() {
        // Must run before the setters below, because on a Realm proxy they are overridden and need
        // the object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults are id -1, created time Long.MIN_VALUE, interval -1, empty title, message and
        // detail, and visible and sound on.
        setNotificationId(-1L);
        setCreatedTime(Long.MIN_VALUE);
        setTitle("");
        setVisible(true);
        setMessage("");
        setInterval(-1);
        setSound(true);
        setDetail("");
        // A record is made for a notification that is posted (RuleRepository.saveRule): it starts posted, and
        // its removal clears the flag.
        setPosted(true);
    }

    /**
     * True only when the linked groups are non-null and non-empty.
     */
    public final boolean hasRecords() {
        Collection collection = getLinkedGroups();
        return !(collection == null || collection.isEmpty());
    }

    // Stores the time together with its local date in the system zone.
    public final void updateScheduledTime(long time) {
        setScheduledTime(time);
        // The date depends on the system default zone at call time, so the same instant can store
        // a different value after the zone changes.
        LocalDate date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()).toLocalDate();
        // repeatCount receives the date value from AppHelpers.toDateInt.
        setRepeatCount(AppHelpers.toDateInt(date));
    }

    /**
     * True when actions is empty, when priority is 1 with no linked records, or when priority is 2
     * and the ordinal or the window is null. Otherwise false. Throws
     * UninitializedPropertyAccessException when actions is null.
     */
    public final boolean isPlaceholder() {
        RealmList actions = getActions();
        if (actions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("natifications");
            throw null;
        }
        boolean isEmpty = actions.isEmpty();
        boolean placeholder = true;
        if (!isEmpty) {
            // Priority 1 with linked records falls through to the check below and yields false.
            if (getPriority() == 1) {
                Collection linkedRecords = getLinkedRecords();
                if (linkedRecords == null || linkedRecords.isEmpty()) {
                    return placeholder;
                }
            }
            // Only priority 2 can stay a placeholder here, and only while the ordinal or the
            // window is null.
            if (getPriority() != 2 || getOrdinal() != null && getWindow() != null) {
                placeholder = false;
            }
        }
        return placeholder;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getPriority() {
        return this.type;
    }

    public String getDetail() {
        return this.groupKey;
    }

    public long getNotificationId() {
        return this.id;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isRecurring() {
        return this.recurring;
    }

    /**
     * The linked getters return null off Realm, so callers must handle null, as hasRecords and
     * isPlaceholder do.
     */
    public RealmResults getMembers() {
        return null;
    }

    public RealmResults getGroups() {
        return null;
    }

    public RealmResults getLinkedRecords() {
        return getRealm() == null ? null : getRealm().where(ItemList.class).equalTo("queue", this).j();
    }

    public RealmResults getLinkedGroups() {
        return getRealm() == null ? null : getRealm().where(Notification2.class).equalTo("parentNotification", this).j();
    }

    public boolean isSound() {
        return this.sound;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    public String getTitle() {
        return this.key;
    }

    public Podcast getSchedule() {
        return this.schedule;
    }

    public ReminderGroup getReminderGroup() {
        return this.reminderGroup;
    }

    public Episode getSettings() {
        return this.settings;
    }

    public RealmList getActions() {
        return this.parentActions;
    }

    public RealmResults getLinkedActions() {
        return getRealm() == null ? null : getRealm().where(SnoozeState.class).equalTo("items", this).j();
    }

    public int getInterval() {
        return this.interval;
    }

    public String getMessage() {
        return this.tag;
    }

    public Notification2 getParentNotification() {
        return this.parentNotification;
    }

    public RealmList getSubtasks() {
        return this.children;
    }

    public long getScheduledTime() {
        return this.scheduledTime;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public long getDueTime() {
        return this.dueTime;
    }

    public RealmResults getLinkedAlerts() {
        return null;
    }

    public long getCreatedTime() {
        return this.seqNum;
    }

    public ReminderGroup getWindow() {
        return this.window;
    }

    public Integer getOrdinal() {
        return this.rank;
    }

    public void setDetail(String str) {
        this.groupKey = str;
    }

    public void setNotificationId(long notificationId) {
        this.id = notificationId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String str) {
        this.key = str;
    }

    public void setSchedule(Podcast podcast) {
        this.schedule = podcast;
    }

    public void setSettings(Episode episode) {
        this.settings = episode;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMessage(String str) {
        this.tag = str;
    }

    public void setParentNotification(Notification2 notification2) {
        this.parentNotification = notification2;
    }

    public void setSubtasks(RealmList subtasks) {
        this.children = subtasks;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setCreatedTime(long createdTime) {
        this.seqNum = createdTime;
    }

    public void setReminderGroup(ReminderGroup reminderGroup) {
        this.reminderGroup = reminderGroup;
    }

    public void setWindow(ReminderGroup reminderGroup) {
        this.window = reminderGroup;
    }

    public void setOrdinal(Integer num) {
        this.rank = num;
    }

    @Override
    public final long getId() {
        // Identity is the notification id, which is -1 until set.
        return getNotificationId();
    }

    // Names the callers use for the fields above: the sequence number (seqNum, held in seqNum and
    // read as the created time), the app (settings), the content (schedule) and the snooze
    // (reminderGroup, which SnoozeState.registerSnooze counts as the record's snooze).
    public long getSeqNum() {
        return this.seqNum;
    }

    public void setSeqNum(long seqNum) {
        this.seqNum = seqNum;
    }

    public boolean isGrouped() {
        return this.grouped;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public Episode getApp() {
        return getSettings();
    }

    public Episode getEpisode() {
        return getSettings();
    }

    public String getPackageName() {
        Episode app = getApp();
        return app != null ? app.getPackageName() : null;
    }

    public Podcast getNotificationInfo() {
        return getSchedule();
    }

    public Podcast getContent() {
        return getSchedule();
    }

    public void setContent(Podcast content) {
        setSchedule(content);
    }

    public ReminderGroup getSnooze() {
        return getReminderGroup();
    }

    public boolean isBookmarked() {
        return isPinned();
    }

    public String getKey() {
        return getTitle();
    }

    public String getGroupKey() {
        return getDetail();
    }

    // The post time and its packed local date (see updateScheduledTime).
    public void setPostTime(long postTime) {
        updateScheduledTime(postTime);
    }

    public long getPostTime() {
        return getScheduledTime();
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return this.tag;
    }

    public RealmList getChildren() {
        return this.children;
    }

    public boolean isForced() {
        return this.forced;
    }

    public boolean isRemovable() {
        return this.removable;
    }

    public boolean isClearable() {
        return this.clearable;
    }

    // Posted while the notification stands in the status bar (queried as isActive).
    public boolean isPosted() {
        return isActive();
    }

    public void setPosted(boolean posted) {
        setActive(posted);
    }

    // The summary type is the ordinal (rank) that isPlaceholder checks for type 2.
    public Integer getSummaryType() {
        return getOrdinal();
    }

    public void setSummaryType(Integer summaryType) {
        setOrdinal(summaryType);
    }

    // The lists that file this record (SnoozeState.setSelectedItem takes its feed from them).
    public RealmResults getItemLists() {
        return getLinkedRecords();
    }

    // The mode RuleRepository files a record by (0 plain, 1 list, 2 summary) is the type.
    public int getMode() {
        return getType();
    }

    // A canceled record (recurring) counts as removed: it is neither filed nor kept.
    public boolean isDeleted() {
        return isRecurring();
    }

    public boolean isRemoved() {
        return isRecurring();
    }

    // The record's content history (Podcast): its natifications, the actions list (RuleRepository
    // adds each new content there, so a stored record stops counting as a placeholder).
    public RealmList getContents() {
        return getActions();
    }

    // Filled in by Realm on managed objects: the buckets that hold this record, and the states
    // that hold it in their item list (mode 0), as their current item (mode 1) or as their
    // group summary (mode 2).
    public RealmResults getBuckets() {
        return getRealm() == null ? null : getRealm().where(ScheduleEntry.class).equalTo("blocks", this).j();
    }

    public RealmResults getLinkedStates() {
        return getRealm() == null ? null : getRealm().where(SnoozeState.class).equalTo("items", this).j();
    }

    public RealmResults getLinkedListStates() {
        return getRealm() == null ? null : getRealm().where(SnoozeState.class).equalTo("current", this).j();
    }

    public RealmResults getLinkedSummaryStates() {
        return getRealm() == null ? null : getRealm().where(SnoozeState.class).equalTo("selected", this).j();
    }

    // The grouping checks of a feed pass: the snooze end (0 when not snoozed) and the hidden,
    // filtered (dismissed) and silent flags.
    public long getSnoozeTime() {
        ReminderGroup snooze = getReminderGroup();
        return snooze != null ? snooze.getSnoozeUntil() : 0L;
    }

    public boolean isHidden() {
        return !isVisible();
    }

    public boolean isFiltered() {
        return isDismissed();
    }

    public boolean isSilent() {
        return !isSound();
    }

    // ShortcutHelper.toRealmItem's names: the kind is the mode (0 plain, 1 list, 2 summary) and
    // the sub-kind the summary's common member type.
    public int getKind() {
        return getType();
    }

    public Integer getSubKind() {
        return getSummaryType();
    }

    // AppUtils.deleteRecordCascade's names: the linked groups are the subtasks (ReminderGroups),
    // the linked group is the window, the states holding the record in their list, as their
    // current item or as their summary are the linked, list and summary states, and the
    // natifications (isPlaceholder's lateinit list) are the actions.
    public RealmList getReminderGroups() {
        return getSubtasks();
    }

    public ReminderGroup getLinkedGroup() {
        return getWindow();
    }

    public RealmResults getSnoozeStates() {
        return getLinkedStates();
    }

    public RealmResults getLinkedSnoozes() {
        return getLinkedListStates();
    }

    public RealmResults getPendingSnoozes() {
        return getLinkedSummaryStates();
    }

    public RealmList getNatifications() {
        return getActions();
    }

    // NapSheetFragment's names: enabled is grouped (its enable/disable rows mark the record read
    // or unread through updateItems) and the custom value is the snooze (set/clear rows).
    public boolean isEnabled() {
        return isGrouped();
    }

    public ReminderGroup getCustomValue() {
        return getSnooze();
    }

    // The app and the current content under the names the feed filter's query reads them by (EventTaskTransaction:
    // napplication.id, napplication.nameBasic, lastNatification.search_*).
    public Episode getNapplication() {
        return getSettings();
    }

    public Podcast getLastNatification() {
        return getSchedule();
    }
}
