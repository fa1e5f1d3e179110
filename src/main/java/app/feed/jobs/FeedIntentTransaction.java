/*
 * Wraps three feed-intent actions as two-argument Kotlin functions over a Realm and an ItemList,
 * with kind choosing the action. Kind 0 acts only on feeds that are default type and shortcut
 * eligible: it hands a FeedStateTransaction carrying the "18____key" IdSetState to realm.n. Kind 1
 * hands a FeedSyncTransaction with the "8____key" boolean to realm.n. It then reports to
 * AppHelpers.updateSnoozeStats whether the feed had a target before that call and after it. Any
 * other kind hands a FeedValueTransaction with the "5____key" int to realm.n.
 */
package app.feed.jobs;

import android.content.Intent;
import android.content.SharedPreferences;

import app.episodes.ItemList;
import app.helpers.AppHelpers;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.realm.Realm;

import state.IdSetState;

import kotlin.Unit;

public final class FeedIntentTransaction extends Lambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value, such as 2
     * or 7, takes the default branch.
     */
    public final int kind;
    public final Intent intent;
    public final FeedMessageService service;

    public FeedIntentTransaction(Intent intent, FeedMessageService feedMessageService, int kind) {
        // Lambda receives the function arity, and 2 matches the realm and feed arguments that
        // invoke casts.
        super(2);
        this.kind = kind;
        this.intent = intent;
        this.service = feedMessageService;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object realmArg, Object feedArg) {
        int kind = this.kind;
        FeedMessageService feedMessageService = this.service;
        Intent intent = this.intent;
        switch (kind) {
            case 0:
                Realm realm = (Realm) realmArg;
                ItemList itemList = (ItemList) feedArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemList, "feed");
                if (itemList.isDefaultType() && itemList.isShortcutEligible()) {
                    IdSetState parcelableIdSetState = (IdSetState) intent.getParcelableExtra("18____key");
                    // A missing extra becomes a fresh IdSetState, so FeedStateTransaction never
                    // receives null.
                    IdSetState idSetState = parcelableIdSetState == null ? new IdSetState() : parcelableIdSetState;
                    realm.n(new FeedStateTransaction(feedMessageService, itemList, idSetState, 0));
                }
                return Unit.INSTANCE;
            case 1:
                Realm toggleRealm = (Realm) realmArg;
                ItemList toggleFeed = (ItemList) feedArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toggleRealm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toggleFeed, "feed");
                boolean booleanExtra = intent.getBooleanExtra("8____key", false);
                // This is read before realm.n so that it can be compared with the target read
                // afterwards for the snooze stats.
                boolean hadTarget = toggleFeed.getTarget() != null;
                toggleRealm.n(new FeedSyncTransaction(feedMessageService, toggleFeed, booleanExtra, 0));
                SharedPreferences sharedPreferences = feedMessageService.preferences;
                // When preferences was never set, the Kotlin intrinsic throws
                // UninitializedPropertyAccessException, and the stats are not updated.
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                AppHelpers.updateSnoozeStats(feedMessageService, sharedPreferences, hadTarget, toggleFeed.getTarget() != null, 0L, 0L, false);
                return Unit.INSTANCE;
            default:
                Realm valueRealm = (Realm) realmArg;
                ItemList valueFeed = (ItemList) feedArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueRealm, "realm");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueFeed, "feed");
                // An absent extra gives 0, and that 0 is passed on to FeedValueTransaction.
                int intExtra = intent.getIntExtra("5____key", 0);
                valueRealm.n(new FeedValueTransaction(feedMessageService, valueFeed, intExtra, 0));
                return Unit.INSTANCE;
        }
    }
}
