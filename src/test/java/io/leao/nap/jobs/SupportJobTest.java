/*
 * Robolectric tests for the support screen, for purchase handling in its BillingManager, and for
 * the libraries screen. Each test first grants the notification permission and approves
 * NotificationListener as a listener. It then builds an activity through Robolectric and idles the
 * main looper so that posted work runs. Its checks read views, toasts and the intents that the
 * shadows record. The purchase test bypasses the billing client: it hands Purchase objects
 * straight to onPurchasesUpdated, then reads the main preferences file and the activity that the
 * same controller now holds.
 */
package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import io.leao.nap.NapApp;
import io.leao.nap.activity.LibrariesActivity;
import io.leao.nap.activity.SupportActivity;
import io.leao.nap.fragment.regular.PreferenceLibrariesFragment;
import io.leao.nap.service.nls.listener.NotificationListener;

/** Support: SupportActivity, which shows the unpaid state; with no store the buy flow fails cleanly. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest {

    @Test
    public void settingsOpensSupportWhichStaysUnpaidAndBuildsItsIntents() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // The permission and listener access are granted before any activity is built, so the app
        // finds both already granted when it starts.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);

        // Settings' support entry (MenuAction, openSupport) starts the screen with this intent.
        Intent toSupport = new Intent(app, SupportActivity.class);
        // setup() drives the activity through create, start and resume, so the binding and billing
        // manager exist before the assertions.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, toSupport).setup().get();
        // Runs whatever the activity posted to the main looper during setup, so the state read
        // below is the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        BillingManager billing = support.getPremiumBillingManager();
        assertFalse("no purchase, no premium", billing.premiumState.premium);
        View buy = (View) support.getBinding().k;
        // The enabled state is compared with the static cachedProState rather than a literal, so
        // the check holds whichever value that field has.
        assertEquals(SupportActivity.cachedProState, buy.isEnabled());
        // The expected text comes from getString on the same resource id, so the check follows the
        // resource's current wording.
        assertEquals(app.getString(2131886736), ((TextView) support.getBinding().g).getText().toString());
        // Unpaid, the screen shows its headline, the pass and subscription offers, rate and share; the block for
        // "purchases not available" stays hidden.
        for (Object shown : new Object[]{support.getBinding().g, buy, support.getBinding().m, support.getBinding().d, support.getBinding().e}) {
            // isShown is true only when the view and every ancestor are visible, which is stricter
            // than checking each view's own visibility.
            assertTrue(((View) shown).isShown());
        }
        assertEquals(View.GONE, ((View) support.getBinding().c).getVisibility());

        // Buying needs the store: the flow fails cleanly with a toast and the app stays unpaid.
        buy.performClick();
        // Lets the failed purchase result reach the main thread, where the toast is shown, before
        // the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(2131886782), ShadowToast.getTextOfLatestToast());
        assertFalse(billing.premiumState.premium);
        // After the failure the screen stays open.
        assertFalse(support.isFinishing());

        ((View) support.getBinding().d).performClick();
        // getNextStartedActivity removes and returns the earliest recorded intent, so each click's
        // intent is taken in turn.
        Intent rate = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=io.leao.nap", rate.getDataString());
        assertEquals("Share Nap", ((io.leao.nap.view.IconDoubleLineAccentColorLayout) support.getBinding().e).getTitleTextView().getText().toString());
        ((View) support.getBinding().e).performClick();
        Intent share = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Share Nap", share.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the text and subject are
        // checked on that inner intent.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text, its subject and the chooser's title (ActionClickListener's shareText call).
        assertEquals("Try Nap to snooze your notifications", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Nap", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Unpaid, the manage block is hidden behind the offers; its listener opens the order history.
        assertEquals(View.GONE, ((View) support.getBinding().h).getVisibility());
        ((View) support.getBinding().h).performClick();
        // performClick calls the listener even though the view is GONE, so the hidden block's
        // intent can still be checked.
        Intent manage = shadowOf(support).getNextStartedActivity();
        assertTrue(manage.getDataString().contains("orderhistory"));
        // With no app to open the link, the user sees a toast naming the link, not an array's identity.
        shadowOf(app).checkActivities(true);
        ((View) support.getBinding().h).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Restored: https://play.google.com/store/account/orderhistory?purchaseFilter=apps",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseHandedToBillingManagerIsStoredAndRecreatesTheScreen() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        ActivityController<SupportActivity> controller =
                Robolectric.buildActivity(SupportActivity.class, new Intent(app, SupportActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SupportActivity unpaid = controller.get();
        BillingManager billing = unpaid.getPremiumBillingManager();
        // Reads the same preferences file that the billing manager writes to, so the stored
        // purchase fields can be checked directly.
        SharedPreferences prefs = app.getSharedPreferences("io.leao.nap:main_preferences", Context.MODE_PRIVATE);

        // The test's own purchase: an auto-renewing subscription.
        billing.onPurchasesUpdated(Collections.singletonList(purchase("sub_month_1", System.currentTimeMillis())));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(billing.premiumState.premium);
        // After the auto-renewing subscription this key holds 1; after the pass below it holds 0.
        assertEquals(1, prefs.getInt("17_key", 0));
        SupportActivity subscribed = controller.get();
        // controller.get() returns the activity the controller holds now, so a different instance
        // shows that the screen was recreated.
        assertNotSame("the premium screen recreates", unpaid, subscribed);
        assertEquals(app.getString(2131886738), ((TextView) subscribed.getBinding().g).getText().toString());

        // A one-month pass bought now runs for a month.
        long bought = System.currentTimeMillis();
        billing.onPurchasesUpdated(Collections.singletonList(purchase("pro_month_1", bought)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(billing.premiumState.premium);
        assertEquals(0, prefs.getInt("17_key", -1));
        long expires = prefs.getLong("18_key", 0);
        // The long literals keep the arithmetic out of int range: 32 days is 2,764,800,000 ms,
        // which is above Integer.MAX_VALUE. The 27 to 32 day window allows for any month length.
        assertTrue(expires > bought + 27L * 24 * 3600 * 1000 && expires < bought + 32L * 24 * 3600 * 1000);
        assertNotSame(subscribed, controller.get());
    }

    /**
     * Builds a Purchase from its JSON form with an empty signature; the constructor parses the
     * JSON, hence the throws clause. Both purchases are marked auto-renewing, acknowledged and in
     * state 0.
     */
    private static Purchase purchase(String product, long time) throws Exception {
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseTime\":" + time
                + ",\"purchaseState\":0,\"purchaseToken\":\"token-" + product + "\",\"autoRenewing\":true,\"acknowledged\":true}", "");
    }

    @Test
    public void theLibrariesScreenListsItsEntriesAndATapOpensTheLink() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        LibrariesActivity libraries = Robolectric.buildActivity(LibrariesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceLibrariesFragment fragment =
                (PreferenceLibrariesFragment) libraries.getSupportFragmentManager().getFragments().get(0);
        PreferenceCategory listed = fragment.findPreference(app.getString(2131886626));
        // One preference for each entry of the static libraries array.
        assertEquals(PreferenceLibrariesFragment.libraries.length, listed.getPreferenceCount());
        // The tenth entry of the category, counting from 0.
        Preference glide = listed.getPreference(9);
        assertEquals("Glide", glide.getTitle().toString());
        glide.performClick();
        // The link's start is read from the application's shadow.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://bumptech.github.io/glide", link.getDataString());
    }
}
