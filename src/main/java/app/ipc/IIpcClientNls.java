/*
 * Binder interface for notification commands: cancelling by id, posting and updating
 * notifications, adding or cancelling keys, toggling the paused and enabled flags, and syncing a
 * full state snapshot. IpcClientNlsStub implements it locally and IpcClientNlsProxy implements it
 * over a binder.
 */
package app.ipc;

import android.os.IInterface;

import app.notification5.NotificationKey;
import app.notification5.NotificationRules;
import app.notification5.NotificationState;

import java.util.ArrayList;

public interface IIpcClientNls extends IInterface {
    void cancelById(int i);

    void postNotification(NotificationRules rules);

    void updateNotification(NotificationKey key);

    void addPendingKeys(ArrayList<String> keys);

    void cancelKeys(String[] keys);

    void setPaused(boolean paused);

    void setEnabled(boolean enabled);

    void syncState(NotificationState state) throws android.os.RemoteException;
}
