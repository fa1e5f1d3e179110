package app.db;

import android.content.Context;

import app.episodes.ExpiryState;
import app.episodes.SyncState;
import app.episodes.TimeSlot;

import io.realm.Realm;

/**
 * The realm configuration's initial data (ComponentProvider sets it as the builder's j): runs once, when the realm
 * is first created, and writes the single ExpiryState, SyncState and TimeSlot rows that their readers
 * (ConfigurationSyncAction, RuleRepository.finish, InstalledPackageRepository, TransactionLambda) expect to find.
 */
public final class InitialRealmData implements Realm.Transaction {
    public final Context context;

    public InitialRealmData(Context context) {
        this.context = context;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(new ExpiryState());
        realm.copyToRealm(new SyncState());
        realm.copyToRealm(new TimeSlot());
    }
}
