/*
 * Receives IIpcClientNls binder transactions and applies them to the NlsManager owned by an
 * IpcServiceConnector. onTransact checks the interface token, decodes each code's arguments from
 * the parcel and calls the matching method; the codes mirror those in IpcClientNlsProxy. Most
 * methods forward straight to the manager. updateNotification and cancelKeys do their work under
 * the lock of the manager's pending-intent handler or dismiss handler. syncState replays a whole
 * state snapshot through the individual setters.
 */
package app.ipc;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.compat.AppUtilsKt;
import entry.LogTag;
import app.logging.Logger2;
import app.nls.NlsManager;
import app.nls.NotificationDismissHandler;
import app.notification4.ContentIntentFinishedListener;
import app.notification4.NotificationPendingIntentHandler;
import app.notification5.NotificationKey;
import app.notification5.NotificationRules;
import app.notification5.NotificationState;

import io.leao.nap.NapApp;
import io.leao.nap.service.nls.listener.NotificationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class IpcClientNlsStub extends Binder implements IIpcClientNls {
    /**
     * The connector that owns the lazily created NlsManager; each call fetches the manager through
     * IpcServiceConnector.getManager.
     */
    public final IpcServiceConnector owner;

    public IpcClientNlsStub(IpcServiceConnector ipcServiceConnector) {

        this.owner = ipcServiceConnector;
        // Registers this object under the descriptor, so queryLocalInterface in the same process
        // returns it directly instead of a proxy.
        attachInterface(this, "io.leao.nap.service.ipc.IIpcClientNls");
    }

    @Override
    public final void cancelById(int i) {

        NlsManager nlsManager = IpcServiceConnector.getManager(owner);

        nlsManager.cancelById(i);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void postNotification(NotificationRules notificationRules) {

        // A missing payload, sent as marker 0 in the parcel, is dropped silently.
        if (notificationRules == null) {
            return;
        }

        NlsManager nlsManager = IpcServiceConnector.getManager(owner);

        nlsManager.postNotification(notificationRules);
    }

    @Override
    public final void updateNotification(NotificationKey notificationKey) {

        if (notificationKey == null) {
            return;
        }

        NlsManager nlsManager = IpcServiceConnector.getManager(owner);
        NotificationPendingIntentHandler pendingIntentHandler = nlsManager.pendingIntentHandler;

        // Locked so that the lookup in pendingIntents and the send or launch that follows see a
        // consistent table.
        synchronized (pendingIntentHandler) {
            long updatedAt = notificationKey.updatedAt;
            Object contentIntent = null;
            // Long.MIN_VALUE means the key carries no update time, so no stored intent can match
            // and launchApp is used.
            if (updatedAt != Long.MIN_VALUE) {
                kotlin.Pair notificationEntry = (kotlin.Pair) pendingIntentHandler.pendingIntents.get(updatedAt);
                if (notificationEntry != null) {
                    // A stored entry whose key differs from this key is not used: a log call is
                    // made and contentIntent stays null, which falls through to launchApp.
                    // Example: an entry ("a", intent) looked up for key "b" leaves contentIntent
                    // null.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(notificationEntry.getFirst(), notificationKey.key)) {
                        LogTag logTag = NapApp.entryPoint;
                        Logger2.v(7, null, null, 6);
                    } else {
                        contentIntent = notificationEntry.getSecond();
                    }
                }
            }
            if (contentIntent == null) {
                pendingIntentHandler.launchApp(notificationKey);
            } else {
                try {
                    NapApp context = pendingIntentHandler.context;
                    ContentIntentFinishedListener contentIntentFinishedListener = new ContentIntentFinishedListener(pendingIntentHandler, notificationKey);
                    // Sends the stored content intent; the listener is given the handler and the
                    // key for when the send finishes.
                    AppUtilsKt.sendPendingIntent((PendingIntent) contentIntent, context, contentIntentFinishedListener);
                } catch (PendingIntent.CanceledException e) {
                    // A cancelled intent falls back to launchApp, the same path taken when no
                    // intent was found.
                    pendingIntentHandler.launchApp(notificationKey);
                }
            }
        }
    }

    @Override
    public final void setEnabled(boolean z) {

        NlsManager nlsManager = IpcServiceConnector.getManager(owner);

        nlsManager.setEnabled(z);
    }

    @Override
    public final void syncState(NotificationState noti) {

        NlsManager nlsManager = IpcServiceConnector.getManager(owner);

        if (noti != null) {

            nlsManager.clientId = false;
            NotificationPendingIntentHandler pendingIntentHandler = nlsManager.pendingIntentHandler;
            long j = noti.timestamp;

            synchronized (pendingIntentHandler) {

                long j2 = pendingIntentHandler.lastId;

                // lastId only moves forward, so a snapshot with an older timestamp leaves it
                // unchanged. Example: lastId 50 with timestamp 40 keeps 50; timestamp 60 sets it
                // to 60.
                if (j2 < j) {
                    pendingIntentHandler.lastId = j;
                }
            }

            // The snapshot is replayed, in this order, through the same setters that the
            // single-field transactions use; the state listener syncs only after all of them.
            nlsManager.setPaused(noti.silent);
            nlsManager.setEnabled(noti.pinned);
            nlsManager.addPendingKeys((List) noti.tags);
            nlsManager.postNotification(noti.rules);
            nlsManager.stateListener.syncFromListener();
        }
    }

    @Override
    public final void addPendingKeys(ArrayList<String> arrayList) {

        if (arrayList == null) {
            return;
        }

        IpcServiceConnector ipcServiceConnector = this.owner;
        NlsManager nlsManager = IpcServiceConnector.getManager(ipcServiceConnector);

        nlsManager.addPendingKeys(arrayList);
    }

    @Override
    public final void cancelKeys(String[] strArr) {

        if (strArr == null) {
            return;
        }

        NlsManager nlsManager = IpcServiceConnector.getManager(owner);
        NotificationDismissHandler dismissHandler = nlsManager.dismissHandler;

        // Under the handler lock, keys go either straight to a live listener or into pendingKeys,
        // so the check and the append cannot interleave with another thread doing the same.
        synchronized (dismissHandler) {

            // An empty reference means no listener is attached at the moment.
            NotificationListener listener = (NotificationListener) dismissHandler.listenerRef.get();

            if (listener != null) {
                listener.cancelNotifications(strArr);
            } else {

                // The keys wait in pendingKeys until a listener is available; duplicates are not
                // filtered here.
                Collection collection = dismissHandler.pendingKeys;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "<this>");
                List<String> keys = Arrays.asList(strArr);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "asList(...)");
                collection.addAll(keys);
            }
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {

        boolean z = false;

        // The token is checked only for call codes in this range, so the descriptor query below
        // works without one. A token that does not match makes enforceInterface throw.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("io.leao.nap.service.ipc.IIpcClientNls");
        }

        switch (i) {
            case 1:

                NotificationState noti;
                // Each nullable payload is preceded by an int, where 0 means null; syncState then
                // ignores the null.
                if (parcel.readInt() != 0) {
                    noti = (NotificationState) NotificationState.CREATOR.createFromParcel(parcel);
                } else {
                    noti = null;
                }
                syncState(noti);
                return true;
            case 2:

                if (parcel.readInt() != 0) {
                    // z starts false, so any non-zero int means true.
                    z = true;
                }

                setPaused(z);
                return true;
            case 3:

                if (parcel.readInt() != 0) {
                    z = true;
                }

                setEnabled(z);

                return true;
            case 4:

                // createStringArrayList can yield null, which addPendingKeys ignores.
                ArrayList<String> keys = parcel.createStringArrayList();

                addPendingKeys(keys);
                return true;
            case 5:

                NotificationRules notificationRules;

                if (parcel.readInt() != 0) {
                    notificationRules = (NotificationRules) NotificationRules.CREATOR.createFromParcel(parcel);
                } else {
                    notificationRules = null;
                }

                postNotification(notificationRules);

                return true;
            case 6:

                int id = parcel.readInt();
                cancelById(id);
                return true;
            case 7:

                NotificationKey key;

                if (parcel.readInt() != 0) {
                    key = (NotificationKey) NotificationKey.CREATOR.createFromParcel(parcel);
                } else {
                    key = null;
                }

                updateNotification(key);
                return true;
            case 8:

                String[] keyArray = parcel.createStringArray();

                cancelKeys(keyArray);
                return true;
            // Descriptor query: writes the interface name into the reply so the caller can
            // identify this binder.
            case 1598968902:

                parcel2.writeString("io.leao.nap.service.ipc.IIpcClientNls");
                return true;
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }

    @Override
    public final void setPaused(boolean paused) {

        IpcServiceConnector ipcServiceConnector = this.owner;
        NlsManager nlsManager = IpcServiceConnector.getManager(ipcServiceConnector);

        nlsManager.setPaused(paused);
    }
}
