package app.viewmodel3;

import android.util.SparseArray;

import app.compat.TextUtilsKt;
import app.episodes.Episode;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import state.ClickedIds;

/**
 * The results cache of a RealmViewModel: d holds, per checked choice id of the search dialog, the
 * napplications that choice lists; e_2 is the ClickedIds state they were queried for
 * (NapStateCoroutine drops the entries a new state makes stale).
 */
public final class n_2 {
    public Object d;
    public Object e_2;

    /**
     * The napplications for the checked choice, queried once and then kept: choice_1 the clicked
     * ones, choice_2 the installed ones, choice_pin those whose name holds the typed label (none
     * while the label is empty), any other choice all of them; each sorted by name. A query made
     * before the first state arrives (the duration collector can run first) is not kept, since
     * NapStateCoroutine drops only what a new state flags as stale.
     */
    public RealmResults y(Realm realm, int choice) {
        SparseArray cache = (SparseArray) d;
        RealmResults results = (RealmResults) cache.get(choice);
        if (results != null) {
            return results;
        }
        ClickedIds state = (ClickedIds) e_2;
        RealmQuery query = realm.q(Episode.class);
        if (choice == 2131296391) {
            query.n("id", state != null ? (Long[]) state.clickedIds.toArray(new Long[0]) : new Long[0]);
        } else if (choice == 2131296392) {
            query.h("isInstalled", Boolean.TRUE);
        } else if (choice == 2131296396) {
            String label = state != null ? state.label : null;
            if (label == null || label.length() == 0) {
                query.a();
            } else {
                query.d("nameBasic", TextUtilsKt.normalizeSearchKey(label));
            }
        }
        query.t("nameBasic");
        results = query.k();
        if (state != null) {
            cache.put(choice, results);
        }
        return results;
    }
}
