/*
 * Packs five one-argument callbacks into one Function1, chosen by variant and driven by the three
 * captured objects first, second and third. Variants 0 to 3 take a Realm. Variant 0 folds new
 * notifications into TimeSlot statistics, and 1 stores the SnoozeState from
 * SnoozeScheduler.insertAll into an ObjectRef. Variants 2 and 3 look up or create an ItemList or
 * Schedule from an Intent extra and pass it on with a flag telling whether it was created. Any
 * other variant takes a Throwable and removes a lifecycle observer.
 */
package app.worker;

import android.content.Intent;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleObserver;

import app.data.ActionWrapper;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Schedule;
import app.episodes.Size;
import app.episodes.SnoozeState;
import app.episodes.TimeSlot;
import app.feed.jobs.EventTaskTransaction;
import app.feed.jobs.FeedShortcutUpdater;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.snooze.SnoozeScheduler;

import scheduler.actions.ScheduleRefreshAction;

import schedule.contract.DurationLimits;
import schedule.contract.LimitsHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.leao.nap.worker.RealmCleanupWorker;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.AbstractCollection;
import java.util.Iterator;

import kotlinx.coroutines.android.HandlerContext;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

public final class TransactionLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; the meaning and expected types of first, second and third
     * differ by branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public TransactionLambda(Object first, Object second, Object third, int variant) {
        super(1);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0: {
                // Merges newly finished notifications into the per-day statistics, capped at DurationLimits.yearLimitDays entries.
                Realm realm = (Realm) argument;
                Intrinsics.checkNotNullParameter(realm, "it");
                ((RealmCleanupWorker) this.first).getClass();
                Realm receiver = (Realm) this.second;
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                // The TimeSlot found here must exist; a null result throws through
                // Intrinsics.checkNotNull.
                RealmModel found = receiver.q(TimeSlot.class).l();
                Intrinsics.checkNotNull(found);
                TimeSlot timeSlot = (TimeSlot) found;
                OrderedRealmCollectionSnapshot notifications = (OrderedRealmCollectionSnapshot) this.third;
                // lastTime bounds created times and firstTime bounds ids from earlier passes; both
                // can only grow, since each is replaced by a maximum.
                long lastTime = timeSlot.getLastTime();
                long firstTime = timeSlot.getFirstTime();
                RealmList dayStats = new RealmList();
                Iterator entries = notifications.iterator();
                long newLastTime = lastTime;
                long newFirstTime = firstTime;
                Size size = null;
                DurationLimits durationLimits;
                while (true) {
                    boolean hasNext = entries.hasNext();
                    durationLimits = LimitsHolder.durationLimits;
                    if (!hasNext) {
                        break;
                    }
                    Notification2 notification2 = (Notification2) entries.next();
                    notification2.getClass();
                    if (RealmObject.y(notification2)) {
                        long createdTime = notification2.getCreatedTime();
                        // The loop stops at the first notification whose created time is not after
                        // lastTime, so any entries after it are not read.
                        if (createdTime <= lastTime) {
                            break;
                        }
                        long endTime = notification2.getId();
                        // A notification whose id is not above firstTime is skipped but does not
                        // stop the loop.
                        if (endTime > firstTime) {
                            newLastTime = Math.max(newLastTime, createdTime);
                            newFirstTime = Math.max(newFirstTime, endTime);
                            int repeatCount = notification2.getRepeatCount();
                            // Consecutive notifications with equal repeat counts share one Size,
                            // whose width is the repeat count and whose height is the number
                            // counted, so repeat counts 3, 3, 5 give (3,2) then (5,1).
                            if (size == null || size.getWidth() != repeatCount) {
                                durationLimits.getClass();
                                // The cap is checked only when a new entry is needed; once it is
                                // reached the loop ends, and later notifications, along with their
                                // times, are not recorded.
                                if (DurationLimits.yearLimitDays <= dayStats.size()) {
                                    break;
                                }
                                size = new Size();
                                size.width = repeatCount;
                                dayStats.add(size);
                            }
                            size.setHeight(size.getHeight() + 1);
                        }
                    }
                }
                // The bounds are raised only by notifications that were counted.
                timeSlot.setLastTime(newLastTime);
                timeSlot.setFirstTime(newFirstTime);
                // The stored stats are merged after the new counts whenever the cap leaves room,
                // however the loop ended.
                if (dayStats.size() < DurationLimits.yearLimitDays) {
                    RealmList items = timeSlot.getItems();
                    if (items == null) {
                        // A null items list throws UninitializedPropertyAccessException naming
                        // dayStats; the same guard repeats at each later read.
                        Intrinsics.throwUninitializedPropertyAccessException("dayStats");
                        throw null;
                    }
                    Iterator it = items.iterator();
                    Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                    while (it.hasNext()) {
                        int count = dayStats.size();
                        durationLimits.getClass();
                        // The cap is rechecked before every stored entry, even one that would
                        // merge without adding an entry.
                        if (count >= DurationLimits.yearLimitDays) {
                            break;
                        }
                        Size stored = (Size) it.next();
                        int width = stored.getWidth();
                        // Stored entries continue the same run-length merge, so a stored entry
                        // with the width of the last new entry adds to it: new (5,1) followed by
                        // stored (5,4) becomes (5,5).
                        if (size == null || size.getWidth() != width) {
                            size = new Size();
                            size.width = width;
                            dayStats.add(size);
                        }
                        size.setHeight(size.getHeight() + stored.getHeight());
                    }
                }
                RealmList items2 = timeSlot.getItems();
                if (items2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dayStats");
                    throw null;
                }
                // After n() is called on the stored list, dayStats is added to it with addAll, and
                // that same list is returned.
                items2.n();
                AbstractCollection items3 = timeSlot.getItems();
                if (items3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dayStats");
                    throw null;
                }
                items3.addAll(dayStats);
                RealmList items4 = timeSlot.getItems();
                if (items4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dayStats");
                    throw null;
                }
                // Returns the TimeSlot's items list rather than Unit, unlike the other branches.
                return items4;
            }
            case 1: {
                Realm realm = (Realm) argument;
                Intrinsics.checkNotNullParameter(realm, "realm");
                // The result goes into the ObjectRef in first so the caller can read it after this
                // callback returns.
                SnoozeState resolveSnoozeState = ((SnoozeScheduler) this.second).insertAll(realm, (RealmResults) this.third);
                ((ObjectRef) this.first).element = resolveSnoozeState;
                return Unit.INSTANCE;
            }
            case 2: {
                Realm realm = (Realm) argument;
                Intrinsics.checkNotNullParameter(realm, "realm");
                Intent intent = (Intent) this.first;
                // A missing extra gives -1, which is still passed to findRecordOrNull.
                long longExtra = intent.getLongExtra("1____key", -1L);
                FeedMessageService feedMessageService = (FeedMessageService) this.second;
                ItemList findRecordOrNull = AppHelpers.findRecordOrNull(feedMessageService, realm, longExtra);
                FeedShortcutUpdater feedShortcutUpdater = (FeedShortcutUpdater) this.third;
                // When no ItemList is found, EventTaskTransaction is run through realm.n and is
                // expected to fill newFeed; the updater then gets TRUE, while an existing list
                // gets FALSE.
                if (findRecordOrNull == null) {
                    ObjectRef newFeed = new ObjectRef();
                    realm.n(new EventTaskTransaction(newFeed, feedMessageService));
                    Object createdFeed = newFeed.element;
                    if (createdFeed != null) {
                        feedShortcutUpdater.invoke(realm, (ItemList) createdFeed, Boolean.TRUE);
                    } else {
                        // Reached if newFeed is still null after realm.n returns.
                        Intrinsics.throwUninitializedPropertyAccessException("newFeed");
                        throw null;
                    }
                } else {
                    feedShortcutUpdater.invoke(realm, findRecordOrNull, Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Realm realm = (Realm) argument;
                Intrinsics.checkNotNullParameter(realm, "realm");
                Intent intent = (Intent) this.first;
                long longExtra = intent.getLongExtra("2____key", -1L);
                NapSchedulerForegroundMessageService napSchedulerForegroundMessageService = (NapSchedulerForegroundMessageService) this.second;
                // Unlike the ItemList branch, -1 skips the lookup and goes straight to creating a
                // schedule.
                Schedule findNapSchedule = longExtra == -1 ? null : NapHelpers.findNapSchedule(realm, longExtra);
                ScheduleRefreshAction scheduleRefreshAction = (ScheduleRefreshAction) this.third;
                if (findNapSchedule == null) {
                    ObjectRef newNapScheduler = new ObjectRef();
                    // ActionWrapper also receives the Intent, and the refresh action gets TRUE for
                    // a created schedule or FALSE for one that was found.
                    realm.n(new ActionWrapper(newNapScheduler, napSchedulerForegroundMessageService, intent));
                    Object createdSchedule = newNapScheduler.element;
                    if (createdSchedule != null) {
                        scheduleRefreshAction.invoke(realm, (Schedule) createdSchedule, Boolean.TRUE);
                    } else {
                        // Reached when ActionWrapper left newNapScheduler null.
                        Intrinsics.throwUninitializedPropertyAccessException("newNapScheduler");
                        throw null;
                    }
                } else {
                    scheduleRefreshAction.invoke(realm, findNapSchedule, Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) argument;
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // first holds the HandlerContext, second the LifecycleRegistry and third the
                // observer to remove, and each call uses EmptyCoroutineContext.
                HandlerContext dispatcher = (HandlerContext) this.first;
                LifecycleObserver observer = (LifecycleObserver) this.third;
                LifecycleRegistry lifecycle = (LifecycleRegistry) this.second;
                // Remove the observer on the dispatcher's thread when a dispatch is needed.
                if (dispatcher.isDispatchNeeded(context)) {
                    dispatcher.dispatch(context, () -> lifecycle.removeObserver(observer));
                } else {
                    lifecycle.removeObserver(observer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
