package app.transactions;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;

/**
 * Realm transaction that runs a one-argument function on the realm it is executed in.
 */
public final class CallbackTransaction implements Realm.Transaction {
    public final Function1 callback;
    public final int kind;

    public CallbackTransaction(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        callback.invoke(realm);
    }
}
