/*
 * Groups four unrelated Realm write jobs into one Realm.Transaction, and execute casts its four
 * untyped slots in a different way for each kind. Kind 0 applies a ValuePair to a feed's priority
 * and trimmed title, copies the title to a linked feed, and then calls
 * NapHelpers.getOrCreateRecord. Kind 1 walks schedule links, reschedules or deactivates each one,
 * and counts the links into two caller-owned IntRef counters. Kind 2 resets themes, copies
 * episodes and then upserts episodes. Any other kind reconciles active notifications with a rule
 * cache, saves rule entries and writes last-updated times to podcasts. Callers must fill the slots
 * in the order each branch casts them, or a mismatched type throws ClassCastException inside the
 * transaction.
 */
package app.feed.jobs;

import app.coroutine.InstalledPackageRepository;
import app.episodes.ColorTheme;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.Schedule;
import app.episodes.Schedule2;
import app.episodes.ScheduleLink;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.nap.realmtasks.RealmTaskLambda;
import app.notification5.NotificationEntry;
import app.resources.StringResources;
import app.rules.store.RuleRepository;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap.NapMessageService;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.Iterator;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import state.IdSetState;
import state.ValuePair;

public final class RealmTransactionTask implements Realm.Transaction {

    /**
     * 0, 1 and 2 have their own branches, and every other value runs the rule and notification
     * reconciliation in the default branch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public RealmTransactionTask(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override // io.realm.O_2
    public final void execute(Realm realm) {
        int kind = this.kind;
        Object quaternary = this.quaternary;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                ItemList itemList = (ItemList) primary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemList, "$feed");
                ValuePair valuePair = (ValuePair) secondary;
                FeedMessageService feedMessageService = (FeedMessageService) tertiary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedMessageService, "this$0");
                IdSetState idSetState = (IdSetState) quaternary;
                // The feed's priority is taken straight from the pair's version field.
                itemList.setPriority(valuePair.version);
                String str = valuePair.name;
                String trimmedName;
                // A null name, or one that is only whitespace, clears the title. For example, "
                // News " becomes "News", and "   " becomes null.
                if (str == null || (trimmedName = StringsKt.trim(str).toString()) == null || trimmedName.length() <= 0) {
                    trimmedName = null;
                }
                itemList.setTitle(trimmedName);
                // The same title is set on the ItemList that StringResources.firstOrNull returns
                // for the target's item list. A missing target, a missing list or a null result
                // skips this step.
                ScheduleLink target = itemList.getTarget();
                ItemList linkedFeed = null;
                if (target != null) {
                    RealmResults linkedItems = target.getItemList();
                    if (linkedItems != null) {
                        linkedFeed = (ItemList) StringResources.firstOrNull(linkedItems);
                    }
                }
                if (linkedFeed != null) {
                    linkedFeed.setTitle(trimmedName);
                }
                // Runs last, after the priority and titles are set, and passes the IdSetState
                // through a RealmTaskLambda tagged 7.
                NapHelpers.getOrCreateRecord(feedMessageService, itemList, new RealmTaskLambda(feedMessageService, 7, idSetState));
                return;
            case 1:
                int serviceId = NapMessageService.tag;
                List links = (AbstractList) primary;
                NapMessageService napMessageService = (NapMessageService) secondary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napMessageService, "this$0");
                // The counters belong to the caller, so the totals are visible to it after the
                // transaction returns.
                kotlin.jvm.internal.Ref.IntRef activeCount = (kotlin.jvm.internal.Ref.IntRef) tertiary;
                kotlin.jvm.internal.Ref.IntRef inactiveCount = (kotlin.jvm.internal.Ref.IntRef) quaternary;
                for (ScheduleLink scheduleLink : (List<ScheduleLink>) links) {
                    Schedule schedule = scheduleLink.getSchedule();
                    Schedule currentSchedule = scheduleLink.getSchedule();
                    if (currentSchedule != null) {
                        int[] weekOrder = Schedule2.weekOrder;
                        long interval = scheduleLink.getInterval();
                        // Only an interval strictly between 0 and Long.MAX_VALUE reschedules the
                        // nap, so interval + 1 cannot overflow. For example, an interval of 1000
                        // gives a start time of 1001. An interval of 0, a negative one or
                        // MAX_VALUE deactivates the nap instead.
                        if (0 < interval && interval < Long.MAX_VALUE) {
                            currentSchedule.setStartTime(scheduleLink.getInterval() + 1);
                            AppHelpers.updateSchedule(napMessageService, currentSchedule);
                        } else {
                            AppHelpers.setNapActive(napMessageService, currentSchedule, false);
                        }
                    } else {
                        // A link without a schedule deactivates the first child feed, if there is
                        // one.
                        RealmResults children = scheduleLink.getChildren();
                        ItemList childFeed = children != null ? (ItemList) StringResources.firstOrNull(children) : null;
                        if (childFeed != null) {
                            AppHelpers.setFeedActive(napMessageService, childFeed, false);
                        }
                    }
                    // The count is taken after the changes above. A link with no schedule, or with
                    // a disabled schedule, adds to inactiveCount.
                    if (schedule != null && schedule.isEnabled()) {
                        activeCount.element++;
                        continue;
                    }
                    inactiveCount.element++;
                }
                return;
            case 2:
                ArrayList themes = (ArrayList) primary;
                ArrayList copiedEpisodes = (ArrayList) secondary;
                InstalledPackageRepository installedPackageRepository = (InstalledPackageRepository) tertiary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(installedPackageRepository, "this$0");
                ArrayList upsertedEpisodes = (ArrayList) quaternary;
                // Themes are handled first, then copies, then upserts, all inside this one
                // transaction. Objects failing the RealmObject.y check are left untouched.
                Iterator themeIterator = themes.iterator();
                while (themeIterator.hasNext()) {
                    RealmObject themeObject = (RealmObject) themeIterator.next();
                    // A null element throws at this point, and any themes earlier in the list have
                    // already been reset in this transaction.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(themeObject);
                    if (RealmObject.y(themeObject)) {
                        ((ColorTheme) themeObject).reset();
                    }
                }
                Iterator copiedIterator = copiedEpisodes.iterator();
                while (copiedIterator.hasNext()) {
                    Episode episode = (Episode) copiedIterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(realm);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(episode);
                    // Copied episodes go through AppHelpers.copyToRealmSafe, while the later list
                    // goes through upsertPackage, so the same episode in both lists is handled
                    // twice.
                    AppHelpers.copyToRealmSafe(installedPackageRepository, realm, episode);
                }
                Iterator upsertedIterator = upsertedEpisodes.iterator();
                while (upsertedIterator.hasNext()) {
                    Episode upsertedEpisode = (Episode) upsertedIterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(realm);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(upsertedEpisode);
                    installedPackageRepository.upsertPackage(realm, upsertedEpisode);
                }
                return;
            default:
                RuleRepository ruleRepository = (RuleRepository) primary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ruleRepository, "this$0");
                ArrayList entries = (ArrayList) secondary;
                HashMap lastUpdatedById = (HashMap) quaternary;
                // The values of the cache map hold the notification ids to keep, and they are
                // checked as Long.
                Collection values = ((HashMap) ruleRepository.cacheHelper.first).values();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                kotlin.jvm.internal.Intrinsics.checkNotNull(realm);
                RealmQuery query = realm.q(Notification2.class);
                query.h("isActive", Boolean.TRUE);
                // A snapshot keeps its contents fixed while it is iterated, so deleting or
                // deactivating notifications in the loop does not disturb the walk.
                OrderedRealmCollectionSnapshot activeNotifications = query.j().g();
                Iterator notificationIterator = activeNotifications.iterator();
                while (notificationIterator.hasNext()) {
                    RealmObject next = (RealmObject) notificationIterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(next);
                    if (RealmObject.y(next)) {
                        Notification2 notification2 = (Notification2) next;
                        long notificationId = notification2.getNotificationId();
                        // Only notifications whose id is absent from the cache are touched.
                        // Visible or placeholder ones are deleted through deleteRecordCascade, and
                        // the rest are just marked inactive.
                        if (!values.contains(Long.valueOf(notificationId)) && !values.contains(Long.valueOf(notificationId))) {
                            if (notification2.isVisible() || notification2.isPlaceholder()) {
                                AppUtils.deleteRecordCascade(ruleRepository, notification2);
                            } else {
                                notification2.setActive(false);
                            }
                        }
                    }
                }
                Iterator entryIterator = entries.iterator();
                while (entryIterator.hasNext()) {
                    NotificationEntry notificationEntry = (NotificationEntry) entryIterator.next();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(notificationEntry);
                    // The same tertiary HashMap is passed to every saveRule call, so all entries
                    // share it.
                    RuleRepository.saveRule(ruleRepository, realm, notificationEntry, (HashMap) tertiary);
                }
                // Keys and values may be any Number and are read as longs. An entry for which
                // podcastQuery.l() returns null is skipped.
                for (Map.Entry entry : (Set<Map.Entry>) lastUpdatedById.entrySet()) {
                    long longValue = ((Number) entry.getKey()).longValue();
                    long longValue2 = ((Number) entry.getValue()).longValue();
                    RealmQuery podcastQuery = realm.q(Podcast.class);
                    podcastQuery.i("id", longValue);
                    Podcast podcast = (Podcast) podcastQuery.l();
                    if (podcast != null) {
                        podcast.updateLastUpdated(longValue2);
                    }
                }
                return;
        }
    }
}
