/*
 * One Function1 object carries a kind number and one captured object, and invoke switches on kind
 * to run one of fifteen numbered bodies or the default body. Each body casts both the argument and
 * captured to the types it needs. Seven bodies take a Realm; the rest take a collection element,
 * an IntRange, a Throwable or an IPC interface. Kind 2 returns a successful WorkManager result
 * with empty Data, kinds 5 and 7 return strings, and all others return Unit. No body checks types
 * first, so a kind paired with the wrong captured or argument type fails with ClassCastException
 * when invoke runs.
 */
package app.nap.realmtasks;

import kotlin.Unit;

import app.coroutine.InstalledPackageRepository;
import app.episodes.ItemList;
import app.episodes.Schedule;
import app.episodes.ReminderGroup;
import app.feed.jobs.EventTaskTransaction;
import app.feed.jobs.SettingsUpdateAction;
import app.helpers.AppHelpers;
import app.home2.FeedSearchFragment;
import app.ipc.IIpcClientNls;
import app.ipc.IIpcServiceMain;
import app.ipc.IpcServiceConnector;
import app.notification5.NotificationKey;
import app.notification5.NotificationRules;
import app.parcel.NamedFlag;
import app.resources.StringResources;
import app.scheduling.NapSchedulerImpl;
import app.scheduling.SnoozeEnsurer;
import app.scheduling.StartupCoordinator;
import app.sync.RealmDataSource;
import app.transactions.CallbackTransaction;
import app.ui2.SearchTextWatcher;
import app.focus.EditTextState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.service.main.nap.NapMessageService;
import io.leao.nap.worker.NapplicationUpdateWorker;
import java.util.Iterator;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.objectstore.OsKeyPathMapping;
import java.util.Iterator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import androidx.work.impl.utils.futures.SettableFuture;

import app.range.IntProgression;
import app.range.IntRange;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import kotlinx.coroutines.sync.Semaphore;

// Several one-argument functions in one class; kind selects the body that runs
public final class RealmActionLambda extends Lambda implements Function1 {
    /**
     * Selects the body invoke runs; any value outside 0 to 14, negatives included, falls through
     * to the default body, which expects an IIpcServiceMain argument.
     */
    public final int kind;
    /**
     * The one object each body works on; its required type depends on kind, e.g. a Semaphore for 9
     * or a String array for 11.
     */
    public final Object captured;

    /**
     * Used for kind 4, whose body wraps this function in a CallbackTransaction and passes it to
     * the Realm's n method.
     */
    public RealmActionLambda(Function1 function1) {
        super(1);
        this.kind = 4;
        Lambda lamb = (Lambda) function1;
        this.captured = lamb;
    }

    /**
     * Used for every other kind; the caller must pair kind with a captured object of the matching
     * type.
     */
    public RealmActionLambda(int kind, Object sm) {
        super(1);
        this.kind = kind;
        this.captured = sm;
    }

    @Override
    public final Object invoke(Object obj) {
        HashSet<Long> hashSet;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                NapMessageService nams = (NapMessageService) this.captured;
                NapMessageService.showPendingNotifications(nams, realmm, StringResources.load(realmm), false);
                return Unit.INSTANCE;
            }
            case 1: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                StartupCoordinator ps = (StartupCoordinator) this.captured;
                NapSchedulerImpl scheduAger = ps.napSchedulerEnsurer;

                // Schedules go to an EventTaskTransaction with the scheduler only when the result
                // is non-empty, so an empty result starts no transaction.
                RealmResults ds = realmm.q(Schedule.class).j();
                if (!ds.isEmpty()) {
                    realmm.n(new EventTaskTransaction(ds, 1, scheduAger));
                }

                SnoozeEnsurer snoozeEnsurer = ps.snoozeEnsurer;

                // Groups whose snoozed list is not empty
                RealmQuery rq = realmm.q(ReminderGroup.class);
                String fn = "snoozedSbnas";
                rq.b.b();
                OsKeyPathMapping cn = rq.b.g().e;
                // Spaces in the field name are escaped with a backslash before the name is built
                // into the predicate text "snoozedSbnas.@count != 0".
                String tn = fn.replace(" ", "\\ ");
                String realmlist = tn + ".@count != 0";
                rq.c.l(cn, realmlist);
                rq.c.f = false;

                RealmResults rgd = rq.j();
                // Each matching group is passed, with the SnoozeEnsurer's app, to
                // AppHelpers.scheduleSnooze.
                if (!rgd.isEmpty()) {
                    Iterator itr = rgd.iterator();
                    while (itr.hasNext()) {
                        ReminderGroup rg = (ReminderGroup) itr.next();
                        Intrinsics.checkNotNull(rg);
                        AppHelpers.scheduleSnooze(snoozeEnsurer.app, rg);
                    }
                }
                // The flag is set after both passes, also when neither found anything, and stays
                // unset if either pass throws.
                ps.napAppState.secondFlag = true;
                return Unit.INSTANCE;
            }
            case 2: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                ((NapplicationUpdateWorker) this.captured).napplicationUpdater.syncInstalledPackages(realmm);
                // Unlike the other Realm bodies this one yields a WorkManager result, so success
                // is reported once the package sync returns.
                return new ListenableWorker.Result.Success(Data.EMPTY);
            }
            case 3: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                ((InstalledPackageRepository) this.captured).syncInstalledPackages(realmm);
                return Unit.INSTANCE;
            }
            case 4: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                CallbackTransaction listener2 = new CallbackTransaction((Function1) (Lambda) this.captured, 2);
                realmm.n(listener2);
                return Unit.INSTANCE;
            }
            case 5:
                // An element that is the captured object itself is written as "(this Collection)"
                // instead of through String.valueOf, so a collection containing itself does not
                // format itself again.
                return obj == this.captured ? "(this Collection)" : String.valueOf(obj);
            case 6: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                RealmDataSource dataSource = (RealmDataSource) this.captured;
                // Every pending id is looked up; ids with no matching item are skipped, and the
                // set itself is left unchanged.
                hashSet = dataSource.pending;
                Iterator<Long> it = hashSet.iterator();
                while (it.hasNext()) {
                    Long l = it.next();
                    Intrinsics.checkNotNull(l);
                    long itemId = l.longValue();
                    ItemList feedItem = AppHelpers.findItem(dataSource, realmm, itemId);
                    if (feedItem != null) {
                        // A found item's revision goes up by one, e.g. 4 becomes 5, and its
                        // updated time becomes the current wall-clock millis.
                        long revice = feedItem.getRevision() + 1;
                        long timestamp = System.currentTimeMillis();
                        feedItem.setRevision(revice);
                        feedItem.setUpdatedTime(timestamp);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                IntProgression range = (IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                // subSequence's end index is exclusive, so adding one keeps the character at e; d
                // 2 and e 4 give the characters at 2, 3 and 4.
                return ((String) this.captured).subSequence(range.d, range.e + 1).toString();
            }
            case 8: {
                Throwable th = (Throwable) obj;
                // captured is the future that JobListenableFuture wraps (its private underlying).
                SettableFuture underlying = (SettableFuture) this.captured;
                // A null throwable means normal completion, which requires the future to be done
                // already; otherwise this throws IllegalArgumentException.
                if (th == null) {
                    if (!underlying.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else if (th instanceof CancellationException) {
                    // Cancellation is passed on as a cancel with interruption allowed, not as an
                    // exception.
                    underlying.cancel(true);
                } else {
                    SettableFuture mc = underlying;
                    // The wrapped cause is reported when present, so the future fails with that
                    // error rather than its wrapper; a throwable with no cause is reported as is.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        cause = th;
                    }
                    mc.setException(cause);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable th = (Throwable) obj;
                ((Semaphore) this.captured).release();
                return Unit.INSTANCE;
            }
            case 10: {
                Realm realmm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realmm, "realm");
                FeedSearchFragment ufs = (FeedSearchFragment) this.captured;
                // The parcelable state must be a NamedFlag. When enabled, the item with id -2 gets
                // a SettingsUpdateAction of kind 3 if it exists; otherwise the search field gets a
                // SearchTextWatcher through the delayed text watcher.
                if (((NamedFlag) ufs.getParcelableState()).enabled) {
                    ItemList feedItem = AppHelpers.findFragmentItem(ufs, realmm, -2L);
                    if (feedItem != null) {
                        SettingsUpdateAction suc = new SettingsUpdateAction(3, ufs);
                        AppHelpers.applyUpdate(feedItem, suc);
                    }
                } else {
                    EditTextState delayed = ufs.getDelayedTextWatcher();
                    delayed.attach(ufs.getSearchEdit(), new SearchTextWatcher(1, ufs));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Kinds 11 to 14 each forward captured to one IIpcClientNls call: cancelling keys,
                // adding pending keys, posting or updating a notification.
                IIpcClientNls nls = (IIpcClientNls) obj;
                Intrinsics.checkNotNullParameter(nls, "$this$runOnIpcClientNls");
                nls.cancelKeys((String[]) this.captured);
                return Unit.INSTANCE;
            }
            case 12: {
                IIpcClientNls nls = (IIpcClientNls) obj;
                Intrinsics.checkNotNullParameter(nls, "$this$runOnIpcClientNls");
                nls.addPendingKeys((ArrayList) this.captured);
                return Unit.INSTANCE;
            }
            case 13: {
                IIpcClientNls nls = (IIpcClientNls) obj;
                Intrinsics.checkNotNullParameter(nls, "$this$runOnIpcClientNls");
                nls.postNotification((NotificationRules) this.captured);
                return Unit.INSTANCE;
            }
            case 14: {
                IIpcClientNls nls = (IIpcClientNls) obj;
                Intrinsics.checkNotNullParameter(nls, "$this$runOnIpcClientNls");
                nls.updateNotification((NotificationKey) this.captured);
                return Unit.INSTANCE;
            }
            default: {
                IIpcServiceMain m = (IIpcServiceMain) obj;
                Intrinsics.checkNotNullParameter(m, "$this$runOnIpcServiceMain");
                IpcServiceConnector me = (IpcServiceConnector) this.captured;
                // Registers the connector's client stub with the service under the client id held
                // by the connector's manager.
                m.registerListener(me.clientNlsStub, IpcServiceConnector.getManager(me).clientId);
                return Unit.INSTANCE;
            }
        }
    }
}
