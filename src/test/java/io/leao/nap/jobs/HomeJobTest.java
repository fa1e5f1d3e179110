package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home2.FeedFragment;
import app.home2.FeedSearchFragment;
import app.home2.ItemListFragment2;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.service.nls.listener.NotificationListener;

/** The home screen: with access granted it shows its tabs, the start tab's feed, a tap on a tab shows that one,
 * and a tap on the search box opens the search screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void homeShowsItsTabsATapSwitchesThemAndSearchOpens() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers (androidx.startup's, which starts the process lifecycle)
        // before the app runs; Robolectric creates them only on demand.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        settle();

        // The tab strip lists the open tabs: the saved feed and the "all" feed, the start tab.
        ViewGroup strip = home.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(text(strip.getChildAt(i)));
        assertEquals(List.of("Saved", "All"), titles);
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentByTag("y3.u");
        assertNotNull(homeFragment);
        assertTrue("the start tab shows the all feed", shown(homeFragment) instanceof FeedFragment);
        assertEquals("the all feed's id", 1L, shown(homeFragment).requireArguments().getLong("4___key"));

        // A tap on the saved tab shows its list instead.
        strip.getChildAt(0).performClick();
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment2);
        assertFalse(home.isFinishing());

        // A tap on the toolbar's search box opens the search screen over the tabs.
        ((ViewGroup) home.findViewById(R.id.header_toolbar)).getChildAt(0).performClick();
        settle();
        Fragment search = home.getSupportFragmentManager().findFragmentByTag("y3.q0");
        assertTrue(search instanceof FeedSearchFragment);
        assertTrue(search.isVisible());
        assertTrue(homeFragment.isHidden());
    }

    /** The one tab fragment that is not hidden. */
    private static Fragment shown(Fragment homeFragment) {
        Fragment shown = null;
        for (Fragment f : homeFragment.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertTrue("one tab shows at a time", shown == null);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    /** The first non-empty text of a visible view in the tree. */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Lets the main looper run while the app's background threads (the realm's opening) finish. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
