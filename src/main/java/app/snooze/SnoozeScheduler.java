/*
 * Creates snoozes for groups of notifications, schedules their alarms and posts the Android
 * notifications that show a pending or running snooze, and forwards many interface callbacks to
 * static helpers with this instance as their context. scheduleSnoozes writes the snooze in a Realm
 * transaction and reschedules it. It then either sends a remote request or, locally, posts a
 * "snoozed until" notification and a short alarm for each group linked to exactly the given
 * notifications, and re-shows every other affected group through showActiveNotifications.
 * showSnoozeNotification builds the per-group notification. Both paths call pickNotificationTarget
 * to choose, or create, the state that the content intent opens. The notifier's cached day window
 * is state shared with other users of the notifier, and this code refreshes it whenever the
 * current time falls outside it.
 */
package app.snooze;

import app.worker.TransactionLambda;

import app.transactions.CallbackTransaction;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import app.records.RecordMap;

import android.util.Pair;

import intents.PendingIntentFactory;

import app.shortcuts.ShortcutHelper;

import app.compat.AppUtilsKt;
import app.compat.NotificationSettings;
import app.compat.TextUtilsKt;

import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;

import app.feed.jobs.EventTaskTransaction;

import app.helpers.AppHelpers;

import app.helpers2.AppUtils;
import app.helpers2.CollectionWriter;
import app.helpers2.NapHelpers;

import app.instance.NapAppHolder;

import app.nap.session.NapScheduler;

import app.notification.NapNotifier;
import app.notification.NotificationImageLambda;

import app.notify.util.NotificationRealmIterator;
import app.notify.util.NotificationSource;
import app.notify.util.NotificationUtils;

import app.parcel.SyncRecord;

import app.time.DurationUnit;
import app.time.SnoozeTime;

import kotlin.collections.CollectionsKt;
import app.util.collections.ReverseIterable;
import app.util.collections.ReverseIterator;

import app.view3.LabelFormatter;

import app.datetime.DateInfo;

import schedule.contract.ScheduleController;

import swipe.IntResolver;

import ui.sidesheet.SideSheetHelper;

import app.remote.RequestSender;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.resources.StringResources;

import kotlin.text.StringsKt;

import notificationcompat.NotificationBuilder;
import notificationcompat.NotificationStyle;

import io.leao.nap.NapApp;
import io.leao.nap.activity.SnoozeStartActivity;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;
import io.realm.internal.w_2;
import java.util.Iterator;
import io.realm.RealmList;
import io.realm.RealmResults;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Most overrides below hold no logic of their own and pass this instance, plus their arguments, to
 * a static helper in AppUtils, NapHelpers, NotificationUtils, StringResources or SideSheetHelper.
 * Only the snooze scheduling, notification and index methods carry real logic here.
 */
public final class SnoozeScheduler implements LabelFormatter, IntResolver, NotificationSource, CollectionWriter, ScheduleController {
    /**
     * Used for alarm cancellation and scheduling, the exact-alarm toast and the settings activity;
     * strings for notifications come from the notifier's own context instead.
     */
    public final NapApp context;
    /**
     * Supplies the context for notification strings and intents, the cached day window and date
     * printer, and the postNotification call that shows each built notification.
     */
    public final NapNotifier notifier;
    /**
     * Only used by scheduleSnoozes when sendRemote is true, to send a request built from the new
     * snooze's blocks or notifications.
     */
    public final RequestSender remoteActionHandler;
    /**
     * Stored only to be handed out by getScheduler.
     */
    public final NapScheduler realmAppBridge;
    /**
     * Read in showSnoozeNotification to decide whether the notification action starts the
     * foreground service directly or opens SnoozeStartActivity.
     */
    public final SharedPreferences preferences;

    /**
     * Each argument is checked with Intrinsics, so a null throws before any field is assigned; the
     * names given to the checks are the ones reported in that exception.
     */
    public SnoozeScheduler(NapApp napApp, NapNotifier napNotifier, NapScheduler napScheduler, RequestSender requestSender, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(napApp, "context");
        Intrinsics.checkNotNullParameter(napNotifier, "notifierMain");
        Intrinsics.checkNotNullParameter(napScheduler, "realmAppBridge");
        Intrinsics.checkNotNullParameter(requestSender, "realmRemoteActionHandler");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.context = napApp;
        this.notifier = napNotifier;
        this.realmAppBridge = napScheduler;
        this.remoteActionHandler = requestSender;
        this.preferences = sharedPreferences;
    }

    // Picks the item a snooze notification should open: an exact id match wins, then a loaded
    // item, then id 1, then any other; if none is found it is created in a realm transaction.
    public static SnoozeState pickNotificationTarget(SnoozeScheduler snoozeScheduler, ReminderGroup reminderGroup, Realm realm) {
        // A group with a null or empty notification collection returns null here without reading
        // reminders or opening a transaction.
        AbstractCollection linkedNotifications = reminderGroup.getLinkedNotifications();
        SnoozeState snoozeState = null;
        if (linkedNotifications != null && !linkedNotifications.isEmpty()) {
            // A one-element array holds the current pick so the innermost loop can set it before
            // the labeled break leaves every loop.
            SnoozeState[] target = {null};
            RealmResults linkedReminders = reminderGroup.getLinkedReminders();
            if (linkedReminders != null && !linkedReminders.isEmpty()) {
                // The group's end time is compared against item ids below; an item whose id equals
                // it is the only exact match.
                long endTime = reminderGroup.getEndTime();
                Iterator it = linkedReminders.iterator();
                // The label lets an exact match leave all three nested loops at once, so nothing
                // found later can overwrite it.
                finished:
                while (it.hasNext()) {
                    RealmResults linkedMembers = ((Notification2) it.next()).getLinkedStates();
                    if (linkedMembers != null && !linkedMembers.isEmpty()) {
                        Iterator it2 = linkedMembers.iterator();
                        // The three fallbacks are reset for every reminder, so the choice between
                        // loaded, id 1 and other is made per reminder, not across the whole group.
                        SnoozeState loadedState = null;
                        SnoozeState defaultState = null;
                        SnoozeState otherState = null;
                        while (it2.hasNext()) {
                            SnoozeState next = (SnoozeState) it2.next();
                            RealmResults feedList = next.getFeedList();
                            // A state with a null feed list contributes no candidate and cannot
                            // become the target.
                            if (feedList != null) {
                                Iterator it3 = NotificationUtils.toNapSource(feedList).iterator();
                                while (true) {
                                    NotificationRealmIterator notificationRealmIterator = (NotificationRealmIterator) it3;
                                    if (!notificationRealmIterator.hasNext()) {
                                        break;
                                    }
                                    ItemList itemList = (ItemList) notificationRealmIterator.next();
                                    long itemId = itemList.getItemId();
                                    if (itemId == endTime) {
                                        target[0] = next;
                                        break finished;
                                    }
                                    // The continue statements keep an item in one category only,
                                    // so a loaded item with id 1 counts as loaded. Within one
                                    // category the latest state iterated replaces an earlier one.
                                    if (itemList.isLoaded()) {
                                        loadedState = next;
                                        continue;
                                    }
                                    if (itemId == 1L) {
                                        defaultState = next;
                                        continue;
                                    }
                                    otherState = next;
                                }
                            }
                        }
                        // Priority is loaded, then id 1, then any other. Example: states A with an
                        // item of id 1 and B with an unloaded item of id 7 give defaultState A and
                        // otherState B, and A is picked.
                        if (loadedState == null) {
                            if (defaultState == null) {
                                loadedState = otherState;
                            } else {
                                loadedState = defaultState;
                            }
                        }
                        // A reminder that yields no candidate leaves the earlier pick in place,
                        // while a later reminder that yields one replaces it.
                        if (loadedState != null) {
                            target[0] = loadedState;
                        }
                    }
                }
            }
            // ObjectRef gives the transaction lambda a mutable slot; its element is read back
            // after the lambda runs.
            ObjectRef objectRef = new ObjectRef();
            objectRef.element = target[0];
            // A new state is created only when the scan found nothing. The lambda receives the
            // slot, this scheduler and the group's notifications.
            if (objectRef.element == null) {
                TransactionLambda realmAction = new TransactionLambda(objectRef, snoozeScheduler, linkedNotifications, 1);
                Intrinsics.checkNotNullParameter(realm, "<this>");
                // The lambda runs directly when realm.j() returns true; otherwise it is wrapped in
                // a CallbackTransaction and handed to realm.n.
                if (realm.j()) {
                    realmAction.invoke(realm);
                } else {
                    realm.n(new CallbackTransaction(realmAction, 3));
                }
            }
            // The result is whatever the slot holds once the branch above has finished, which
            // stays null if the lambda did not set it.
            snoozeState = (SnoozeState) objectRef.element;
        }
        return snoozeState;
    }

    /**
     * Maps the key of every reminder group found among the subtasks of all listed notifications to
     * that group. When a key repeats, the first group seen is kept. An empty list returns an empty
     * map with zero initial capacity.
     */
    public static HashMap indexSnoozesById(List list) {
        if (list.isEmpty()) {
            return new HashMap(0);
        }
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RealmList subtasks = ((Notification2) it.next()).getSubtasks();
            if (subtasks != null && !subtasks.isEmpty()) {
                for (ReminderGroup reminderGroup : (Iterable<ReminderGroup>) subtasks) {
                    long j = reminderGroup.getKey();
                    if (!hashMap.containsKey(j)) {
                        hashMap.put(Long.valueOf(j), reminderGroup);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Only groups taken from the first notification's subtasks are checked. A group is kept when
     * its linked notifications have the same count as the list and contain every listed item.
     * Example: for a list of n1 and n2, a group linked to n1 and n2 is kept, and one linked to n1,
     * n2 and n3 is not. Null or empty subtasks give an empty map.
     */
    public static HashMap indexSnoozesByGroup(List list) {
        int size = list.size();
        if (size == 0) {
            return new HashMap(0);
        }
        RealmList subtasks = ((Notification2) CollectionsKt.first(list)).getSubtasks();
        if (subtasks != null && !subtasks.isEmpty()) {
            HashMap hashMap = new HashMap();
            for (ReminderGroup reminderGroup : (Iterable<ReminderGroup>) subtasks) {
                RealmResults linkedNotifications = reminderGroup.getLinkedNotifications();
                if (linkedNotifications != null && !linkedNotifications.isEmpty() && linkedNotifications.size() == size && linkedNotifications.containsAll(list)) {
                    hashMap.put(Long.valueOf(reminderGroup.getKey()), reminderGroup);
                }
            }
            return hashMap;
        }
        return new HashMap(0);
    }

    @Override
    public final int combine(int i, int i2) {
        // Packs the two ints into one through AppUtils.packTagBits; toIntValue and sizeOf below
        // read the low and high bits of such a value back.
        return AppUtils.packTagBits(i, i2);
    }

    @Override
    public final boolean isSameSchedule(SnoozeState snoozeState, SnoozeState snoozeState2) {
        Intrinsics.checkNotNullParameter(snoozeState, "$receiver");
        Intrinsics.checkNotNullParameter(snoozeState2, "item");
        // The boolean comes from AppUtils.mergeAndRemoveItem, which receives this scheduler and
        // both states.
        return AppUtils.mergeAndRemoveItem(this, snoozeState, snoozeState2);
    }

    @Override
    public final void removeObject(long j) {
        AppUtils.removeObjectById(this, j);
    }

    @Override
    public final void applyOwnerPackage(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        AppUtils.setOwnerPackage(this, packageName);
    }

    @Override
    public final String getLabel(Podcast podcast) {
        return SideSheetHelper.getDisplayText(podcast);
    }

    @Override
    public final void onScheduleRemoved(ReminderGroup reminderGroup) {
        AppUtils.deleteSectionRecursively(this, reminderGroup);
    }

    @Override
    public final void setPaused(app.episodes.ScheduleLink snoozeState, boolean flag) {
        Intrinsics.checkNotNullParameter(snoozeState, "$receiver");
        // The flag is passed through unchanged to AppUtils.deleteFolderItems together with the
        // link.
        AppUtils.deleteFolderItems(this, snoozeState, flag);
    }

    @Override
    public final String title(Episode episode, Podcast podcast) {
        return SideSheetHelper.resolveDistinct(episode, podcast);
    }

    @Override
    public final void moveItem(long j, long j2) {
        AppUtils.updateItemPosition(this, j, j2);
    }

    @Override
    public final String defaultName(Context context) {
        return SideSheetHelper.getCachedString(context);
    }

    @Override
    public final SnoozeState findSchedule(ItemList itemList, SnoozeState snoozeState) {
        Intrinsics.checkNotNullParameter(itemList, "$receiver");
        Intrinsics.checkNotNullParameter(snoozeState, "item");
        return AppUtils.removeItemFromParent(this, itemList, snoozeState);
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection collection) {
        Intrinsics.checkNotNullParameter(realm, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "sbnas");
        // The collection is cast to List before insertion, so passing any other Collection type
        // throws ClassCastException.
        return StringResources.insertAll(realm, (List) collection);
    }

    /**
     * Nothing happens for an empty collection, and groups without enabled reminders are skipped,
     * so their existing notification is left unchanged.
     */
    public final void showActiveNotifications(Realm realm, Collection collection) {
        if (collection.isEmpty()) {
            return;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ReminderGroup reminderGroup = (ReminderGroup) it.next();
            if (reminderGroup.hasEnabledReminders()) {
                showSnoozeNotification(realm, reminderGroup);
            }
        }
    }

    /**
     * Refreshes the schedules of each notification's reminder group. The given group always gets
     * flag false; other groups get the caller's flag and are deleted recursively once they report
     * no groups. A group shared by several notifications is refreshed once per notification. The
     * RecordMap collects states across all of these calls; the given group then has items attached
     * if it is not null, and finally bumpFeedCounters(0) runs once on each collected state.
     */
    public final void updateNotifications(Collection collection, Realm realm, ReminderGroup reminderGroup, boolean flag) {
        Intrinsics.checkNotNullParameter(collection, "$receiver");
        Intrinsics.checkNotNullParameter(realm, "realm");
        RecordMap recordMap = new RecordMap(2);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Notification2 notification2 = (Notification2) it.next();
            ReminderGroup reminderGroup2 = notification2.getReminderGroup();
            if (reminderGroup2 != null) {
                if (reminderGroup2.equals(reminderGroup)) {
                    NapHelpers.refreshSchedules(this, collection, realm, reminderGroup2, false, recordMap);
                } else {
                    NapHelpers.refreshSchedules(this, collection, realm, reminderGroup2, flag, recordMap);
                    if (reminderGroup2.hasNoGroups()) {
                        AppUtils.deleteSectionRecursively(this, reminderGroup2);
                    }
                }
            }
        }
        if (reminderGroup != null) {
            NapHelpers.attachScheduleItems(this, collection, realm, reminderGroup, recordMap);
        }
        Iterator<Map.Entry> it2 = recordMap.map.entrySet().iterator();
        while (it2.hasNext()) {
            ((SnoozeState) it2.next().getValue()).bumpFeedCounters(0);
        }
    }

    @Override
    public final void setScheduleSelected(SnoozeState itemGroup, boolean flag) {
        AppUtils.updateItemDeletionState(this, itemGroup, flag);
    }

    @Override
    public final NapScheduler getScheduler() {
        return this.realmAppBridge;
    }

    @Override
    public final void onDataChanged(Notification2 notification2) {
        AppUtils.deleteRecordCascade(this, notification2);
    }

    public final void showSnoozeNotification(Realm realm, ReminderGroup reminderGroup) {
        // The pending snooze alarm for this key is cancelled before anything else, so it stays
        // cancelled even when the method later returns without posting.
        long key = reminderGroup.getKey();
        NapApp napApp = this.context;
        NotificationSettings.cancelAlarm(napApp, AppHelpers.createSnoozeAlarmIntent(napApp, key));
        SharedPreferences sharedPreferences = this.preferences;
        Context application = NapAppHolder.application;
        // NapAppHolder.application must be set before this method runs; otherwise Intrinsics
        // throws UninitializedPropertyAccessException, and the following throw is never reached.
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        String preferenceKey = application.getString(2131886673);
        NapApp application2 = NapAppHolder.application;
        if (application2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        // The preference default comes from a boolean resource of the application, so an unset
        // preference follows the app's configured default.
        boolean startDirectly = sharedPreferences.getBoolean(preferenceKey, StringResources.getBooleanResource(application2, 2131034123));
        NapNotifier napNotifier = this.notifier;
        OrderedRealmCollectionImpl linkedNotifications = reminderGroup.getLinkedNotifications();
        // Nothing is posted when the group has no notification collection or when j() on it
        // returns null.
        if (linkedNotifications != null) {
            Notification2 lastNotification = (Notification2) linkedNotifications.j();
            if (lastNotification != null) {
                long notificationId = reminderGroup.getKey();
                int size = linkedNotifications.size();
                Episode episode = lastNotification.getEpisode();
                ObjectRef iconRef = new ObjectRef();
                ObjectRef largeIconRef = new ObjectRef();
                // Type 1 notifications get a fixed title and a plural text built from the first
                // item list's count. Their image slots stay null, and no style is set.
                boolean isSession = lastNotification.getType() == 1;
                NapApp notifierContext = (NapApp) napNotifier.context;
                CharSequence text;
                String title;
                NotificationStyle style;
                if (isSession) {
                    RealmResults itemLists = lastNotification.getItemLists();
                    ItemList itemList;
                    if (itemLists != null) {
                        itemList = (ItemList) StringResources.firstOrNull(itemLists);
                    } else {
                        itemList = null;
                    }
                    // Without an item list the method returns here, after the alarm was already
                    // cancelled but before any notification is posted.
                    if (itemList == null) {
                        return;
                    }
                    title = notifierContext.getString(2131886564);
                    int count = itemList.getCount();
                    // The count is passed twice: once to select the plural form and once as its
                    // format argument.
                    text = StringResources.getQuantityString(notifierContext, 2131755020, count, count);
                    style = null;
                } else {
                    String summary;
                    if (episode != null) {
                        summary = episode.getSummary();
                    } else {
                        summary = null;
                    }
                    // The summary and guid stored in these slots are read later by
                    // NotificationImageLambda when the notification is posted; either is null when
                    // the episode is null.
                    iconRef.element = episode != null ? episode.getSummary() : null;
                    largeIconRef.element = episode != null ? episode.getGuid() : null;
                    // With more than one linked notification, the notification uses an inbox-like
                    // list style whose title includes the count. A single notification uses a
                    // title and text pair instead.
                    if (size != 1) {
                        title = notifierContext.getString(2131886562, NotificationUtils.getNameOrDefault(episode, notifierContext), Integer.valueOf(size));
                        // The collapsed text is the title span of the notification returned by
                        // j(), followed by an ellipsis.
                        String firstLine = ShortcutHelper.buildTitleSpan(napNotifier, lastNotification, notifierContext) + "\u2026";
                        style = new NotificationStyle(1);
                        style.content = new ArrayList<>();
                        if (summary != null) {
                            style.summaryText = NotificationBuilder.limitText(summary);
                            style.summaryTextSet = true;
                        }
                        // Newest notifications first, at most three lines plus a "+N" line for the rest.
                        Iterator iterator = new ReverseIterable(linkedNotifications).iterator();
                        // lineCount only grows when a line is added, so at most three notification
                        // lines are added. Example: size 5 adds three lines, then w_2.c is called
                        // with 2 and the loop stops; size 3 adds three lines and ends when the
                        // iterator runs out.
                        int lineCount = 0;
                        while (true) {
                            // The reverse iterator's underlying ListIterator is read directly, and
                            // iteration walks it with hasPrevious and previous.
                            ListIterator listIterator = ((ReverseIterator) iterator).listIterator;
                            if (!listIterator.hasPrevious()) {
                                break;
                            }
                            int nextLineCount = lineCount + 1;
                            Notification2 notification2 = (Notification2) listIterator.previous();
                            if (lineCount < 3) {
                                SpannableString line = ShortcutHelper.buildTitleSpan(napNotifier, notification2, notifierContext);
                                ((ArrayList) style.content).add(NotificationBuilder.limitText(line));
                                lineCount = nextLineCount;
                                continue;
                            }
                            String moreLine = w_2.c(size - 3, "+");
                            // The overflow line is only added when w_2.c returns a non-null value.
                            if (moreLine != null) {
                                ((ArrayList) style.content).add(NotificationBuilder.limitText(moreLine));
                            }
                            break;
                        }
                        text = firstLine;
                    } else {
                        // The pair's first element becomes the title argument and its second the
                        // text. A null or blank value falls back to the episode name or the cached
                        // default string.
                        Pair entry = ShortcutHelper.buildLabelPair(napNotifier, lastNotification);
                        CharSequence entryTitle = (CharSequence) entry.first;
                        text = (CharSequence) entry.second;
                        if (entryTitle == null || StringsKt.isBlank(entryTitle)) {
                            entryTitle = NotificationUtils.getNameOrDefault(lastNotification.getEpisode(), notifierContext);
                        }
                        if (text == null || StringsKt.isBlank(text)) {
                            text = SideSheetHelper.getCachedString(notifierContext);
                        }
                        title = notifierContext.getString(2131886563, entryTitle);
                        style = new NotificationStyle(0);
                        if (summary != null) {
                            style.summaryText = NotificationBuilder.limitText(summary);
                            style.summaryTextSet = true;
                        }
                        style.content = NotificationBuilder.limitText(text);
                    }
                }
                // Picking the target may create a state in a Realm transaction, so building the
                // content intent can write to the database.
                PendingIntent contentIntent = PendingIntentFactory.createContentIntent(notifierContext, reminderGroup, pickNotificationTarget(this, reminderGroup, realm));
                Bundle bundle = new Bundle();
                // Only type 0 notifications carry the episode identifier extra, which is null when
                // there is no episode.
                if (lastNotification.getType() == 0) {
                    bundle.putString("28____key", episode != null ? episode.getIdentifier() : null);
                }
                // The group key is stored under the same extra name that the service intent below
                // uses for the snooze id.
                bundle.putLong("9____key", notificationId);
                String actionTitle = notifierContext.getString(2131886561);
                PendingIntent actionIntent;
                if (startDirectly) {
                    // Casting the long key to int keeps only its low 32 bits; the same truncated
                    // value serves as the request code for both the service and the activity
                    // intent.
                    int requestCode = (int) reminderGroup.getKey();
                    long snoozeId = reminderGroup.getKey();
                    Intent serviceIntent = new Intent(notifierContext, SnoozeForegroundIntentService.class);
                    serviceIntent.setAction("io.leao.nap.action.12");
                    Intent serviceExtras = serviceIntent.putExtra("9____key", snoozeId);
                    actionIntent = PendingIntent.getService(notifierContext, requestCode, serviceExtras, 201326592);
                } else {
                    int requestCode = (int) reminderGroup.getKey();
                    // The activity variant carries the whole group converted to a SyncRecord,
                    // whereas the service variant carries only the key.
                    SyncRecord syncRecord = StringResources.toSyncRecord(reminderGroup);
                    Intent activityIntent = new Intent(notifierContext, SnoozeStartActivity.class).putExtra("7____key", syncRecord);
                    actionIntent = PendingIntent.getActivity(notifierContext, requestCode, activityIntent, 201326592);
                }
                // The notification tag is also the key truncated to int, so the same group always
                // posts under the same tag.
                int notificationTag = (int) notificationId;
                NotificationBuilder builder = new NotificationBuilder(notifierContext, "2_____key");
                builder.notification.icon = 2131230989;
                builder.contentTitle = NotificationBuilder.limitText(title);
                builder.contentText = NotificationBuilder.limitText(text);
                builder.setStyle(style);
                builder.contentIntent = contentIntent;
                builder.extras = bundle;
                // applyDefaults is called in this builder but not in the one built by
                // scheduleSnoozes.
                builder.applyDefaults();
                builder.setFlag(8);
                builder.setFlag(16);
                // Exactly one action is added; its PendingIntent was chosen above by the
                // start-directly preference.
                builder.addAction(0, actionTitle, actionIntent);
                // The image lambda receives the two slots filled above and the argument 1, while
                // the snoozed notification in scheduleSnoozes passes 0.
                napNotifier.postNotification("6______key", notificationTag, builder, new NotificationImageLambda(napNotifier, iconRef, largeIconRef, 1));
            }
        }
    }

    @Override
    public final void deleteByKey(long j) {
        AppUtils.deleteRecordByKey(this, j);
    }

    public final void scheduleSnoozes(Realm realm, List list, SnoozeTime snoozeTime, long snoozeUntil, long requestTime, boolean sendRemote) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // A null or empty list, or a snoozeUntil of zero or less, returns before any permission
        // check or database write.
        if (list == null || list.isEmpty() || snoozeUntil <= 0) {
            return;
        }
        NapApp napApp = this.context;
        // Above API level 31, when exact alarms cannot be scheduled, the user sees a toast and the
        // exact-alarm settings screen, and no snooze is created.
        if (Build.VERSION.SDK_INT > 31 && !NotificationSettings.getAlarmManager(napApp).canScheduleExactAlarms()) {
            TextUtilsKt.showLongToast(napApp, 2131886797);
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            intent.setFlags(268435456);
            napApp.startActivity(intent);
            return;
        }
        ObjectRef objectRef = new ObjectRef();
        // The transaction receives the slot, both times, this scheduler and the list, and it is
        // expected to store the created group in the slot.
        realm.n(new CreateSnoozeTransaction(objectRef, snoozeUntil, requestTime, this, list));
        Object obj = objectRef.element;
        // The slot is read right after realm.n returns; if it is still empty,
        // UninitializedPropertyAccessException is thrown and nothing is rescheduled.
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snooze");
            throw null;
        }
        AppHelpers.rescheduleSnooze(napApp, (ReminderGroup) obj);
        // In the remote path the request is built from the group's linked blocks, or from its
        // linked notifications when there are no blocks, and the method returns without posting
        // local notifications or alarms.
        if (sendRemote) {
            Object obj2 = objectRef.element;
            if (obj2 != null) {
                ReminderGroup reminderGroup = (ReminderGroup) obj2;
                RequestSender requestSender = this.remoteActionHandler;
                RealmResults linkedBlocks = reminderGroup.getLinkedBlocks();
                requestSender.send(RequestSender.buildRequest(linkedBlocks == null || linkedBlocks.isEmpty() ? reminderGroup.getLinkedNotifications() : linkedBlocks));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("snooze");
            throw null;
        }
        // Groups linked to exactly these notifications get the snoozed notification. Their keys
        // are removed from the by-id map, so only the other affected groups are re-shown at the
        // end. Example: for n1 and n2, a group of n1 and n2 is snoozed here, while a group of n1
        // and n3 is shown through showActiveNotifications.
        HashMap indexSnoozesByGroup = indexSnoozesByGroup(list);
        HashMap indexSnoozesById = indexSnoozesById(list);
        for (Map.Entry entry : (Set<Map.Entry>) indexSnoozesByGroup.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            ReminderGroup reminderGroup2 = (ReminderGroup) entry.getValue();
            // The removal happens even for groups without enabled reminders, so those groups get
            // neither treatment.
            indexSnoozesById.remove(Long.valueOf(longValue));
            if (reminderGroup2.hasEnabledReminders()) {
                long snoozeKey = reminderGroup2.getKey();
                NotificationSettings.cancelAlarm(napApp, AppHelpers.createSnoozeAlarmIntent(napApp, snoozeKey));
                NapNotifier napNotifier = this.notifier;
                OrderedRealmCollectionImpl linkedNotifications = reminderGroup2.getLinkedNotifications();
                // The labeled block lets a session notification without an item list skip posting
                // while still scheduling the alarm after the block.
                postNotification:
                {
                    if (linkedNotifications != null) {
                        Notification2 lastNotification = (Notification2) linkedNotifications.j();
                        if (lastNotification != null) {
                            long notificationId = reminderGroup2.getKey();
                            Episode episode = lastNotification.getEpisode();
                            ObjectRef iconRef = new ObjectRef();
                            ObjectRef largeIconRef = new ObjectRef();
                            int count;
                            // The count shown is the item list count for type 1 notifications, and
                            // the number of linked notifications otherwise.
                            if (lastNotification.getType() == 1) {
                                RealmResults itemLists = lastNotification.getItemLists();
                                ItemList itemList;
                                if (itemLists != null) {
                                    itemList = (ItemList) StringResources.firstOrNull(itemLists);
                                } else {
                                    itemList = null;
                                }
                                if (itemList == null) {
                                    break postNotification;
                                }
                                count = itemList.getCount();
                            } else {
                                count = linkedNotifications.size();
                                iconRef.element = episode != null ? episode.getSummary() : null;
                                largeIconRef.element = episode != null ? episode.getGuid() : null;
                            }
                            NapApp notifierContext = (NapApp) napNotifier.context;
                            String durationText;
                            // A null snoozeTime gives no duration text, and the title below then
                            // uses the format that takes only the end time.
                            if (snoozeTime != null) {
                                DurationUnit unit = snoozeTime.unit;
                                int amount = snoozeTime.amount;
                                Object[] formatArgs = {amount};
                                // The amount selects the plural form of the unit's label and is
                                // also its single format argument.
                                durationText = StringResources.getQuantityString(notifierContext, unit.labelRes, amount, formatArgs);
                            } else {
                                durationText = null;
                            }
                            // snoozeUntil is read as epoch milliseconds and shown in the device's
                            // current default zone.
                            ZonedDateTime snoozeEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(snoozeUntil), ZoneId.systemDefault());
                            // Refresh the cached day window once the current time falls outside it.
                            DateInfo dayWindow = napNotifier.napSession;
                            long currentTimeMillis = System.currentTimeMillis();
                            // The window is half-open: todayStart counts as inside, tomorrowStart
                            // already counts as outside.
                            if (dayWindow == null || currentTimeMillis < dayWindow.todayStart || dayWindow.tomorrowStart <= currentTimeMillis) {
                                napNotifier.napSession = new DateInfo();
                            }
                            DateInfo currentWindow = napNotifier.napSession;
                            // The end time is formatted with the notifier's date printer against
                            // the freshly checked day window, with the three boolean options set
                            // to false.
                            String timeText = AppUtilsKt.formatDateTime(snoozeEnd, napNotifier.dateTimePrinter, currentWindow, false, false, false);
                            String title;
                            if (durationText == null) {
                                title = notifierContext.getString(2131886559, timeText);
                            } else {
                                title = notifierContext.getString(2131886558, timeText, durationText);
                            }
                            // count selects the plural form of the body text; the same text
                            // becomes both the collapsed content and the expanded style below.
                            String text = StringResources.getQuantityString(notifierContext, 2131755019, count, 10L, count);
                            PendingIntent contentIntent = PendingIntentFactory.createContentIntent(notifierContext, reminderGroup2, pickNotificationTarget(this, reminderGroup2, realm));
                            Bundle bundle = new Bundle();
                            bundle.putLong("9____key", reminderGroup2.getKey());
                            String stopTitle = notifierContext.getString(2131886557);
                            long snoozeId = reminderGroup2.getKey();
                            Intent serviceIntent = new Intent(notifierContext, SnoozeForegroundIntentService.class);
                            serviceIntent.setAction("io.leao.nap.action.14");
                            Intent serviceExtras = serviceIntent.putExtra("9____key", snoozeId);
                            // The stop action targets the foreground service with the key, and its
                            // request code is the key truncated to int.
                            PendingIntent service = PendingIntent.getService(notifierContext, (int) snoozeId, serviceExtras, 201326592);
                            String restartTitle = notifierContext.getString(2131886556);
                            int requestCode = (int) reminderGroup2.getKey();
                            SyncRecord syncRecord = StringResources.toSyncRecord(reminderGroup2);
                            Intent activityIntent = new Intent(notifierContext, SnoozeStartActivity.class).putExtra("7____key", syncRecord);
                            // The second action opens SnoozeStartActivity with the group as a
                            // SyncRecord, using the same truncated key as its request code.
                            PendingIntent activity = PendingIntent.getActivity(notifierContext, requestCode, activityIntent, 201326592);
                            int notificationTag = (int) notificationId;
                            NotificationBuilder builder = new NotificationBuilder(notifierContext, "2_____key");
                            builder.notification.icon = 2131230989;
                            builder.contentTitle = NotificationBuilder.limitText(title);
                            builder.contentText = NotificationBuilder.limitText(text);
                            NotificationStyle style = new NotificationStyle(0);
                            style.content = NotificationBuilder.limitText(text);
                            builder.setStyle(style);
                            builder.contentIntent = contentIntent;
                            builder.extras = bundle;
                            builder.setFlag(8);
                            builder.setFlag(16);
                            // Actions appear in the order added: stop first, then restart.
                            builder.addAction(0, stopTitle, service);
                            builder.addAction(0, restartTitle, activity);
                            napNotifier.postNotification("6______key", notificationTag, builder, new NotificationImageLambda(napNotifier, iconRef, largeIconRef, 0));
                        }
                    }
                }
                long key = reminderGroup2.getKey();
                // The alarm is set 10000 ms, or ten seconds, after the current time. Example: a
                // current time of 1,000,000 ms gives a trigger time of 1,010,000 ms.
                long currentTimeMillis = System.currentTimeMillis() + 10000;
                PendingIntent createSnoozeAlarmIntent = AppHelpers.createSnoozeAlarmIntent(napApp, key);
                Intrinsics.checkNotNullParameter(napApp, "<this>");
                AlarmManager alarmManager = NotificationSettings.getAlarmManager(napApp);
                // When AppUtilsKt.scheduleExactAlarm returns false, a plain AlarmManager.set with
                // the same time and intent is used instead.
                if (!AppUtilsKt.scheduleExactAlarm(alarmManager, currentTimeMillis, createSnoozeAlarmIntent)) {
                    alarmManager.set(0, currentTimeMillis, createSnoozeAlarmIntent);
                }
            }
        }
        // Every group left in the by-id map is shown again as a normal snooze notification if it
        // still has enabled reminders.
        showActiveNotifications(realm, indexSnoozesById.values());
    }

    @Override
    public final boolean swapItems(RealmList results, int i, int i2) {
        return AppUtils.swapItemsIfPossible(this, results, i, i2, true);
    }

    @Override
    public final void deleteRecord(long j) {
        AppUtils.deleteRecordById(this, j);
    }

    /**
     * A null or empty list returns without changes. Otherwise every group found among the
     * notifications' subtasks is re-shown before the EventTaskTransaction, built with this
     * scheduler, 4 and the list, is handed to realm.n.
     */
    public final void cancelSnoozes(Realm realm, List list) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        if (list == null || list.isEmpty()) {
            return;
        }
        HashMap indexSnoozesById = indexSnoozesById(list);
        showActiveNotifications(realm, indexSnoozesById.values());
        realm.n(new EventTaskTransaction(this, 4, list));
    }

    @Override
    public final boolean isRealmEmpty() {
        return AppUtils.isRealmEmpty(this);
    }

    @Override
    public final boolean matchesSbns(SnoozeState snoozeState, Collection otherSbnas) {
        Intrinsics.checkNotNullParameter(snoozeState, "$receiver");
        Intrinsics.checkNotNullParameter(otherSbnas, "otherSbnas");
        // The match result comes entirely from NotificationUtils.matchesSbns for the state and the
        // other collection.
        return NotificationUtils.matchesSbns(snoozeState, otherSbnas);
    }

    @Override
    public final void removeSchedule(ItemList itemList) {
        AppUtils.deleteFolderRecursively(this, itemList);
    }

    @Override
    public final int toIntValue(Integer integer) {
        // Returns the low bits of the packed integer through AppUtils.getLowBits, the counterpart
        // of the value built in combine.
        return AppUtils.getLowBits(integer);
    }

    @Override
    public final RealmResults selectListForType(Notification2 notification2) {
        Intrinsics.checkNotNullParameter(notification2, "$receiver");
        // The list returned depends on the notification and is chosen by
        // NotificationUtils.selectListForType.
        return NotificationUtils.selectListForType(notification2);
    }

    @Override
    public final int sizeOf(Integer integer) {
        // Returns the high bits of the packed integer through AppUtils.getHighBits.
        return AppUtils.getHighBits(integer);
    }

    @Override
    public final void updateItemList(ItemList itemList, boolean flag) {
        // The flag is passed through unchanged to StringResources.updateItemList together with
        // this scheduler.
        StringResources.updateItemList(this, itemList, flag);
    }

    @Override
    public final String subtitle(Episode episode, Podcast podcast) {
        // Builds the subtitle from the episode and podcast through SideSheetHelper.resolveMessage,
        // the counterpart of title's resolveDistinct.
        return SideSheetHelper.resolveMessage(episode, podcast);
    }
}
