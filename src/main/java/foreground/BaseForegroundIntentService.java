package foreground;

import android.content.Intent;

import app.notification.NapNotifier;
import base.BaseService;

/**
 * Base of the intent services that may be started in the foreground (NapplicationUpdaterForegroundIntentService,
 * SnoozeForegroundIntentService): each start first hands the intent to the notifier, which posts the
 * foreground notification when the start came through the foreground fallback (NapNotifier.startForegroundNotification),
 * then queues the intent for handleIntent as BaseService does.
 */
public abstract class BaseForegroundIntentService extends BaseService {
    public BaseForegroundIntentService(String name) {
        super(name);
    }

    public abstract NapNotifier getNotifier();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getNotifier().startForegroundNotification(this, intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
