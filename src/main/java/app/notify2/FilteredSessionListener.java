/*
 * Reacts to changes in a Realm results set of ScheduleLink rows. When rows were inserted or
 * deleted, it builds notification rules from the filter settings and the current results, updates
 * the nap session notification through NapSessionUpdater, and hands the rules to the IPC connector
 * with action code 13. When the change set has no insertion or deletion ranges, it sends the
 * largest link kind among links whose first item list has a folder. A wrapper whose value is 1
 * causes no work at all.
 */
package app.notify2;

import app.api.call.DialogWrapper;

import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.ScheduleLink;

import app.resources.StringResources;

import app.ipc.IpcInvokeFunction;
import app.ipc.NlsIpcConnector;

import app.nap.realmtasks.RealmActionLambda;

import app.notification.NapNotifier;

import app.notification5.NotificationRules;

import app.settings.FilterSettingsCache;

import app.view3.ViewHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import io.realm.OrderedCollectionChangeSet;
import io.realm.internal.OsCollectionChangeSet;
import io.realm.RealmResults;

public final class FilteredSessionListener extends BaseChangeListener {
    public final NlsIpcConnector ipcClient;
    public final FilterSettingsCache filterData;
    public final NapNotifier notifier;

    public FilteredSessionListener(NlsIpcConnector ipcClientMain, FilterSettingsCache filterDataManager, NapNotifier notifierMain) {
        Intrinsics.checkNotNullParameter(ipcClientMain, "ipcClientMain");
        Intrinsics.checkNotNullParameter(filterDataManager, "filterDataManager");
        Intrinsics.checkNotNullParameter(notifierMain, "notifierMain");
        this.ipcClient = ipcClientMain;
        this.filterData = filterDataManager;
        this.notifier = notifierMain;
    }

    @Override
    public final void a(Object object, DialogWrapper wrapper) {
        RealmResults realm = (RealmResults) object;

        // A wrapper value of 1 returns without reading the change set; IpcSessionListener makes
        // the same check.
        if (wrapper.value != 1) {
            OrderedCollectionChangeSet changeSet = (OsCollectionChangeSet) wrapper.wrapped;
            // These count ranges, not rows: inserting rows 2 to 4 as one block gives an
            // insertionCount of 1.
            int insertionCount = changeSet.getInsertionRanges().length;
            int deletionCount = changeSet.getDeletionRanges().length;
            NlsIpcConnector ipc = this.ipcClient;

            if (insertionCount > 0 || deletionCount > 0) {
                // build the filter data from the current results
                NotificationRules itemList = ViewHelper.collectFilterRules(this.filterData, realm);
                // update the nap session notification
                this.notifier.updateNotification(new NapSessionUpdater(realm, insertionCount, deletionCount));
                // send the filter data to the client
                ipc.getClass();
                // The notification update above runs before the rules are handed to the connector.
                ipc.runIfConnected(new RealmActionLambda(13, itemList));
            } else {
                // nothing inserted or deleted: send the highest kind among the links
                // whose item list has a folder
                int maxKind = 0;
                // maxKind starts at 0, so empty results, or no link with a folder, send 0, and
                // kinds at or below 0 never replace it; folder-bearing links of kinds 3 and 5 send
                // 5.
                Iterator itemIter = realm.iterator();
                while (itemIter.hasNext()) {
                    ScheduleLink link = (ScheduleLink) itemIter.next();
                    RealmResults itemListRef = link.getItemList();
                    // Only the first entry of the link's item list is checked; a null list skips
                    // straight to a null folder.
                    ItemList itemListV = itemListRef != null ? (ItemList) StringResources.firstOrNull(itemListRef) : null; // get its parent list
                    AppGroup folder = itemListV != null ? itemListV.getFolder() : null;    // and the parent folder
                    if (folder != null) {
                        if (maxKind < link.getKind()) {
                            maxKind = link.getKind();
                        }
                    }
                }
                ipc.getClass();
                ipc.runIfConnected(new IpcInvokeFunction(maxKind, 0));
            }
        }
    }
}
