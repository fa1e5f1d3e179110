/*
 * Function1 that CheckboxFragment hands to its RealmManager: invoked with a Realm, it looks up the
 * record for the captured item id through AppHelpers and, when one is found, applies it against
 * the captured context; a null record is skipped. Every call returns Unit.
 */
package app.ui2;

import app.episodes.ItemList;
import app.helpers.AppHelpers;
import app.resources.StringResources;
import io.realm.Realm;

public final class RealmLookupAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final long itemId;
    public final android.content.ContextWrapper hostActivity;
    public final CheckboxFragment fragment;

    public RealmLookupAction(CheckboxFragment checkboxFragment, long itemId, android.content.ContextWrapper localHostActivity) {
        super(1);
        fragment = checkboxFragment;
        this.itemId = itemId;
        hostActivity = localHostActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        Realm realm = (Realm) p1;
        ItemList item = AppHelpers.lookupRecord(fragment, realm, itemId);
        if (item != null) {
            StringResources.applyItem(item, hostActivity, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
