package app.rules.store;

import app.episodes.ExpiryState;

import io.realm.Realm;

/**
 * Stores the highest pending-intent number as the expiry mark: content intents numbered up to it
 * belong to a listener process that is gone. ConfigurationSyncAction runs it with kind 0.
 */
public final class ExpiryStateTransaction implements Realm.Transaction {
    public final int kind;
    public final long value;
    public final ExpiryState expiryState;

    public ExpiryStateTransaction(int kind, long value, ExpiryState expiryState) {
        this.kind = kind;
        this.value = value;
        this.expiryState = expiryState;
    }

    @Override
    public void execute(Realm realm) {
        expiryState.setExpiryTime(value);
    }
}
