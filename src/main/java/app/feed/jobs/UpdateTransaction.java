package app.feed.jobs;

import app.coroutine.InstalledPackageRepository;
import app.episodes.ColorTheme;
import app.episodes.Episode;
import app.helpers.AppHelpers;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Replaces one stored package record with an updated copy, the single-record form of
 * RealmTransactionTask kind 2: the stored record's old themes are deleted, then the copy, which
 * keeps the stored key, is written over it.
 */
public final class UpdateTransaction implements Realm.Transaction {
    public final Object target;
    public final Object owner;
    public final Object payload;
    public final int kind;

    public UpdateTransaction(Object target, Object owner, Object payload, int kind) {
        this.target = target;
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        Episode stored = (Episode) this.target;
        InstalledPackageRepository repository = (InstalledPackageRepository) this.owner;
        ColorTheme[] themes = {stored.getLowerRank(), stored.getUpperRank()};
        for (ColorTheme theme : themes) {
            if (theme != null && RealmObject.isValid(theme)) {
                theme.deleteFromRealm();
            }
        }
        AppHelpers.copyToRealmSafe(repository, realm, (Episode) this.payload);
    }
}
