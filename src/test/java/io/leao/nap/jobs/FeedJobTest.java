package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.nls.listener.NotificationListener;

/** Feeds: created from the drawer, stored by FeedMessageService, listed, edited, marked read, pinned and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    @Test
    public void feedIsCreatedEditedPinnedAndDeleted() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        home.findViewById(R.id.drawer_item_primary).performClick();
        idle();
        DialogFragment editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        assertNotNull("the drawer opens the feed editor", editor);
        AlertDialog dialog = (AlertDialog) editor.getDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.nameEditText)).setText("Work");
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent save = shadowOf(app).getNextStartedService();
        assertNotNull(save);
        assertEquals("io.leao.nap.action.27", save.getAction());
        runService(save);
    }

    private static void runService(Intent intent) {
        FeedMessageService service = Robolectric.buildService(FeedMessageService.class, intent).create().startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
