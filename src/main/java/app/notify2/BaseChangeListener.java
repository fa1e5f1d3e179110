/*
 * Adapts Realm's ordered-collection change callback to one abstract hook: onChange casts the
 * change set to OsCollectionChangeSet, wraps it in a DialogWrapper and passes it with the
 * collection to a.
 */
package app.notify2;

import app.api.call.DialogWrapper;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.internal.OsCollectionChangeSet;

/**
 Common base of the Realm collection change listeners.
*/
public abstract class BaseChangeListener implements OrderedRealmCollectionChangeListener {
    public abstract void a(Object collection, DialogWrapper changes);

    @Override
    public void onChange(Object collection, OrderedCollectionChangeSet changeSet) {
        a(collection, new DialogWrapper((OsCollectionChangeSet) changeSet));
    }
}
