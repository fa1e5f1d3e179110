package jobs;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.listener.ListenerRebinder;

import io.leao.nap.service.nls.listener.NotificationListenerEnsurerJobIntentService;

/**
 * Base of NotificationListenerEnsurerJobIntentService. Its work (NapApp.ensureNotificationListener
 * enqueues it) runs the injected ListenerRebinder on the rebinder's handler, which binds the
 * listener's link to the main process or makes the system rebind the listener.
 */
public abstract class BaseJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        ListenerRebinder rebinder = ((NotificationListenerEnsurerJobIntentService) this).notificationListenerProvider;
        if (rebinder != null) {
            rebinder.handler.removeCallbacks(rebinder);
            rebinder.handler.post(rebinder);
        }
    }
}
