package app.worker;

import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;

import app.helpers2.AppUtils;

import h6.l_2;

import io.leao.nap.worker.RealmCleanupWorker;
import io.realm.H_2;
import io.realm.J_2;
import io.realm.K_2;
import io.realm.O_2;
import io.realm.P_2;
import io.realm.k0_2;
import io.realm.s0;
import io.realm.z0_2;

/**
 * Takes up to 100 notifications per call from a shared iterator. Inactive, unpinned notifications
 * with no reminder group are either deleted with their dependents (no subtasks) or given
 * cutoffTime as due time, after which their now unneeded groups and links are tidied.
 */
public final class CleanupTransaction implements O_2 {
    public final long cutoffTime;
    public final l_2 counter;
    public final H_2 objects;
    public final RealmCleanupWorker worker;

    public CleanupTransaction(H_2 objects, l_2 counter, RealmCleanupWorker realmCleanupWorker, long cutoffTime) {
        this.objects = objects;
        this.counter = counter;
        this.worker = realmCleanupWorker;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public final void execute(P_2 realm) {
        int i = 0;
        while (this.objects.hasNext() && i < 100) {
            // Counted before any check, so skipped notifications still add to the counter.
            i++;
            s0 next = (s0) this.objects.next();
            next.getClass();
            if (s0.y(next)) {
                Notification2 notification = (Notification2) next;
                if (!notification.isActive() && !notification.isPinned() && notification.getReminderGroup() == null) {
                    k0_2 subtasks = notification.getSubtasks();
                    RealmCleanupWorker realmCleanupWorker = this.worker;
                    if (subtasks != null && !subtasks.isEmpty()) {
                        realmCleanupWorker.getClass();
                        // A nonzero due time means the notification was already given one, so it
                        // is skipped and left untouched.
                        if (notification.getDueTime() != 0) {
                            continue;
                        } else {
                            k0_2 currentSubtasks = notification.getSubtasks();
                            // The linked results are gathered before the due time changes and
                            // before any group is deleted.
                            K_2 subtaskResults = currentSubtasks != null ? currentSubtasks.m() : null;
                            J_2 linkedEvents = notification.getLinkedEvents();
                            K_2 eventResults = linkedEvents != null ? linkedEvents.g() : null;
                            J_2 linkedTags = notification.getLinkedTags();
                            K_2 tagResults = linkedTags != null ? linkedTags.g() : null;
                            J_2 linkedMembers = notification.getLinkedMembers();
                            K_2 memberResults = linkedMembers != null ? linkedMembers.g() : null;
                            // Set before the group scan, so this notification no longer keeps its
                            // own groups alive. With a cutoffTime of 0 it would still block their
                            // deletion.
                            notification.setDueTime(this.cutoffTime);
                            if (subtaskResults != null) {
                                H_2 groupIterator = new H_2(subtaskResults);
                                // A group is kept while any of its linked notifications still has a due time of 0.
                                groups:
                                while (groupIterator.hasNext()) {
                                    s0 groupObject = (s0) groupIterator.next();
                                    groupObject.getClass();
                                    if (s0.y(groupObject)) {
                                        ReminderGroup reminderGroup = (ReminderGroup) groupObject;
                                        z0_2 linkedBlocks = reminderGroup.getLinkedBlocks();
                                        // Null and empty link lists block nothing, so a group
                                        // whose lists are all empty is deleted.
                                        if (linkedBlocks != null && !linkedBlocks.isEmpty()) {
                                            H_2 blockIterator = new H_2(linkedBlocks);
                                            while (blockIterator.hasNext()) {
                                                if (((Notification2) blockIterator.next()).getDueTime() == 0) {
                                                    continue groups;
                                                }
                                            }
                                        }
                                        z0_2 linkedReminders = reminderGroup.getLinkedReminders();
                                        if (linkedReminders != null && !linkedReminders.isEmpty()) {
                                            H_2 reminderIterator = new H_2(linkedReminders);
                                            while (reminderIterator.hasNext()) {
                                                if (((Notification2) reminderIterator.next()).getDueTime() == 0) {
                                                    continue groups;
                                                }
                                            }
                                        }
                                        z0_2 linkedNotifications = reminderGroup.getLinkedNotifications();
                                        if (linkedNotifications != null && !linkedNotifications.isEmpty()) {
                                            H_2 notificationIterator = new H_2(linkedNotifications);
                                            while (notificationIterator.hasNext()) {
                                                if (((Notification2) notificationIterator.next()).getDueTime() == 0) {
                                                    continue groups;
                                                }
                                            }
                                        }
                                        // Reached only when no linked block, reminder or
                                        // notification of the group still has a due time of 0.
                                        AppUtils.deleteSectionRecursively(realmCleanupWorker, reminderGroup);
                                    }
                                }
                            }
                            // Re-checked after groups may have been deleted. When the check fails,
                            // event, tag and member links are left as they are.
                            if (s0.y(notification)) {
                                if (eventResults != null) {
                                    H_2 eventIterator = new H_2(eventResults);
                                    while (eventIterator.hasNext()) {
                                        s0 eventObject = (s0) eventIterator.next();
                                        eventObject.getClass();
                                        if (s0.y(eventObject)) {
                                            SnoozeState snoozeState = (SnoozeState) eventObject;
                                            // Sorted states are left alone. An unsorted one loses
                                            // this notification and is marked deleted once it is
                                            // blank.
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
                                    H_2 tagIterator = new H_2(tagResults);
                                    while (tagIterator.hasNext()) {
                                        s0 tagObject = (s0) tagIterator.next();
                                        tagObject.getClass();
                                        // Tags are marked deleted whenever they are unsorted, even
                                        // if other notifications still use them.
                                        if (s0.y(tagObject) && !((SnoozeState) tagObject).isSorted()) {
                                            AppUtils.updateItemDeletionState(realmCleanupWorker, (SnoozeState) tagObject, true);
                                        }
                                    }
                                }
                                if (memberResults != null) {
                                    H_2 memberIterator = new H_2(memberResults);
                                    while (memberIterator.hasNext()) {
                                        s0 memberObject = (s0) memberIterator.next();
                                        memberObject.getClass();
                                        if (s0.y(memberObject)) {
                                            // Members are marked deleted with no sorted check,
                                            // unlike events and tags.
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
                        // Without subtasks, the notification is deleted with its dependents
                        // whatever its due time.
                        AppUtils.deleteRecordCascade(realmCleanupWorker, notification);
                    }
                }
            }
        }
        this.counter.d += i;
    }
}
