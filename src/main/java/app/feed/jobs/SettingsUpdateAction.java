/*
 * Implements a two-argument Kotlin function whose behavior is chosen by kind, with receiver cast
 * to the object that branch works on. Kind 0 removes a feed: it runs a type 0 EventTaskTransaction
 * and then clears every shortcut record that points at the feed's id. Kind 1 is a fold step over a
 * coroutine context that counts elements and checks that the emitting job belongs to the
 * collector's job. Kind 2 restores a schedule editor from a Schedule2, and any other kind refills
 * the search field from a feed.
 */
package app.feed.jobs;

import app.compat.AppUtilsKt;
import app.compat.NotificationSettings;
import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.Schedule2;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home2.FeedSearchFragment;
import app.home2.ScheduleEditorFragment;
import app.parcel.NamedFlag;
import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutRequest;
import app.shortcuts.ShortcutHelper;
import app.ui2.SearchTextWatcher;

import android.content.SharedPreferences;
import android.os.Build;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.view.SelectionCompatEditText;
import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SettingsUpdateAction extends Lambda implements Function2 {
    public final int kind;
    public final Object receiver;

    public SettingsUpdateAction(int kind, Object receiver) {
        super(2);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        Object t = this.receiver;
        switch (kind) {
            case 0: {
                Realm realm = (Realm) first;
                ItemList feed = (ItemList) second;
                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(feed, "feed");
                // The id is read before the transaction runs and is used for every shortcut lookup
                // below.
                long j = feed.getItemId();
                FeedMessageService service = (FeedMessageService) t;
                // The type 0 transaction handed to realm.n resets the feed's badge and deletes its
                // folder when the feed's state is 0.
                realm.n(new EventTaskTransaction(service, 0, feed));
                ShortcutPinner shortcutPinner = service.cacheStore;
                // Shortcut cleanup is skipped entirely when no ShortcutPinner is set.
                if (shortcutPinner != null) {
                    int i2 = Build.VERSION.SDK_INT;
                    NapApp napApp = shortcutPinner.app;
                    // The shortcut manager needs API level 25, so older devices only get the
                    // preference and request cleanup. The disabled shortcut id is "feed#" followed
                    // by the feed id.
                    if (25 <= i2) {
                        NotificationSettings.getShortcutManager(napApp).disableShortcuts(NapHelpers.singletonListOf("feed#" + j));
                    }
                    SharedPreferences sharedPreferences = shortcutPinner.prefs;
                    // A value of -1 under 24_key means no feed is stored. When the key holds this
                    // id, shortcuts are cleared and the key is reset to -1.
                    if (sharedPreferences.getLong("24_key", -1L) == j) {
                        ShortcutHelper.clearShortcuts(napApp);
                        AppUtilsKt.putLongPref(sharedPreferences, "24_key", -1L);
                    }
                    ShortcutRequest request = shortcutPinner.state;
                    // A pending request for this feed is reset to id -1 with null shortcut id and
                    // payload.
                    if (request.requestId == j) {
                        request.requestId = -1L;
                        request.shortcutId = null;
                        request.payload = null;
                    }
                }
                return unit;
            }
            case 1: {
                // Counts context elements; the job of the emitting coroutine must descend from the collector's job.
                int count = ((Number) first).intValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) second;
                kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                kotlin.coroutines.CoroutineContext.Element collectElement = ((kotlinx.coroutines.flow.internal.SafeCollector) t).collectContext.get(key);
                // For the Job key, the element is checked by ancestry rather than identity, and it
                // is counted only when the collector has a job.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionJob = (Job) element;
                    Object emissionParent = null;
                    while (emissionJob != null) {
                        // Walks up through ScopeCoroutine parents until it reaches the collector's job or a
                        // job that is not ScopeCoroutine.
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                            emissionParent = emissionJob;
                            break;
                        }
                        JobSupport job = (JobSupport) emissionJob;
                        kotlinx.coroutines.ChildHandle handle = job.getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            emissionJob = handle.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    // If the walk ends on any job other than the collector's, the emission comes
                    // from another coroutine and an IllegalStateException is thrown.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    return collectJob != null ? count + 1 : count;
                }
                // Any other element must be the very same instance as the collector's; on a
                // mismatch, Integer.MIN_VALUE is returned in place of the count.
                return element != collectElement ? Integer.MIN_VALUE : count + 1;
            }
            case 2: {
                Schedule2 schedule = (Schedule2) first;
                ((Boolean) second).getClass();
                Intrinsics.checkNotNullParameter(schedule, "schedule");
                ScheduleEditorFragment scheduleEditorFragment = (ScheduleEditorFragment) t;
                scheduleEditorFragment.restoreState(scheduleEditorFragment.createStateFromModel(schedule));
                // After the state is restored, the 16___key argument is set to false.
                AppHelpers.getOrCreateArguments(scheduleEditorFragment).putBoolean("16___key", false);
                return unit;
            }
            default: {
                ItemList feed2 = (ItemList) first;
                ((Boolean) second).getClass();
                Intrinsics.checkNotNullParameter(feed2, "feed");
                FeedSearchFragment feedSearchFragment = (FeedSearchFragment) t;
                ((NamedFlag) feedSearchFragment.getParcelableState()).enabled = false;
                SelectionCompatEditText searchEdit = feedSearchFragment.getSearchEdit();
                AppGroup trackerToken = feed2.getFolder();
                // A feed without a folder sets null text. The watcher is attached only after the
                // text has been set.
                searchEdit.setTextAndSelect(trackerToken != null ? trackerToken.getDescription() : null);
                feedSearchFragment.getDelayedTextWatcher().attach(feedSearchFragment.getSearchEdit(), new SearchTextWatcher(1, feedSearchFragment));
                return unit;
            }
        }
    }
}
