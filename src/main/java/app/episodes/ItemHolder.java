/*
 * Realm object pairing one ItemList with a list of its items. ItemList.getItems finds this holder
 * by the item's id and returns its list.
 */
package app.episodes;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ItemHolder extends RealmObject {
    public ItemList item;
    public RealmList list;

    public ItemHolder() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ItemList getItem() {
        return this.item;
    }

    public RealmList getList() {
        return this.list;
    }
}
