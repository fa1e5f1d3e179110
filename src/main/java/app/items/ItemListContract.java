/*
 * Interface for a component that combines row lookup, notification sourcing and collection writing
 * with access to a RealmManager, showing a fragment for a notification, and list updates.
 */
package app.items;

import androidx.fragment.app.FragmentManager;

import app.episodes.Notification2;

import app.helpers2.CollectionWriter;
import app.helpers2.RowLookup;

import app.nap.session.RealmManager;

import app.notify.util.NotificationSource;

import io.realm.Realm;

import java.util.List;

public interface ItemListContract extends RowLookup, NotificationSource, CollectionWriter {
    RealmManager getItemAdapter();

    void showFragment(Notification2 notification2, FragmentManager fragmentManager, long j);

    /**
     * The sync lambdas call this with a list and the realm it was read from.
     */
    void updateItems(List list, Realm realm, boolean z);
}
