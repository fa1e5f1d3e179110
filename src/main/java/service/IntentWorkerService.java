package service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;

import app.handler.MessageHandler;

/**
 * A service that handles its start intents one at a time on a worker thread, as IntentService
 * does: each start is a message to a MessageHandler (mode 2), which calls handleIntent and then
 * stopSelf with that start's id.
 */
public abstract class IntentWorkerService extends Service {
    public HandlerThread workerThread;
    public MessageHandler workerHandler;

    public abstract void handleIntent(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        workerThread = new HandlerThread("IntentWorkerService[" + getClass().getSimpleName() + "]");
        workerThread.start();
        workerHandler = new MessageHandler(this, workerThread.getLooper(), 2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        android.os.Message message = workerHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        workerHandler.sendMessage(message);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        workerThread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
