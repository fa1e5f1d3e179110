/*
 * For each Realm results change that inserted or deleted rows, converts the results with
 * NotificationUtils.toItemList and hands the list to the IPC connector with action code 12.
 * Modification-only change sets send nothing, and neither do wrappers whose value is 1.
 */
package app.notify2;

import app.api.call.DialogWrapper;

import app.ipc.NlsIpcConnector;

import app.nap.realmtasks.RealmActionLambda;

import app.notify.util.NotificationUtils;

import kotlin.jvm.internal.Intrinsics;

import io.realm.OrderedCollectionChangeSet;
import io.realm.internal.OsCollectionChangeSet;
import io.realm.RealmResults;

import java.util.ArrayList;

public final class IpcSessionListener extends BaseChangeListener {
    public final NlsIpcConnector ipcClient;

    public IpcSessionListener(NlsIpcConnector ipcClientMain) {
        Intrinsics.checkNotNullParameter(ipcClientMain, "ipcClientMain");
        this.ipcClient = ipcClientMain;
    }

    @Override
    public final void a(Object object, DialogWrapper changes) {
        RealmResults realm = (RealmResults) object;

        if (changes.value == 1) return;
        OrderedCollectionChangeSet set = (OsCollectionChangeSet) changes.wrapped;
        // Both range arrays must be empty to return, so a single insertion or deletion range is
        // enough to send the whole list.
        if (set.getDeletionRanges().length == 0 && set.getInsertionRanges().length == 0) return;
        ArrayList dataList = NotificationUtils.toItemList(realm);
        NlsIpcConnector ipc = this.ipcClient;
        ipc.getClass();
        ipc.runIfConnected(new RealmActionLambda(12, dataList));
    }
}
