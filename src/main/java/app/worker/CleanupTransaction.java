/*
 * Removes stale notifications from Realm in batches of at most 100 pulled from a shared iterator,
 * adding the number pulled to a shared counter. A notification is handled only if it is inactive,
 * unpinned and has no reminder group, and one without subtasks is deleted with
 * AppUtils.deleteRecordCascade. One with subtasks and a due time of 0 is instead given cutoffTime
 * as its due time. Its subtask groups are then deleted unless another linked notification still
 * has a due time of 0, and its linked SnoozeState objects are updated or marked through
 * AppUtils.updateItemDeletionState. Every helper call receives the worker.
 */
package app.worker;

import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;

import app.helpers2.AppUtils;

import kotlin.jvm.internal.Ref.IntRef;

import io.leao.nap.worker.RealmCleanupWorker;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

public final class CleanupTransaction implements Realm.Transaction {
    /**
     * Due time written onto a notification with subtasks when it is processed; a nonzero value
     * keeps it from counting as a due-time-0 holder in the group checks.
     */
    public final long cutoffTime;
    public final IntRef counter;
    public final Iterator objects;
    public final RealmCleanupWorker worker;

    public CleanupTransaction(Iterator objects, IntRef counter, RealmCleanupWorker realmCleanupWorker, long cutoffTime) {
        this.objects = objects;
        this.counter = counter;
        this.worker = realmCleanupWorker;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public final void execute(Realm realm) {
        int i = 0;
        // Stops after 100 pulls even if objects remain; the iterator keeps its position for the
        // next execution.
        while (this.objects.hasNext() && i < 100) {
            i++;
            RealmObject next = (RealmObject) this.objects.next();
            // getClass throws NullPointerException if the iterator yields null.
            next.getClass();
            if (RealmObject.y(next)) {
                Notification2 notification = (Notification2) next;
                // Active, pinned or grouped notifications are left untouched but still count
                // toward i.
                if (!notification.isActive() && !notification.isPinned() && notification.getReminderGroup() == null) {
                    RealmList subtasks = notification.getSubtasks();
                    RealmCleanupWorker realmCleanupWorker = this.worker;
                    // Null or empty subtasks take the else branch and remove the whole record
                    // through deleteRecordCascade.
                    if (subtasks != null && !subtasks.isEmpty()) {
                        realmCleanupWorker.getClass();
                        // Only a due time of 0 goes on; any nonzero due time, including a
                        // cutoffTime written by an earlier pass, skips the notification.
                        if (notification.getDueTime() != 0) {
                            continue;
                        } else {
                            RealmList currentSubtasks = notification.getSubtasks();
                            // The subtask list and the three linked collections are held as
                            // OrderedRealmCollectionSnapshot values before anything changes, so
                            // the loops below walk fixed contents while groups and states are
                            // deleted or marked.
                            OrderedRealmCollectionSnapshot subtaskResults = currentSubtasks != null ? currentSubtasks.m() : null;
                            OrderedRealmCollectionImpl linkedEvents = notification.getLinkedStates();
                            OrderedRealmCollectionSnapshot eventResults = linkedEvents != null ? linkedEvents.g() : null;
                            OrderedRealmCollectionImpl linkedTags = notification.getLinkedListStates();
                            OrderedRealmCollectionSnapshot tagResults = linkedTags != null ? linkedTags.g() : null;
                            OrderedRealmCollectionImpl linkedMembers = notification.getLinkedSummaryStates();
                            OrderedRealmCollectionSnapshot memberResults = linkedMembers != null ? linkedMembers.g() : null;
                            // Setting the due time before the group checks means this
                            // notification, if a group links back to it, no longer has a due time
                            // of 0 and does not keep that group alive, as long as cutoffTime is
                            // nonzero.
                            notification.setDueTime(this.cutoffTime);
                            if (subtaskResults != null) {
                                Iterator groupIterator = subtaskResults.iterator();
                                // A group is kept while any of its linked notifications still has a due time of 0.
                                groups:
                                while (groupIterator.hasNext()) {
                                    RealmObject groupObject = (RealmObject) groupIterator.next();
                                    groupObject.getClass();
                                    if (RealmObject.y(groupObject)) {
                                        ReminderGroup reminderGroup = (ReminderGroup) groupObject;
                                        // Blocks, reminders and notifications are checked in that
                                        // order, and the first due-time-0 Notification2 found
                                        // jumps to the next group without deleting this one.
                                        RealmResults linkedBlocks = reminderGroup.getLinkedBlocks();
                                        if (linkedBlocks != null && !linkedBlocks.isEmpty()) {
                                            Iterator blockIterator = linkedBlocks.iterator();
                                            while (blockIterator.hasNext()) {
                                                if (((Notification2) blockIterator.next()).getDueTime() == 0) {
                                                    continue groups;
                                                }
                                            }
                                        }
                                        RealmResults linkedReminders = reminderGroup.getLinkedReminders();
                                        if (linkedReminders != null && !linkedReminders.isEmpty()) {
                                            Iterator reminderIterator = linkedReminders.iterator();
                                            while (reminderIterator.hasNext()) {
                                                if (((Notification2) reminderIterator.next()).getDueTime() == 0) {
                                                    continue groups;
                                                }
                                            }
                                        }
                                        RealmResults linkedNotifications = reminderGroup.getLinkedNotifications();
                                        if (linkedNotifications != null && !linkedNotifications.isEmpty()) {
                                            Iterator notificationIterator = linkedNotifications.iterator();
                                            while (notificationIterator.hasNext()) {
                                                if (((Notification2) notificationIterator.next()).getDueTime() == 0) {
                                                    continue groups;
                                                }
                                            }
                                        }
                                        // Reached only when none of the three linked lists, each
                                        // of which may be null or empty, holds a due-time-0
                                        // notification; a group whose only link is this
                                        // notification is therefore deleted.
                                        AppUtils.deleteSectionRecursively(realmCleanupWorker, reminderGroup);
                                    }
                                }
                            }
                            // RealmObject.y is checked again on the notification after the group
                            // deletions; when it fails, the linked-state loops are skipped.
                            if (RealmObject.y(notification)) {
                                if (eventResults != null) {
                                    Iterator eventIterator = eventResults.iterator();
                                    while (eventIterator.hasNext()) {
                                        RealmObject eventObject = (RealmObject) eventIterator.next();
                                        eventObject.getClass();
                                        if (RealmObject.y(eventObject)) {
                                            SnoozeState snoozeState = (SnoozeState) eventObject;
                                            // Only unsorted states drop the notification, and a
                                            // state left blank by that removal is then passed to
                                            // updateItemDeletionState with true.
                                            if (!snoozeState.isSorted()) {
                                                snoozeState.removeItem(notification);
                                                if (snoozeState.isBlank()) {
                                                    AppUtils.updateItemDeletionState(realmCleanupWorker, snoozeState, true);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (tagResults != null) {
                                    Iterator tagIterator = tagResults.iterator();
                                    while (tagIterator.hasNext()) {
                                        RealmObject tagObject = (RealmObject) tagIterator.next();
                                        tagObject.getClass();
                                        // Unsorted states in the second linked collection are
                                        // passed with true directly, without removing the
                                        // notification first.
                                        if (RealmObject.y(tagObject) && !((SnoozeState) tagObject).isSorted()) {
                                            AppUtils.updateItemDeletionState(realmCleanupWorker, (SnoozeState) tagObject, true);
                                        }
                                    }
                                }
                                if (memberResults != null) {
                                    Iterator memberIterator = memberResults.iterator();
                                    while (memberIterator.hasNext()) {
                                        RealmObject memberObject = (RealmObject) memberIterator.next();
                                        memberObject.getClass();
                                        // States in the third linked collection are passed with
                                        // true whatever their sorted flag.
                                        if (RealmObject.y(memberObject)) {
                                            AppUtils.updateItemDeletionState(realmCleanupWorker, (SnoozeState) memberObject, true);
                                        }
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                    } else {
                        realmCleanupWorker.getClass();
                        AppUtils.deleteRecordCascade(realmCleanupWorker, notification);
                    }
                }
            }
        }
        // Adds every pulled object, handled or skipped, so the counter tracks progress through the
        // iterator rather than the number of deletions.
        this.counter.element += i;
    }
}
