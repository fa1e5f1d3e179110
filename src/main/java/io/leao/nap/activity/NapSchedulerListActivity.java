/*
 * Shows the nap schedule list with a banner container, a first-run about dialog, and an options
 * menu that can request a pinned shortcut back to this screen. inject fills the dependencies once;
 * onCreate reads the injected preferences. The shortcut pinner decides both whether the menu item
 * is visible and whether the pin request is made. The shortcut's intent carries a custom action:
 * handleIntent reports it as used, and shouldUpRecreateTask treats it as a reason to rebuild the
 * task on up navigation.
 */
package io.leao.nap.activity;

import app.compat.AppUtilsKt;
import app.datetime.DateHolder;
import app.datetime.DateTimeManager;
import app.di.ApplicationComponentImpl;
import app.di.SingletonComponentImpl;
import app.launcher.ShortcutBuilder;
import app.ui.base.ActivityInjector;
import app.premium.ActivityCallback;
import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutReporter;
import app.ui.base.NotificationPermissionActivity;
import app.ui2.ScrollDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import io.leao.nap.R;

public final class NapSchedulerListActivity extends NotificationPermissionActivity {

    @Override
    public final void inject() {
        // The flag limits injection to a single pass; the fields set here are read by onCreate,
        // the menu callbacks and handleIntent.
        if (!injected) {
            injected = true;

            ApplicationComponentImpl component = (ApplicationComponentImpl) (ActivityInjector) provide();
            SingletonComponentImpl singletonComponent = component.singletonComponent;

            handler = SingletonComponentImpl.createMainHandler(singletonComponent);
            dateTimeInfo = ((DateHolder) component.dateHolderProvider.get());
            dateTimeManager = (DateTimeManager) (singletonComponent.dateTimeManagerProvider.get());
            preferences = (SharedPreferences) (singletonComponent.sharedPreferencesProvider.get());
            analytics = (ShortcutReporter) singletonComponent.shortcutReporterProvider.get();
            shortcutHelper = (ShortcutPinner) (singletonComponent.shortcutPinnerProvider.get());
        }
    }

    public ShortcutReporter analytics;
    public SharedPreferences preferences;
    public ShortcutPinner shortcutHelper;

    public ViewGroup container;
    public boolean injected = false;

    public NapSchedulerListActivity() {
        super();
        addOnContextAvailableListener(new ActivityCallback(this, 0));
    }

    @Override
    public final ViewGroup getBannerContainer() {
        // Null until onCreate finds the banner container view.
        return container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492895);
        container = (ViewGroup) findViewById(R.id.bannerContainer);

        // The flag defaults to true and is cleared before the dialog is shown, so the about dialog
        // appears only on the first launch.
        if (preferences.getBoolean("1_key", true)) {
            AppUtilsKt.putBooleanPref(preferences, "1_key", false);
            ScrollDialogFragment dialog = new ScrollDialogFragment();
            dialog.show(this.getSupportFragmentManager(), "u3.Z");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(2131623938, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean handled = true;
        if (itemId == R.id.action_about) {
            // The about item reuses the same dialog class and tag as the first-run dialog.
            new ScrollDialogFragment().show(this.getSupportFragmentManager(), "u3.Z");
        } else if (itemId == R.id.action_create_shortcut) {
            ShortcutPinner pinner = shortcutHelper;
            // Nothing happens when there is no pinner or it reports no support;
            // onPrepareOptionsMenu hides the item in that case as well.
            if (pinner != null && pinner.supported) {
                Context context = pinner.app;
                String shortLabel = context.getString(2131886703);
                String longLabel = context.getString(2131886702);
                String disabledMessage = context.getString(2131886701);
                Intent intent = new Intent(context, NapSchedulerListActivity.class);
                // handleIntent and shouldUpRecreateTask recognize this action on a launch from the
                // pinned shortcut.
                intent.setAction("io.example.nap.action.shortcut.schedule_naps");
                pinner.requestPin(ShortcutBuilder.createShortcut(context, "schedule_naps", 2131689493, shortLabel, longLabel, disabledMessage, intent));
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        boolean result = false;
        // With a menu, the shortcut item is visible only when a pinner exists and supports
        // pinning, and true is returned so the menu is displayed; a null menu returns false.
        if (menu != null) {
            MenuItem shortcutItem = menu.findItem(R.id.action_create_shortcut);
            ShortcutPinner pinner = shortcutHelper;
            if (pinner != null) {
                result = pinner.supported;
            }
            shortcutItem.setVisible(result);
            result = true;
        }
        return result;
    }

    @Override
    public final boolean shouldUpRecreateTask(Intent targetIntent) {
        boolean result = super.shouldUpRecreateTask(targetIntent);
        // Consulted only when the superclass would not recreate; a launch through the shortcut
        // action still forces recreation of the task on up navigation.
        if (!result) {
            Intent currentIntent = this.getIntent();
            String action = currentIntent != null ? currentIntent.getAction() : null;
            result = "io.example.nap.action.shortcut.schedule_naps".equals(action);
        }

        return result;
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Usage is reported under the same name that onOptionsItemSelected uses as the shortcut
        // id.
        if ("io.example.nap.action.shortcut.schedule_naps".equals(intent.getAction())) {
            ShortcutReporter reporter = this.analytics;
            if (reporter != null) {
                reporter.reportUsed("schedule_naps");
            }
        }
    }
}
