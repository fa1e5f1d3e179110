/*
 * Kotlin one-argument function that, given a Realm, loads an object by a fixed key through its
 * owner screen and passes that object's list to the owner's updateItems. The kind chosen at
 * construction only picks the boolean handed on: 0 passes true, and any other value passes false.
 * When the loaded object or its list is null, no update is made and the function still returns
 * Unit.
 */
package app.items;

import app.episodes.SnoozeState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import kotlin.Unit;

import java.util.List;

public final class ItemListSyncLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; both branches are the same except for the flag given to
     * updateItems.
     */
    public final int kind;
    public final ItemListScreen owner;
    public final long key;

    public ItemListSyncLambda(ItemListScreen owner, long key, int kind) {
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
                // Throws at once if invoked with a null realm, before any lookup.
                Intrinsics.checkNotNullParameter(realm, "realm");
                long j = this.key;
                ItemListScreen itemListScreen = this.owner;
                SnoozeState snoozeState = itemListScreen.loadObject(realm, j);
                if (snoozeState != null) {
                    List list = snoozeState.getList();
                    if (list != null) {
                        // The list is passed together with the same realm it was loaded from.
                        itemListScreen.updateItems(list, realm, true);
                    }
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here.
            default:
                Realm realm2 = (Realm) obj;
                Intrinsics.checkNotNullParameter(realm2, "realm");
                long j2 = this.key;
                ItemListScreen itemListScreen2 = this.owner;
                SnoozeState snoozeState2 = itemListScreen2.loadObject(realm2, j2);
                if (snoozeState2 != null) {
                    List list2 = snoozeState2.getList();
                    if (list2 != null) {
                        // Same update as kind 0, but with the flag false.
                        itemListScreen2.updateItems(list2, realm2, false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
