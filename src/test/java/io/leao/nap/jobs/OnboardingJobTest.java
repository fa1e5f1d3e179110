/*
 * Robolectric tests walk a user through first launch, starting Home from the package's launch
 * intent. Home sends a user without listener access to Welcome for a result. Welcome opens the
 * listener settings for a result and, on each return, closes or stays depending on whether access
 * is now granted. Each Robolectric activity controller is paused and stopped before a result is
 * delivered, then restarted, which replays the order a device would use. A last test covers a user
 * with listener access but no POST_NOTIFICATIONS, whose banner opens the app's notification
 * settings.
 */
package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import io.leao.nap.NapApp;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.activity.WelcomeActivity;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.view.ExpandableBlockLayout;

/** Onboarding: the launcher sends a user without notification access to Welcome, whose button opens the listener settings. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    @Test
    public void welcomeOpensListenerSettingsThenHomeShowsAndBackClosesTheApp() {
        // Only POST_NOTIFICATIONS is granted, and listener access is left off, so missing listener
        // access is what sends Home to Welcome.
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // setup() runs create, start and resume, so Home's launch checks have already run when the
        // next started activity is read.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Home starts Welcome for a result, so the IntentForResult is kept and its intent is used
        // later to route Welcome's result code back to Home.
        IntentForResult toWelcome = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), toWelcome.intent.getComponent().getClassName());

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome.intent).setup();
        ExpandableBlockLayout block = welcome.get().getBinding().expandableTop;
        // The explainer block starts collapsed, and one click shows its content.
        assertEquals(View.GONE, block.contentView.getVisibility());
        block.performClick();
        assertEquals("an explainer block expands", View.VISIBLE, block.contentView.getVisibility());
        welcome.get().getBinding().titleButton.performClick();
        // The title button starts an ACTION_VIEW intent for a result, which is consumed here so it
        // doesn't mix with the settings intent read below.
        assertEquals(Intent.ACTION_VIEW, shadowOf(welcome.get()).getNextStartedActivityForResult().intent.getAction());

        // The main button names what it opens.
        assertEquals("Open notification access settings",
                ((android.widget.TextView) welcome.get().getBinding().accentIconButton.getChildAt(0)).getText().toString());
        welcome.get().getBinding().accentIconButton.performClick();
        IntentForResult toSettings = shadowOf(welcome.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, toSettings.intent.getAction());
        // receiveResult below finds this request code through the same intent, so the cancel
        // reaches Welcome's handler for request 2.
        assertEquals(2, toSettings.requestCode);

        // Back from the settings without granting: Welcome stays and says why.
        welcome.pause().stop();
        // Both returns from the settings report RESULT_CANCELED, so the different outcomes come
        // from the listener access state, not from the result code.
        shadowOf(welcome.get()).receiveResult(toSettings.intent, Activity.RESULT_CANCELED, null);
        welcome.restart().start().resume();
        assertFalse(welcome.get().isFinishing());
        // The toast is compared with a string resource by its raw id.
        assertEquals(app.getString(2131886783), ShadowToast.getTextOfLatestToast());

        // The user grants access in the settings and comes back: Welcome closes and Home stays.
        welcome.get().getBinding().accentIconButton.performClick();
        toSettings = shadowOf(welcome.get()).getNextStartedActivityForResult();
        welcome.pause().stop();
        // Access is granted while Welcome is stopped, which matches the user switching it on
        // inside the settings screen.
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        shadowOf(welcome.get()).receiveResult(toSettings.intent, Activity.RESULT_CANCELED, null);
        welcome.restart().start();
        // Idling the main looper lets work posted during start finish before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.get().isFinishing());
        home.pause().stop();
        // Home receives exactly the result code Welcome set, through the request it made at
        // launch.
        shadowOf(home.get()).receiveResult(toWelcome.intent, shadowOf(welcome.get()).getResultCode(), null);
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.get().isFinishing());
        // A null next-started activity shows Home didn't redirect again once access was granted.
        assertNull("Home does not send the user back to Welcome", shadowOf(home.get()).getNextStartedActivityForResult());
    }

    @Test
    public void backInWelcomeClosesTheApp() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        IntentForResult toWelcome = shadowOf(home.get()).getNextStartedActivityForResult();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome.intent).setup();
        // Home is stopped because Welcome covers it, before back is pressed in Welcome.
        home.pause().stop();
        welcome.get().onBackPressed();
        assertTrue(welcome.get().isFinishing());
        // The code Welcome set on back is handed to Home, and Home finishing is the observed
        // outcome.
        shadowOf(home.get()).receiveResult(toWelcome.intent, shadowOf(welcome.get()).getResultCode(), null);
        assertTrue("finishAffinity closes the app", home.get().isFinishing());
    }

    @Test
    public void withoutPostNotificationsHomeAsksAndItsBannerOpensTheAppsNotificationSettings() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Listener access is granted but POST_NOTIFICATIONS isn't, so Home stays and requests that
        // runtime permission instead.
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The permission request and banner may be posted to the main looper, so it is idled
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        ViewGroup banner = home.getBannerContainer();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.findViewById(android.R.id.button1).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The shadow permission is granted before the callback, so any recheck inside Home sees
        // it. The callback then hides the banner.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, banner.getVisibility());
    }
}
