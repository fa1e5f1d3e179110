package io.leao.nap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.startup.InitializationProvider;

import io.leao.nap.activity.WelcomeActivity;
import io.leao.nap.service.nls.listener.NotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as Android makes it: Robolectric creates NapApp from the manifest, then the launcher activity
 * is launched. build/start.sh runs this class and shows what it prints: the screen that the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallShowsTheWelcomeScreen() {
        NapApp app = start();
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        Intent welcome = nextStarted(app, WelcomeActivity.class);
        assertNotNull("the launcher sends a fresh install to the welcome screen", welcome);
        Activity shown = launch(welcome).get();
        print(shown);
        assertFalse(shown.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withAccessGrantedTheHomeScreenShows() {
        NapApp app = start();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The user grants notification access in the system settings.
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        assertNull(nextStarted(app, WelcomeActivity.class));
        settle();
        print(home);
        assertFalse(home.isFinishing());
    }

    /**
     * The app as Android starts it: NapApp (Robolectric creates it from the manifest), and the manifest's
     * androidx.startup provider, which Android creates at the start of the process and Robolectric only on demand.
     */
    private static NapApp start() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        return app;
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

    /** The first activity of the given class that the app has started since the last call, or null. */
    private static Intent nextStarted(NapApp app, Class<? extends Activity> cls) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        return null;
    }

    private static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the activity's title and the texts of its visible views, as "screen| " lines. */
    static void print(Activity activity) {
        System.out.println("screen| " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView(), 1);
    }

    private static void printTexts(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen| " + "  ".repeat(depth) + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), depth + 1);
        }
    }
}
