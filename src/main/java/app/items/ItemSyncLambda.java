/*
 * Kotlin one-argument function that, given a Realm, looks up one Notification2 row by a fixed key
 * through its owner, wraps it in a one-element list and passes it to updateItems. Kind 0 passes
 * true as the flag, and any other kind passes false. A missing row leads to no update.
 */
package app.items;

import app.episodes.Notification2;

import app.helpers2.NapHelpers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import kotlin.Unit;

public final class ItemSyncLambda extends Lambda implements Function1 {
    public final int kind;
    public final ItemListContract owner;
    public final long key;

    public ItemSyncLambda(ItemListContract owner, long key, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Realm realm = (Realm) obj;
                // Throws at once on a null realm argument.
                Intrinsics.checkNotNullParameter(realm, "realm");
                long j = this.key;
                ItemListContract itemListContract = this.owner;
                Notification2 row = itemListContract.getRow(realm, j);
                if (row != null) {
                    // Wrapping the row lets a single item go through the same list-based update
                    // path as a full list.
                    itemListContract.updateItems(NapHelpers.singletonListOf(row), realm, true);
                }
                return Unit.INSTANCE;
            default:
                Realm realm2 = (Realm) obj;
                Intrinsics.checkNotNullParameter(realm2, "realm");
                long j2 = this.key;
                ItemListContract itemListContract2 = this.owner;
                Notification2 row2 = itemListContract2.getRow(realm2, j2);
                if (row2 != null) {
                    // Same as kind 0 except the flag is false.
                    itemListContract2.updateItems(NapHelpers.singletonListOf(row2), realm2, false);
                }
                return Unit.INSTANCE;
        }
    }
}
