/*
 * Bundles many unrelated callbacks into one Kotlin Function1 whose invoke picks a branch by caseId
 * and casts the captured receiver and argument to whatever that branch needs. Most branches take a
 * Realm and look up, create or update records, often by handing a transaction object to realm.n.
 * Others take an AppGroup, Schedule2, SnoozeState or Notification2, and case 11 ignores its input.
 * Case 1 drives a cleanup worker: it reads the work input, derives a retention window and a
 * per-group minimum, finds a sequence-number boundary, then runs batched cleanup passes until they
 * finish or the scope is cancelled, returning Retry or Success. Every other branch returns
 * Unit.INSTANCE or throws, and the default branch builds a new instance with caseId 8, so one case
 * can hand work to another.
 */
package app.nap.realmtasks;

import app.compat.AppUtilsKt;
import app.datetime.DateTextFormatter;
import app.data.ActionWrapper;
import app.data.RealmHolder;
import app.coroutine.InstalledPackageRepository;
import app.episodes.AppGroup;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Insets2;
import app.episodes.Notification2;
import app.episodes.ReminderRule;
import app.episodes.Podcast;
import app.episodes.Schedule;
import app.episodes.Schedule2;
import app.episodes.ScheduleLink;
import app.episodes.Size;
import app.episodes.SnoozeState;
import app.feed.jobs.EventTaskTransaction;
import app.feed.jobs.UpdateTransaction;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.instance.NapAppHolder;
import app.list.ViewStateParcel;
import app.notification5.NotificationEntry;
import app.notification5.NotificationKey;
import app.notification5.SyncPayload;
import app.parcel.Snapshot;
import app.rules.store.RuleRepository;
import app.shortcuts.ShortcutHelper;
import app.sync.ProviderEntry;
import app.sync.SyncManager;
import app.api.call.TaggedHolder;
import app.home2.FeedSearchFragment;
import app.ui2.ItemDetailSheet;
import app.ui2.NapSheetFragment;
import app.worker.BatchTransaction;
import app.worker.CleanupTransaction;
import app.worker.ProcessingTransaction;
import app.worker.TransactionLambda;
import schedule.contract.DurationLimits;
import schedule.contract.LimitsHolder;
import schedule.contract.ScheduleView;
import state.IdSetState;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap.NapMessageService;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.leao.nap.service.main.napplication.ignore.NapplicationIgnoreMessageService;
import io.leao.nap.worker.RealmCleanupWorker;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmAny;
import io.realm.BaseRealm;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Arity is fixed at 1 by super(1). Every caseId uses this same class, so the types of receiver and
 * argument are checked only by the casts inside each branch, and a mismatch fails with
 * ClassCastException when invoke runs, not at construction.
 */
public final class RealmTaskLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 13 have their own case, and any other value runs
     * the default branch.
     */
    public final int caseId;
    /**
     * First captured value, typed per case: for example an Intent for cases 0 and 2, the
     * RealmCleanupWorker for case 1, and a Handler for case 11.
     */
    public final Object receiver;
    /**
     * Second captured value, cast per case like receiver. Case 1 treats it as the CoroutineScope
     * whose cancellation stops every cleanup stage.
     */
    public final Object argument;

    /**
     * Parameter order differs from field order: receiver comes first, then caseId, then argument,
     * as in new RealmTaskLambda(feedSearchFragment, 8, text) in the default branch.
     */
    public RealmTaskLambda(Object obj, int i, Object obj2) {
        super(1);
        this.caseId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * obj is the single Function1 input. Most cases null-check it as a Realm, but cases 7 to 9, 12
     * and 13 expect other record types, and case 11 never reads it.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                Realm realm = (Realm) obj;
                // checkNotNullParameter throws, naming "realm", if obj is null; this happens
                // before any Intent extra is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                Intent intent = (Intent) this.receiver;
                // A missing or empty id array skips every lookup, and showPendingNotifications is
                // not called at all; the branch still returns Unit.
                long[] longArrayExtra = intent.getLongArrayExtra("3____key");
                if (longArrayExtra != null && longArrayExtra.length != 0) {
                    ArrayList scheduleLinks = new ArrayList();
                    List ids;
                    // The ids are boxed into a List of Long. A single id goes through
                    // NapHelpers.singletonListOf, and longer arrays are copied in order, so
                    // lookups follow the order of the extra.
                    if (longArrayExtra.length != 0) {
                        if (longArrayExtra.length != 1) {
                            ArrayList idList = new ArrayList(longArrayExtra.length);
                            for (long id : longArrayExtra) {
                                idList.add(Long.valueOf(id));
                            }
                            ids = idList;
                        } else {
                            ids = NapHelpers.singletonListOf(longArrayExtra[0]);
                        }
                    } else {
                        ids = EmptyList.INSTANCE;
                    }
                    // Each id gets its own ScheduleLink query keyed on "id", and scheduleLinks
                    // keeps the order of the id array.
                    Iterator iterator = ids.iterator();
                    while (iterator.hasNext()) {
                        long longValue = ((Number) iterator.next()).longValue();
                        ((NapMessageService) this.argument).getClass();
                        RealmQuery query = realm.q(ScheduleLink.class);
                        query.i("id", longValue);
                        ScheduleLink scheduleLink = (ScheduleLink) query.l();
                        // A null from query.l() is skipped, so ids with no ScheduleLink drop out
                        // silently, and scheduleLinks can end up shorter than the array or even
                        // empty.
                        if (scheduleLink != null) {
                            scheduleLinks.add(scheduleLink);
                        }
                    }
                    // showPendingNotifications is called even when scheduleLinks is empty. The
                    // "22____key" boolean extra defaults to false when the Intent lacks it.
                    NapMessageService.showPendingNotifications((NapMessageService) this.argument, realm, scheduleLinks, intent.getBooleanExtra("22____key", false));
                }
                return Unit.INSTANCE;
            }
            // Runs for a RealmCleanupWorker, with argument as its CoroutineScope. Every stage
            // below re-checks that scope and worker.applicationState.cancelled. A cancelled worker
            // also cancels the scope, so later stages see an inactive scope and fall through to
            // their skip values.
            case 1: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                // Every switch and override for this run comes from the worker's input Data. It is
                // read once here and reused by each stage.
                Data inputData = ((RealmCleanupWorker) this.receiver).getInputData();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputData, "getInputData(...)");
                ((RealmCleanupWorker) this.receiver).getClass();
                // Sorted on "seqNum" through s(2, ...). The boundary walk below and
                // TransactionLambda both see notifications in this order, so changing it moves the
                // cleanup cutoff.
                RealmQuery notificationQuery = realm.q(Notification2.class);
                notificationQuery.s(2, "seqNum");
                // Held as an OrderedRealmCollectionSnapshot, which Realm does not update while it
                // is iterated, so the walk below sees a fixed set of records.
                OrderedRealmCollectionSnapshot notifications = notificationQuery.j().g();
                List groupCounts;
                // groupCounts is built only when "12__key" is true and the scope is still active
                // and not cancelled. In every other case it stays null, which later forces the
                // computed threshold to 0.
                if (inputData.getBoolean("12__key", false)) {
                    RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                    CoroutineScope scope = (CoroutineScope) this.argument;
                    worker.getClass();
                    if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                        if (!worker.applicationState.cancelled) {
                            TransactionLambda transactionLambda = new TransactionLambda(worker, realm, notifications, 0);
                            kotlin.jvm.internal.Ref.ObjectRef resultRef = new kotlin.jvm.internal.Ref.ObjectRef();
                            // realm.n receives an EventTaskTransaction with code 5 wrapping a
                            // TransactionLambda over the same snapshot. The list comes back
                            // through resultRef, not through a return value.
                            realm.n(new EventTaskTransaction(resultRef, 5, transactionLambda));
                            Object result = resultRef.element;
                            // If resultRef was never filled,
                            // UninitializedPropertyAccessException("result") is thrown, which
                            // aborts the whole cleanup run instead of going on with null.
                            if (result == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("result");
                                throw null;
                            }
                            // Elements are later cast to Size, and getHeight() is read as each
                            // group's count.
                            groupCounts = (List) result;
                        } else {
                            // Cancelling the scope here makes every later isActive check fail, so
                            // the remaining stages take their skip paths.
                            kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                            groupCounts = null;
                        }
                    } else {
                        groupCounts = null;
                    }
                } else {
                    groupCounts = null;
                }
                // Retention days come from "18__key" when it is set. Otherwise they come from
                // SharedPreferences under a key read from a string resource, defaulting to -1. A
                // value outside {7, 31, 183, 365}, such as that -1 default, leaves notification
                // cleanup off below.
                Integer keepDays = AppUtilsKt.getIntOrNull("18__key", inputData);
                if (keepDays == null) {
                    SharedPreferences sharedPreferences = ((RealmCleanupWorker) this.receiver).sharedPreferences;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "$receiver");
                    // NapAppHolder.application must be set before this worker runs. If it is null,
                    // the branch throws UninitializedPropertyAccessException("application").
                    Context context = NapAppHolder.application;
                    if (context != null) {
                        keepDays = Integer.valueOf(sharedPreferences.getInt(context.getString(2131886677), -1));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("application");
                        throw null;
                    }
                }
                // An explicit "19__key" wins. Only without it is the minimum count per group
                // estimated from groupCounts below.
                Integer minDailyCount = AppUtilsKt.getIntOrNull("19__key", inputData);
                if (minDailyCount == null) {
                    RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                    CoroutineScope scope = (CoroutineScope) this.argument;
                    int days = keepDays.intValue();
                    worker.getClass();
                    // This stays 0 when kotlinx.coroutines.CoroutineScopeKt.isActive(scope) fails, when the worker is cancelled, or when
                    // groupCounts was not built because "12__key" was false. A threshold of 0 lets
                    // every group count as kept.
                    int threshold = 0;
                    if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                        if (worker.applicationState.cancelled) {
                            kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                        } else if (groupCounts != null) {
                            // getClass() throws NullPointerException when LimitsHolder.limits is
                            // null, before the window is computed.
                            LimitsHolder.limits.getClass();
                            // The window covers at least DurationLimits.monthLimitDays groups, or
                            // 5% more than the retention days if that is larger. For example, 365
                            // days gives 365 × 1.05 = 383.25, which AppUtils.roundDoubleToInt
                            // turns into the window size.
                            int max = Math.max(DurationLimits.monthLimitDays, AppUtils.roundDoubleToInt(days * 1.05d));
                            // Clamping to 0 keeps subList from getting a negative end index.
                            if (max < 0) {
                                max = 0;
                            }
                            int size = groupCounts.size();
                            // The end index is min(window, size), so having fewer groups than the
                            // window is fine. The groups taken are the first ones in groupCounts
                            // order.
                            List recentGroups = groupCounts.subList(0, max > size ? size : max);
                            ArrayList counts = new ArrayList(CollectionsKt.collectionSizeOrDefault(recentGroups, 10));
                            for (Size group : (Iterable<Size>) recentGroups) {
                                counts.add(Integer.valueOf(group.getHeight()));
                            }
                            // Bootstrap: 10000 rounded means of 4 random draws each
                            Iterable samples;
                            // With no groups, samples is empty, averageOfInt returns NaN, and the
                            // NaN path below sets the threshold to 0.
                            if (counts.isEmpty()) {
                                samples = EmptyList.INSTANCE;
                            } else {
                                int countsSize = counts.size();
                                ArrayList means = new ArrayList();
                                // Each draw picks 4 counts with replacement using Random.Default,
                                // so the threshold can differ slightly between runs on the same
                                // data.
                                for (int i = 0; i < 10000; i++) {
                                    ArrayList draw = new ArrayList();
                                    for (int j = 0; j < 4; j++) {
                                        draw.add(counts.get(kotlin.random.Random.Default.nextInt(countsSize)));
                                    }
                                    means.add(Integer.valueOf(AppUtils.roundDoubleToInt(kotlin.collections.CollectionsKt.averageOfInt(draw))));
                                }
                                samples = means;
                            }
                            // The mean and the sum of squared deviations are taken over the 10000
                            // bootstrapped means, not over the raw group counts.
                            double average = kotlin.collections.CollectionsKt.averageOfInt(samples);
                            double squaredDeviations = 0.0d;
                            int sampleCount = 0;
                            // sampleCount ends at 10000 whenever counts is non-empty, so the
                            // divisor in the deviation below is 9999.
                            for (Number number : (Iterable<Number>) samples) {
                                double deviation = number.intValue() - average;
                                squaredDeviations += deviation * deviation;
                                if (++sampleCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                            // Lower bound: mean minus three sample standard deviations
                            double lowerBound = average - 3 * (sampleCount == 0 ? Double.NaN : Math.sqrt(squaredDeviations / (sampleCount - 1)));
                            // Worked example: if every group count is 5, every mean is 5, the
                            // deviation sum is 0, lowerBound is 5, and the threshold is 5. A wide
                            // spread can push lowerBound below 0, and a negative threshold lets
                            // every group pass the minCount check in the walk.
                            threshold = Double.isNaN(lowerBound) ? 0 : AppUtils.roundDoubleToInt(lowerBound);
                        }
                    }
                    // From here minDailyCount is non-null on every path, so the intValue() call
                    // below cannot hit null.
                    minDailyCount = Integer.valueOf(threshold);
                }
                RealmCleanupWorker cleanupWorker = (RealmCleanupWorker) this.receiver;
                CoroutineScope cleanupScope = (CoroutineScope) this.argument;
                int keepDayCount = keepDays.intValue();
                int minCount = minDailyCount.intValue();
                cleanupWorker.getClass();
                long firstStaleSeqNum;
                // The boundary walk runs under the same active and not-cancelled guard. Failing it
                // leaves firstStaleSeqNum at Long.MIN_VALUE, which turns notification cleanup off.
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(cleanupScope)) {
                    if (!cleanupWorker.applicationState.cancelled) {
                        // keepDayCount must equal one of these values exactly. A value of 30 or -1
                        // gives index -1, so firstStaleSeqNum stays Long.MIN_VALUE and no
                        // notification is removed. The index is only compared with 0.
                        int[] allowedDays = {7, 31, 183, 365};
                        int index = 0;
                        while (true) {
                            if (index >= 4) {
                                index = -1;
                                break;
                            } else if (keepDayCount == allowedDays[index]) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (index >= 0) {
                            // Walk the notifications group by group until enough groups reach the minimum count
                            HashMap groupsByKey = new HashMap();
                            HashSet keptGroups = new HashSet();
                            Iterator iterator = notifications.iterator();
                            Size group = null;
                            Notification2 notification;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    notification = null;
                                    break;
                                }
                                notification = (Notification2) iterator.next();
                                // Records for which RealmObject.y fails are skipped entirely: they
                                // neither count toward a group nor end the walk.
                                if (RealmObject.y(notification)) {
                                    int groupKey = notification.getRepeatCount();
                                    // A group is judged only when the key changes, so the group
                                    // still open when the iterator runs out is never added to
                                    // keptGroups.
                                    if (group == null || group.getWidth() != groupKey) {
                                        if (group != null && minCount <= group.getHeight()) {
                                            keptGroups.add(group);
                                        }
                                        // Example with keepDayCount 7: once seven groups have
                                        // reached minCount, the first notification of the next
                                        // group breaks the loop and becomes the boundary record.
                                        if (keepDayCount <= keptGroups.size()) {
                                            break;
                                        }
                                        Integer key = Integer.valueOf(groupKey);
                                        Object existing = groupsByKey.get(key);
                                        if (existing == null) {
                                            Size newGroup = new Size();
                                            existing = newGroup;
                                            newGroup.width = groupKey;
                                            groupsByKey.put(key, existing);
                                        }
                                        group = (Size) existing;
                                    }
                                    // The increment runs for every counted notification, including
                                    // the one that opens a new group.
                                    group.setHeight(group.getHeight() + 1);
                                }
                            }
                            // The boundary record's seqNum + 1 becomes the bound for the
                            // notification pass. Running out of notifications before the break
                            // leaves Long.MIN_VALUE, which disables that pass.
                            if (notification != null) {
                                firstStaleSeqNum = notification.getSeqNum() + 1L;
                            } else {
                                firstStaleSeqNum = Long.MIN_VALUE;
                            }
                        } else {
                            firstStaleSeqNum = Long.MIN_VALUE;
                        }
                    } else {
                        kotlinx.coroutines.CoroutineScopeKt.cancel(cleanupScope, (java.util.concurrent.CancellationException) null);
                        firstStaleSeqNum = Long.MIN_VALUE;
                    }
                } else {
                    firstStaleSeqNum = Long.MIN_VALUE;
                }
                // Each flag turns on one cleanup stage for this run. A stage clears its flag only
                // after its snapshot is exhausted, so unfinished stages run again on the next
                // outer pass.
                boolean cleanReminderRules = inputData.getBoolean("14__key", false);
                boolean cleanIgnoredEpisodes = inputData.getBoolean("13__key", false);
                boolean cleanUnlinkedEpisodes = inputData.getBoolean("15__key", false);
                boolean cleanSnoozeStates = inputData.getBoolean("16__key", false);
                boolean cleanItemLists = inputData.getBoolean("17__key", false);
                // Notification cleanup is on only when the walk found a boundary record.
                boolean cleanNotifications = firstStaleSeqNum > Long.MIN_VALUE;
                // pending starts true so the first pass runs. It is recomputed after each pass
                // from the six stage flags.
                boolean pending = true;
                while (true) {
                    RealmCleanupWorker activeWorker = (RealmCleanupWorker) this.receiver;
                    CoroutineScope activeScope = (CoroutineScope) this.argument;
                    // Checked before every pass. An inactive scope or a cancelled worker ends the
                    // loop with pending still true, which yields Retry.
                    if (kotlinx.coroutines.CoroutineScopeKt.isActive(activeScope)) {
                        if (activeWorker.applicationState.cancelled) {
                            kotlinx.coroutines.CoroutineScopeKt.cancel(activeScope, (java.util.concurrent.CancellationException) null);
                        } else if (pending) {
                            if (cleanReminderRules) {
                                RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                                CoroutineScope scope = (CoroutineScope) this.argument;
                                worker.getClass();
                                boolean done;
                                if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                    if (!worker.applicationState.cancelled) {
                                        // ReminderRule records are matched on "badgeType" through
                                        // g, and on a raw predicate comparing "feeds.type" with
                                        // $0, which is bound to the same value 0.
                                        RealmQuery query = realm.q(ReminderRule.class);
                                        Integer badgeType = 0;
                                        query.g(badgeType, "badgeType");
                                        BaseRealm baseRealm = query.b;
                                        baseRealm.b();
                                        OsKeyPathMapping keyPathMapping = baseRealm.g().e;
                                        RealmAny badgeValue = RealmAny.b(badgeType);
                                        TableQuery tableQuery = query.c;
                                        tableQuery.getClass();
                                        // replace(" ", "\\ ") escapes spaces in the key path.
                                        // "feeds.type" has none, so the predicate text is
                                        // "feeds.type != $0".
                                        tableQuery.l(keyPathMapping, "feeds.type".replace(" ", "\\ ") + " != $0", badgeValue);
                                        tableQuery.f = false;
                                        OrderedRealmCollectionSnapshot results = query.j().g();
                                        Iterator iterator = results.iterator();
                                        kotlin.jvm.internal.Ref.IntRef processed = new kotlin.jvm.internal.Ref.IntRef();
                                        // The batch loop stops on cancellation, on an exhausted
                                        // iterator, or once processed.element reaches 500. Both
                                        // iterator and processed are handed to the transaction
                                        // object, so progress within a pass comes from that
                                        // object.
                                        while (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                            if (worker.applicationState.cancelled) {
                                                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                                break;
                                            }
                                            if (!iterator.hasNext() || processed.element >= 500) {
                                                break;
                                            }
                                            realm.n(new BatchTransaction(iterator, processed, 2));
                                        }
                                        // done is true only when the snapshot was fully consumed.
                                        // A pass that hit the 500 cap or was cancelled leaves
                                        // cleanReminderRules set.
                                        done = !iterator.hasNext();
                                    } else {
                                        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                        done = false;
                                    }
                                } else {
                                    done = false;
                                }
                                cleanReminderRules = !done;
                            }
                            if (cleanIgnoredEpisodes) {
                                RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                                CoroutineScope scope = (CoroutineScope) this.argument;
                                worker.getClass();
                                boolean done;
                                if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                    if (!worker.applicationState.cancelled) {
                                        RealmQuery query = realm.q(Episode.class);
                                        // Episode records are selected with TRUE for "isIgnored"
                                        // and FALSE for "isInstalled" through h. BatchTransaction
                                        // code 0 handles them, against code 2 for reminder rules
                                        // and code 1 for unlinked episodes.
                                        query.h("isIgnored", Boolean.TRUE);
                                        query.h("isInstalled", Boolean.FALSE);
                                        OrderedRealmCollectionSnapshot results = query.j().g();
                                        Iterator iterator = results.iterator();
                                        kotlin.jvm.internal.Ref.IntRef processed = new kotlin.jvm.internal.Ref.IntRef();
                                        while (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                            if (worker.applicationState.cancelled) {
                                                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                                break;
                                            }
                                            if (!iterator.hasNext() || processed.element >= 500) {
                                                break;
                                            }
                                            realm.n(new BatchTransaction(iterator, processed, 0));
                                        }
                                        done = !iterator.hasNext();
                                    } else {
                                        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                        done = false;
                                    }
                                } else {
                                    done = false;
                                }
                                cleanIgnoredEpisodes = !done;
                            }
                            if (cleanUnlinkedEpisodes) {
                                RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                                CoroutineScope scope = (CoroutineScope) this.argument;
                                worker.getClass();
                                boolean done;
                                if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                    if (!worker.applicationState.cancelled) {
                                        RealmQuery query = realm.q(Episode.class);
                                        // Episode records with FALSE for "isInstalled" are
                                        // combined with o on "parentFilters" and "parentSbnas".
                                        // The same batching and 500 cap apply, through
                                        // BatchTransaction code 1.
                                        query.h("isInstalled", Boolean.FALSE);
                                        query.o("parentFilters");
                                        query.o("parentSbnas");
                                        OrderedRealmCollectionSnapshot results = query.j().g();
                                        Iterator iterator = results.iterator();
                                        kotlin.jvm.internal.Ref.IntRef processed = new kotlin.jvm.internal.Ref.IntRef();
                                        while (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                            if (worker.applicationState.cancelled) {
                                                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                                break;
                                            }
                                            if (!iterator.hasNext() || processed.element >= 500) {
                                                break;
                                            }
                                            realm.n(new BatchTransaction(iterator, processed, 1));
                                        }
                                        done = !iterator.hasNext();
                                    } else {
                                        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                        done = false;
                                    }
                                } else {
                                    done = false;
                                }
                                cleanUnlinkedEpisodes = !done;
                            }
                            if (cleanSnoozeStates) {
                                RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                                CoroutineScope scope = (CoroutineScope) this.argument;
                                worker.getClass();
                                boolean done;
                                if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                    if (!worker.applicationState.cancelled) {
                                        RealmQuery query = realm.q(SnoozeState.class);
                                        // SnoozeState records are selected with FALSE for both
                                        // "isBookmarked" and "isSnoozed", plus o on
                                        // "feedItemLists". ProcessingTransaction code 1 also
                                        // receives the worker.
                                        Boolean bool = Boolean.FALSE;
                                        query.h("isBookmarked", bool);
                                        query.h("isSnoozed", bool);
                                        query.o("feedItemLists");
                                        OrderedRealmCollectionSnapshot results = query.j().g();
                                        Iterator iterator = results.iterator();
                                        kotlin.jvm.internal.Ref.IntRef processed = new kotlin.jvm.internal.Ref.IntRef();
                                        while (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                            if (worker.applicationState.cancelled) {
                                                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                                break;
                                            }
                                            if (!iterator.hasNext() || processed.element >= 500) {
                                                break;
                                            }
                                            realm.n(new ProcessingTransaction(iterator, processed, worker, 1));
                                        }
                                        done = !iterator.hasNext();
                                    } else {
                                        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                        done = false;
                                    }
                                } else {
                                    done = false;
                                }
                                cleanSnoozeStates = !done;
                            }
                            if (cleanItemLists) {
                                RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                                CoroutineScope scope = (CoroutineScope) this.argument;
                                worker.getClass();
                                boolean done;
                                if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                    if (!worker.applicationState.cancelled) {
                                        RealmQuery query = realm.q(ItemList.class);
                                        // ItemList records are selected with 1 for "type", FALSE
                                        // for "isActive", and o on "nap_parentSbnas".
                                        // ProcessingTransaction code 0 processes them, again 500
                                        // at a time.
                                        query.g(1, "type");
                                        query.h("isActive", Boolean.FALSE);
                                        query.o("nap_parentSbnas");
                                        OrderedRealmCollectionSnapshot results = query.j().g();
                                        Iterator iterator = results.iterator();
                                        kotlin.jvm.internal.Ref.IntRef processed = new kotlin.jvm.internal.Ref.IntRef();
                                        while (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                            if (worker.applicationState.cancelled) {
                                                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                                break;
                                            }
                                            if (!iterator.hasNext() || processed.element >= 500) {
                                                break;
                                            }
                                            realm.n(new ProcessingTransaction(iterator, processed, worker, 0));
                                        }
                                        done = !iterator.hasNext();
                                    } else {
                                        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                        done = false;
                                    }
                                } else {
                                    done = false;
                                }
                                cleanItemLists = !done;
                            }
                            if (cleanNotifications) {
                                RealmCleanupWorker worker = (RealmCleanupWorker) this.receiver;
                                CoroutineScope scope = (CoroutineScope) this.argument;
                                worker.getClass();
                                boolean done;
                                if (firstStaleSeqNum == Long.MIN_VALUE) {
                                    done = true;
                                } else {
                                    // The time is read once per pass, before batching, so every
                                    // CleanupTransaction in that pass gets the same
                                    // currentTimeMillis.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                        if (!worker.applicationState.cancelled) {
                                            RealmQuery query = realm.q(Notification2.class);
                                            // The bound firstStaleSeqNum is given to p, and the
                                            // results are sorted with s(1, ...), which is not the
                                            // value used for the boundary walk's sort.
                                            query.p(firstStaleSeqNum, "seqNum");
                                            query.s(1, "seqNum");
                                            OrderedRealmCollectionSnapshot results = query.j().g();
                                            Iterator iterator = results.iterator();
                                            kotlin.jvm.internal.Ref.IntRef processed = new kotlin.jvm.internal.Ref.IntRef();
                                            while (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                                                if (worker.applicationState.cancelled) {
                                                    kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                                    break;
                                                }
                                                if (!iterator.hasNext() || processed.element >= 500) {
                                                    break;
                                                }
                                                realm.n(new CleanupTransaction(iterator, processed, worker, currentTimeMillis));
                                            }
                                            done = !iterator.hasNext();
                                        } else {
                                            kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
                                            done = false;
                                        }
                                    } else {
                                        done = false;
                                    }
                                }
                                // As in the other stages, the flag stays set while notifications
                                // remain beyond the batch cap, so the next pass picks them up.
                                cleanNotifications = !done;
                            }
                            // Another pass runs while any of these six flags is still set.
                            pending = cleanReminderRules || cleanIgnoredEpisodes || cleanUnlinkedEpisodes || cleanSnoozeStates || cleanItemLists || cleanNotifications;
                            // continue re-enters the outer loop, which re-checks the scope and
                            // cancellation before the next pass.
                            continue;
                        }
                    }
                    // This is reached either when no work is pending, or when kotlinx.coroutines.CoroutineScopeKt.isActive(activeScope)
                    // fails or the worker is cancelled. pending tells the two apart. It is still
                    // true if cancellation comes before the first pass, even when nothing was
                    // enabled.
                    return pending ? new ListenableWorker.Result.Retry() : new ListenableWorker.Result.Success(Data.EMPTY);
                }
            }
            case 2: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                // Anything other than a HashSet, including a missing extra, is treated as absent,
                // and nothing is written.
                Serializable serializableExtra = ((Intent) this.receiver).getSerializableExtra("23____key");
                if (!(serializableExtra instanceof HashSet)) {
                    serializableExtra = null;
                }
                HashSet ignoredItems = (HashSet) serializableExtra;
                if (ignoredItems != null) {
                    // The set goes unchanged to EventTaskTransaction code 2, together with the
                    // ignore service.
                    realm.n(new EventTaskTransaction((NapplicationIgnoreMessageService) this.argument, 2, ignoredItems));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                InstalledPackageRepository installedPackageRepository = (InstalledPackageRepository) this.receiver;
                installedPackageRepository.getClass();
                String packageName = (String) this.argument;
                PackageInfo packageInfo = null;
                // getPackageInfo is called with flags 0. NameNotFoundException leaves packageInfo
                // null, so a record is still created or updated for a package that is not
                // installed.
                try {
                    packageInfo = installedPackageRepository.packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                    // Not installed: the record is built without package info
                }
                // The Episode lookup by "packageName" goes through the raw TableQuery, with the
                // name wrapped by RealmAny.d(packageName). query.l() then yields the match or
                // null.
                RealmQuery query = realm.q(Episode.class);
                BaseRealm baseRealm = query.b;
                baseRealm.b();
                RealmAny packageValue = RealmAny.d(packageName);
                baseRealm.b();
                OsKeyPathMapping keyPathMapping = baseRealm.g().e;
                TableQuery tableQuery = query.c;
                tableQuery.c(keyPathMapping, "packageName", packageValue);
                Episode episode = (Episode) query.l();
                // With no match, a new record from createPackageRecord goes to
                // EventTaskTransaction code 3. With a match, copyPackageRecord builds the new
                // values before realm.n, and UpdateTransaction receives both the existing episode
                // and the copy.
                if (episode == null) {
                    realm.n(new EventTaskTransaction(installedPackageRepository, 3, installedPackageRepository.createPackageRecord(packageName, packageInfo)));
                } else {
                    Episode copyPackageRecord = installedPackageRepository.copyPackageRecord(episode, packageInfo);
                    realm.n(new UpdateTransaction(episode, installedPackageRepository, copyPackageRecord, 1));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                // The podcast id is taken from the key's createdAt field.
                long podcastId = ((NotificationKey) this.receiver).createdAt;
                ((RealmHolder) this.argument).getClass();
                RealmQuery query = realm.q(Podcast.class);
                query.i("id", podcastId);
                Podcast podcast = (Podcast) query.l();
                // A missing podcast, or one whose getLastUpdated() is Long.MIN_VALUE, is left
                // alone. Only other podcasts go to ActionWrapper code 0.
                if (podcast != null && podcast.getLastUpdated() != Long.MIN_VALUE) {
                    realm.n(new ActionWrapper(0, podcast));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // The realm is only null-checked; the work is done on the captured Notification2.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Realm) obj, "realm");
                Notification2 notification = (Notification2) this.argument;
                RuleRepository ruleRepository = (RuleRepository) this.receiver;
                ruleRepository.getClass();
                // A notification that is neither removed nor dismissed is kept and marked not
                // posted. One that is removed or dismissed is deleted through
                // AppUtils.deleteRecordCascade.
                if (!notification.isRemoved() && !notification.isDismissed()) {
                    notification.setPosted(false);
                } else {
                    AppUtils.deleteRecordCascade(ruleRepository, notification);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                // Payloads are handled in list order. One payload can trigger both the rule save
                // and the cache update if it has both an entry and a source.
                for (SyncPayload syncPayload : (ArrayList<SyncPayload>) this.receiver) {
                    NotificationEntry notificationEntry = syncPayload.entry;
                    RuleRepository ruleRepository = (RuleRepository) this.argument;
                    if (notificationEntry != null) {
                        RuleRepository.saveRule(ruleRepository, realm, notificationEntry, syncPayload.extras);
                    }
                    String source = syncPayload.source;
                    if (source != null) {
                        HashMap extras = syncPayload.extras;
                        // updateDetails runs before removeByKey, both on the same realm. The
                        // payload's extras feed updateDetails, and the source string is the key
                        // that is removed.
                        TaggedHolder taggedHolder = ruleRepository.cacheHelper;
                        taggedHolder.updateDetails(realm, extras);
                        taggedHolder.removeByKey(realm, source);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                AppGroup appGroup = (AppGroup) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appGroup, "filter");
                FeedMessageService feedMessageService = (FeedMessageService) this.receiver;
                // The state's version and ids go to NapHelpers.applyScheduleState with the fixed
                // values 1 and null. The filter is null-checked twice, once under each parameter
                // name.
                IdSetState idSetState = (IdSetState) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appGroup, "$receiver");
                NapHelpers.applyScheduleState(feedMessageService, appGroup, idSetState.version, idSetState.ids, 1, null);
                return Unit.INSTANCE;
            }
            case 8: {
                AppGroup appGroup = (AppGroup) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appGroup, "filter");
                ((ScheduleView) this.receiver).showError(appGroup, (String) this.argument);
                return Unit.INSTANCE;
            }
            case 9: {
                Schedule2 schedule2 = (Schedule2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedule2, "schedule");
                NapSchedulerForegroundMessageService napSchedulerForegroundMessageService = (NapSchedulerForegroundMessageService) this.receiver;
                Snapshot snapshot = (Snapshot) this.argument;
                // timeBlocks stays null when snapshot.tags is null. In that case the refill after
                // requireTimeBlocks().n() is skipped later, even when count is 1.
                ArrayList timeBlocks = null;
                Iterable tags = snapshot.tags;
                if (tags != null) {
                    timeBlocks = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10));
                    Iterator iterator = tags.iterator();
                    while (iterator.hasNext()) {
                        ViewStateParcel viewStateParcel = (ViewStateParcel) iterator.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewStateParcel, "editor");
                        Integer startPosition = viewStateParcel.startPosition;
                        // Each missing position in a ViewStateParcel becomes 0, so a parcel with
                        // no positions yields Insets2(0, 0, 0, 0).
                        int start = startPosition != null ? startPosition.intValue() : 0;
                        Integer endPosition = viewStateParcel.endPosition;
                        int end = endPosition != null ? endPosition.intValue() : 0;
                        Integer prevPosition = viewStateParcel.prevPosition;
                        int prev = prevPosition != null ? prevPosition.intValue() : 0;
                        Integer nextPosition = viewStateParcel.nextPosition;
                        timeBlocks.add(new Insets2(start, end, prev, nextPosition != null ? nextPosition.intValue() : 0));
                    }
                }
                // snapshot.version is the day mode. Mode 1 rebuilds daysOfWeek from keys, mode 2
                // refills the day blocks from items, and any other value leaves both lists as they
                // are.
                int dayMode = snapshot.version;
                schedule2.setDayMode(dayMode);
                if (dayMode != 1) {
                    if (dayMode == 2) {
                        schedule2.requireDayBlocks().n();
                        AbstractList abstractList = snapshot.items;
                        if (abstractList != null) {
                            kotlin.collections.CollectionsKt.toCollection(abstractList, schedule2.requireDayBlocks());
                        }
                    }
                } else {
                    schedule2.requireDaysOfWeek().clear();
                    Iterable keys = snapshot.keys;
                    if (keys != null) {
                        RealmList daysOfWeek = schedule2.requireDaysOfWeek();
                        Iterator iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            // Keys are read as Number and narrowed with (int) longValue(), so
                            // values outside the int range wrap.
                            daysOfWeek.add(Integer.valueOf((int) ((Number) iterator.next()).longValue()));
                        }
                    }
                }
                boolean enabled = false;
                // enabled is true for mode 0 and for any mode other than 1 and 2, and false for
                // mode 2. For mode 1 it is true only when daysOfWeek holds every entry of
                // Schedule2.weekOrder, so mode 1 with one weekOrder day missing from keys gives
                // false.
                int currentDayMode = schedule2.getDayMode();
                if (currentDayMode != 0) {
                    if (currentDayMode != 1) {
                        enabled = currentDayMode != 2;
                    } else {
                        int[] weekOrder = Schedule2.weekOrder;
                        boolean allDays = true;
                        for (int day : weekOrder) {
                            allDays = allDays && schedule2.requireDaysOfWeek().contains(day);
                        }
                        enabled = allDays;
                    }
                } else {
                    enabled = true;
                }
                schedule2.setEnabled(enabled);
                int count = snapshot.count;
                // snapshot.count is stored as the interval. Only an interval of 1 rebuilds the
                // time blocks from the converted tags.
                schedule2.setInterval(count);
                if (count == 1) {
                    schedule2.requireTimeBlocks().n();
                    if (timeBlocks != null) {
                        kotlin.collections.CollectionsKt.toCollection(timeBlocks, schedule2.requireTimeBlocks());
                    }
                }
                // The timestamp is set after every field above, just before the pending blocks are
                // passed on.
                schedule2.setLastUpdated(System.currentTimeMillis());
                // A null getPendingBlocks() skips this step. Otherwise each block that passes the
                // check below goes to onItemsChanged, with AppUtils.isRealmEmpty evaluated again
                // for every block.
                RealmResults pendingBlocks = schedule2.getPendingBlocks();
                if (pendingBlocks != null) {
                    Iterator iterator = pendingBlocks.iterator();
                    while (iterator.hasNext()) {
                        RealmObject realmObject = (RealmObject) iterator.next();
                        // Only pending blocks for which RealmObject.y holds are scheduled.
                        if (RealmObject.y(realmObject)) {
                            napSchedulerForegroundMessageService.onItemsChanged((Schedule) realmObject, AppUtils.isRealmEmpty(napSchedulerForegroundMessageService));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                // The ProviderEntry goes to EventTaskTransaction code 7 together with the
                // SyncManager, and nothing is read from the realm first.
                realm.n(new EventTaskTransaction((SyncManager) this.receiver, 7, (ProviderEntry) this.argument));
                return Unit.INSTANCE;
            }
            case 11: {
                ((android.os.Handler) this.receiver).removeCallbacks((A0.d_2) this.argument);
                return Unit.INSTANCE;
            }
            case 12: {
                SnoozeState snoozeState = (SnoozeState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snoozeState, "item");
                DateTextFormatter dateTextFormatter = ((ItemDetailSheet) this.receiver).dateTextFormatter;
                // If dateTextFormatter is still unset, the branch throws
                // UninitializedPropertyAccessException naming "dateTimePrinter" instead of showing
                // the snackbar.
                if (dateTextFormatter != null) {
                    ShortcutHelper.showSnackbar(snoozeState, (android.content.ContextWrapper) this.argument, dateTextFormatter);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Notification2 notification = (Notification2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notification, "sbna");
                DateTextFormatter dateTextFormatter = ((NapSheetFragment) this.receiver).actionSheetConfig;
                // Uses the same guard as case 12, reading NapSheetFragment.actionSheetConfig. A
                // null value throws before AppHelpers.dumpState runs.
                if (dateTextFormatter != null) {
                    AppHelpers.dumpState(notification, (android.content.ContextWrapper) this.argument, dateTextFormatter);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            default: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                FeedSearchFragment feedSearchFragment = (FeedSearchFragment) this.receiver;
                feedSearchFragment.getClass();
                // The item list is looked up with the fixed id -2L. If none is found, nothing else
                // happens.
                ItemList itemList = AppHelpers.findRecordOrNull(feedSearchFragment, realm, -2L);
                if (itemList != null) {
                    String text = (String) this.argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
                    // getOrCreateRecord gets a new instance with caseId 8, carrying the same
                    // fragment and search text. When invoked, that instance passes the text to
                    // ScheduleView.showError.
                    NapHelpers.getOrCreateRecord(feedSearchFragment, itemList, new RealmTaskLambda(feedSearchFragment, 8, text));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
