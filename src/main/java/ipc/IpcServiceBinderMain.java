package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.binder.BinderStub;
import app.ipc.IIpcClientNls;
import app.ipc.IIpcServiceMain;
import app.ipc.IpcClientNlsProxy;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.realmtasks.RealmTaskLambda;
import app.notification5.NotificationEntry;
import app.notification5.NotificationKey;
import app.notification5.SyncPayload;
import app.rules.store.ConfigurationSyncAction;
import app.rules.store.NapNotificationCoordinator;
import app.rules.store.PendingNotificationRescheduler;
import app.rules.store.SbnoSyncAction;
import app.rules.store.SettingsUpdateAction;

import io.leao.nap.service.ipc.IpcServiceMain;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receiving side of IIpcServiceMain in the main process, returned by IpcServiceMain for action 24.
 * Transaction codes and payloads mirror IpcServiceMainProxy; each call is handed to the service's
 * NapNotificationCoordinator and runs on the realm scope.
 */
public final class IpcServiceBinderMain extends BinderStub implements IIpcServiceMain {
    public static final String DESCRIPTOR = "io.leao.nap.service.ipc.IIpcServiceMain";

    public final IpcServiceMain service;

    public IpcServiceBinderMain(IpcServiceMain service) {
        super(DESCRIPTOR);
        this.service = service;
    }

    @Override
    public boolean handleCustomTransact(int code, Parcel data, Parcel reply) {
        ClassLoader loader = getClass().getClassLoader();
        switch (code) {
            case 1: {
                IBinder binder = data.readStrongBinder();
                IIpcClientNls client = null;
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("io.leao.nap.service.ipc.IIpcClientNls");
                    if (local instanceof IIpcClientNls) {
                        client = (IIpcClientNls) local;
                    } else {
                        IpcClientNlsProxy proxy = new IpcClientNlsProxy();
                        proxy.binder = binder;
                        client = proxy;
                    }
                }
                registerListener(client, data.readInt() != 0);
                return true;
            }
            case 2:
                sendDataMap(data.readHashMap(loader), data.createTypedArrayList(NotificationEntry.CREATOR));
                return true;
            case 3:
                putDataMap(data.readHashMap(loader), data.createTypedArrayList(NotificationEntry.CREATOR));
                return true;
            case 4:
                removeKeys(data.createTypedArrayList(SyncPayload.CREATOR));
                return true;
            case 5:
                setFilterMode(data.readInt());
                return true;
            case 6:
                setUpdate(data.readInt() != 0 ? (NotificationKey) NotificationKey.CREATOR.createFromParcel(data) : null);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the listener process's client and, when one is given, sends it the current state. The nap
     * notification is enabled while a listener is registered (SettingsUpdateAction kind 0).
     */
    @Override
    public void registerListener(IIpcClientNls client, boolean clientId) {
        service.serviceBridge = client;
        service.getReceiverMain().notifierMain.updateNotification(new SettingsUpdateAction(0, client != null));
        if (client != null) {
            NapNotificationCoordinator coordinator = service.getReceiverMain();
            coordinator.configurationManager.realmHandler.launchWithRealm(
                    new ConfigurationSyncAction(coordinator.configurationManager, clientId, service));
        }
    }

    /** The listener's full set of active notifications, sent when it connects. */
    @Override
    public void sendDataMap(HashMap groupKeys, ArrayList entries) {
        NapNotificationCoordinator coordinator = service.getReceiverMain();
        coordinator.sbnoEventSaver.realmHandler.launchWithRealm(
                new SbnoSyncAction(coordinator.sbnoEventSaver, entries, groupKeys));
    }

    /** The active notifications sent again after the ignored applications changed. */
    @Override
    public void putDataMap(HashMap groupKeys, ArrayList entries) {
        NapNotificationCoordinator coordinator = service.getReceiverMain();
        coordinator.sbnoEventSaver.realmHandler.launchWithRealm(
                new SbnoSyncAction(entries, coordinator.sbnoEventSaver, groupKeys));
    }

    /**
     * Queued notification events (SyncPayload) from the listener. A call within one process hands over the
     * sender's own queue, which it clears once the call returns, so the events are copied as a parcel would.
     * They are saved in one write transaction.
     */
    @Override
    public void removeKeys(ArrayList payloads) {
        NapNotificationCoordinator coordinator = service.getReceiverMain();
        coordinator.sbnoEventSaver.realmHandler.launchWithRealm(new RealmActionLambda(
                new RealmTaskLambda(new ArrayList(payloads), 6, coordinator.sbnoEventSaver)));
    }

    /** The interruption mode now in force on the device. */
    @Override
    public void setFilterMode(int mode) {
        NapNotificationCoordinator coordinator = service.getReceiverMain();
        coordinator.interruptionModeEnsurer.realmHandler.launchWithRealm(
                new PendingNotificationRescheduler(coordinator.interruptionModeEnsurer, mode));
    }

    /** A content intent the listener could not send any more. */
    @Override
    public void setUpdate(NotificationKey key) {
        if (key == null) {
            return;
        }
        NapNotificationCoordinator coordinator = service.getReceiverMain();
        coordinator.pendingIntentInvalidator.realmHandler.launchWithRealm(
                new RealmTaskLambda(key, 4, coordinator.pendingIntentInvalidator));
    }
}
