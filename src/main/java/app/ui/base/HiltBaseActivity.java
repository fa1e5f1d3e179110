/*
 * Extends the toolbar activity with Hilt-provided dependencies, deferred shortcut dispatch and a
 * day-boundary check. Intents reach handleIntent. While the activity is not started they wait in
 * pendingIntents, which survives recreation through the saved-state bundle and is drained in
 * onStart. Each intent is mapped by its action to a ShortcutAction and passed to the
 * onShortcutDispatched hook. onResume and onPause use the handler, date holder and date-time
 * manager that inject fills in, so inject must have run first. On each resume after the first, the
 * activity recreates itself if the 24-hour setting, the wall-clock offset or the current day
 * changed; otherwise it reschedules timeCheckTask for the start of the next day.
 */
package app.ui.base;

import app.api.call.DelayedTask;
import app.api.call.TaggedHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.tabs.EmptyIntentA;
import app.tabs.EmptyIntentB;
import app.tabs.EmptyIntentC;
import app.tabs.DualIdIntent;
import app.tabs.DualIdIntentAlt;
import app.tabs.SingleIdIntent;
import app.tabs.ShortcutAction;

import kotlin.collections.EmptyList;

import app.datetime.DateHolder;
import app.datetime.DateInfo;
import app.datetime.DateTimeManager;
import app.datetime.TimeBaseline;

import app.di.ApplicationComponentImpl;
import app.di.SingletonComponentImpl;

import app.compat.AppUtilsKt;

import app.viewmodel.ComponentEntryPoint;
import app.viewmodel.CombinedViewModelFactory;
import app.viewmodel.HiltViewModelFactory;

import app.premium.ActivityCallback;

import app.view3.ViewHelper;

import provider.Provider;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class HiltBaseActivity extends ToolbarActivity implements Provider {

    public DateTimeManager dateTimeManager;
    public DateHolder dateTimeInfo;

    public SavedStateHandleHolder viewModelComponent;
    /**
     * Holds Intent objects received before onStart. The list is saved under "2__key", and onStart
     * removes each entry as it dispatches it.
     */
    public final ArrayList pendingIntents = new ArrayList();
    public Handler handler;

    /**
     * False until the first onResume finishes, so the change checks are skipped on that first
     * resume and run on every later one.
     */
    public boolean timeChecked;
    public final DelayedTask timeCheckTask;

    /**
     * Created lazily by getComponentManager. It is volatile so the unsynchronized first read sees
     * a fully published instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 3));
        timeCheckTask = new DelayedTask(11, this);
    }

    /**
     * Double-checked locking: the read outside the lock covers the common case, and the second
     * read inside componentLock keeps two threads from creating separate managers.
     */
    public final ActivityComponentManager getComponentManager() {
        ActivityComponentManager bVar = componentManager;
        if (bVar == null) {
            synchronized (componentLock) {
                bVar = componentManager;
                if (bVar == null) {
                    bVar = new ActivityComponentManager(this);
                    componentManager = bVar;
                }
            }
        }
        return bVar;
    }

    public final DateHolder getDateTimeInfo() {
        return dateTimeInfo;
    }

    /**
     * True when the current wall-clock time lies outside [todayStart, tomorrowStart) of the cached
     * date info. A time exactly equal to tomorrowStart counts as outside, meaning the day has
     * rolled over.
     */
    public final boolean isOutsideNapWindow() {
        long now = System.currentTimeMillis();

        DateInfo today = getDateTimeInfo().getDateInfo();
        DateInfo tomorrow = getDateTimeInfo().getDateInfo();

        return !(today.todayStart <= now && now < tomorrow.tomorrowStart);
    }

    public final void dispatchShortcut(Intent intent) {
        ShortcutAction dispatch;
        String action = intent.getAction();
        // Intents with no action, or with an unlisted action, leave dispatch null, so nothing is
        // forwarded to onShortcutDispatched.
        if (action != null) {
            switch (action) {
                case "io.leao.nap.action.shortcut.search":
                    dispatch = new EmptyIntentB();
                    break;
                case "io.leao.nap.action.shortcut.feed":
                    dispatch = new SingleIdIntent(intent);
                    break;
                case "io.leao.nap.action.shortcut.all":
                    dispatch = new EmptyIntentA();
                    break;
                case "io.leao.nap.action.6":
                    dispatch = new DualIdIntent(intent);
                    break;
                case "io.leao.nap.action.7":
                    dispatch = new DualIdIntentAlt(intent);
                    break;
                case "io.leao.nap.action.8":
                    dispatch = new EmptyIntentC();
                    break;
                default:
                    dispatch = null;
            }
        } else dispatch = null;

        if (dispatch == null) {
            return;
        }
        onShortcutDispatched(dispatch);
    }

    @Override
    public final Object provide() {
        // Returns the activity-scoped generated component. inject casts this result to reach the
        // application and singleton providers.
        return getComponentManager().generatedComponent();
    }

    /**
     * Runs its body once per instance. The provided component must be both
     * ActivityInjector and ApplicationComponentImpl, or the casts throw
     * ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ApplicationComponentImpl appComponent =
                    (ApplicationComponentImpl) ((ActivityInjector) provide());
            SingletonComponentImpl singletonComponent = appComponent.singletonComponent;
            handler = SingletonComponentImpl.createMainHandler(singletonComponent);
            dateTimeInfo = (DateHolder) appComponent.listProvider.get();
            dateTimeManager = (DateTimeManager) singletonComponent.dateTimeManagerProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restorePendingIntents also runs the superclass onCreate. With no saved state, that path
        // may queue the launch intent through handleIntent, since started is still false. With
        // saved state, the queue comes from the bundle instead.
        restorePendingIntents(savedInstanceState);
        // The holder is fetched only when the application provides Hilt components. Otherwise
        // viewModelComponent stays null and onDestroy skips clearing it.
        if (getApplication() instanceof Provider) {
            // Hilt's retained view model holds the holder for this activity.
            SavedStateHandleHolder component = getComponentManager().getSavedStateHandleHolder();

            viewModelComponent = component;
            // An invalid holder is given the default creation extras before it is used.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder component = viewModelComponent;
        if (component != null) {
            // Releases the holder obtained in onCreate. The null check covers applications that
            // are not a Provider.
            component.clear();
        }
    }

    @Override
    public void handleIntent(final Intent intent) {
        // started is set by ToolbarActivity's onStart and onStop, so an intent arriving while
        // stopped waits until the next onStart.
        if (started) {
            dispatchShortcut(intent);
        } else {
            pendingIntents.add(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the posted task on the same handler that onResume posted it to, so it cannot
        // fire while paused. onResume posts it again.
        DelayedTask task = timeCheckTask;

        ((HiltBaseActivity) task.target).handler
                .removeCallbacks(task);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recreate when the time format or the system clock changed while away
        if (timeChecked) {
            TimeBaseline timeInfo = getDateTimeInfo().timeBaseline;
            DateTimeManager checkChange = dateTimeManager;
            // Refreshes is24Hour from the current system setting before it is compared with the
            // value captured in the baseline.
            checkChange.updateTimeFormat();
            boolean oldValue = timeInfo.is24Hour;

            boolean newValue = checkChange.is24Hour.booleanValue();

            if (oldValue != newValue) {
                AppUtilsKt.recreateActivity(this);
                return;
            }
        }
        if (timeChecked) {
            TimeBaseline timeInfo = getDateTimeInfo().timeBaseline;
            DateTimeManager checkChange = dateTimeManager;
            // The offset between elapsed realtime and wall-clock time is cached once per manager.
            // A baseline that differs by more than 1000 ms means the wall clock was changed. For
            // example, a baseline of -5,000 against a current -7,500 differs by 2,500, so the
            // activity is recreated.
            if (checkChange.elapsedOffsetCache == null) {
                long currentTimeMillis = System.currentTimeMillis();
                checkChange.elapsedOffsetCache = SystemClock.elapsedRealtime() - currentTimeMillis;
            }
            long offset = checkChange.elapsedOffsetCache;
            if (1000L < Math.abs(timeInfo.elapsedOffset - offset) || isOutsideNapWindow()) {
                AppUtilsKt.recreateActivity(this);
                return;
            }
        }

        // From now on, every later resume runs the checks above.
        timeChecked = true;

        DelayedTask task = timeCheckTask;

        HiltBaseActivity holder = (HiltBaseActivity) task.target;
        Handler handler = holder.handler;

        DateHolder dateHolder = holder.getDateTimeInfo();

        DateInfo dt = dateHolder.getDateInfo();

        long uptime = SystemClock.uptimeMillis();

        // postAtTime uses the uptime clock, so the wall-clock target is converted. With
        // tomorrowStart 3,600,000 ms after now and uptime at 50,000, the task is posted at uptime
        // 3,650,000.
        long midnight = dt.tomorrowStart -
                System.currentTimeMillis() + uptime;

        handler.postAtTime(task, midnight);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only intents not yet dispatched remain here, because onStart removes each one as it is
        // dispatched.
        outState.putParcelableArrayList("2__key", pendingIntents);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // super.onStart has already set started, so intents arriving after this point skip the
        // queue. iterator.remove keeps each queued intent from being dispatched twice.
        Iterator iterator = pendingIntents.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intent intent = (Intent) next;
            dispatchShortcut(intent);
            iterator.remove();
        }
    }

    /**
     * Hook for subclasses; the default ignores the shortcut.
     */
    public void onShortcutDispatched(ShortcutAction shortcut) {}

    public final void restorePendingIntents(final Bundle savedInstanceState) {
        // Must run first: this is ToolbarActivity.onCreate, which restores the theme and handles
        // the launch intent before the queue is refilled from the bundle.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState;
            Collection arrayList =
            bundle.getParcelableArrayList("2__key");
            // A missing list is treated as empty, so addAll never receives null.
            if (arrayList == null) {
                arrayList = EmptyList.INSTANCE;
            }
            pendingIntents.addAll(arrayList);
        }
    }

    /**
     * The default factory (ComponentActivity builds it once, taking the intent extras as default
     * arguments) is wrapped on every call with the Hilt view-model keys.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = super.getDefaultViewModelProviderFactory();

        ComponentEntryPoint entryPoint = ViewHelper.resolveComponent(this, ComponentEntryPoint.class);
        TaggedHolder hiltViewModelMap = ((ApplicationComponentImpl) entryPoint).getHiltViewModelMap();
        // The pair's first element holds the view-model keys and its second a nested holder. Both
        // go to the combined factory alongside the default factory.
        TaggedHolder nested = (TaggedHolder) hiltViewModelMap.second;
        Map keys = (Map) hiltViewModelMap.first;

        return new CombinedViewModelFactory(keys, viewModelFactory, nested);
    }
}
