/*
 * Provides a three-argument Kotlin function over a Realm, an ItemList and a sticky flag, and acts
 * only on feeds that are default type and shortcut eligible. It reads the "17____key" ValuePair
 * and the "18____key" IdSetState from the captured intent, using fresh instances when they are
 * absent. It then hands a kind-0 RealmTransactionTask to realm.n, which applies the pair's version
 * and trimmed name to the feed. When sticky is set, a TaskSpec built from the item id and priority
 * is registered. Otherwise, if the service's cacheStore is present, one launcher shortcut for the
 * feed is rebuilt from its display title and icon style and pushed through ShortcutManager on API
 * 25 and above. The icon style and label are then copied onto the pinner's pending ShortcutRequest
 * when its requestId matches the feed.
 */
package app.feed.jobs;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import app.episodes.ItemList;
import app.helpers2.NapHelpers;
import app.notify.util.NotificationUtils;
import app.range.AndroidUtils;
import app.resources.StringResources;
import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutRequest;
import app.shortcuts.ShortcutHelper;
import app.task.TaskSpec;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.feed.FeedMessageService;
import io.realm.Realm;
import io.realm.internal.w_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import state.IdSetState;
import state.ValuePair;

public final class FeedShortcutUpdater extends Lambda implements Function3 {
    public final Intent $intent;
    public final FeedMessageService this$0;

    public FeedShortcutUpdater(Intent intent, FeedMessageService feedMessageService) {
        super(3);
        this.$intent = intent;
        this.this$0 = feedMessageService;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object realmArg, Object feedArg, Object stickyArg) {
        Realm realm = (Realm) realmArg;
        ItemList itemList = (ItemList) feedArg;
        // The third argument must be a non-null Boolean, because unboxing a null throws before any
        // work is done.
        boolean sticky = ((Boolean) stickyArg).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemList, "feed");
        if (itemList.isDefaultType() && itemList.isShortcutEligible()) {
            Intent intent = this.$intent;
            ValuePair parcelableValuePair = (ValuePair) intent.getParcelableExtra("17____key");
            ValuePair valuePair = parcelableValuePair == null ? new ValuePair() : parcelableValuePair;
            IdSetState parcelableIdSetState = (IdSetState) intent.getParcelableExtra("18____key");
            IdSetState idSetState = parcelableIdSetState == null ? new IdSetState() : parcelableIdSetState;
            FeedMessageService feedMessageService = this.this$0;
            // The argument order must match the casts in case 0 of RealmTransactionTask.execute:
            // feed, ValuePair, service, IdSetState, then kind 0.
            realm.n(new RealmTransactionTask(itemList, valuePair, feedMessageService, idSetState, 0));
            if (sticky) {
                AndroidUtils.registerSticky(new TaskSpec(itemList.getItemId(), itemList.getPriority()));
            } else {
                // With no cacheStore, non-sticky feeds get no shortcut refresh at all, and no
                // error is raised.
                ShortcutPinner coroutineHelper = feedMessageService.cacheStore;
                if (coroutineHelper != null) {
                    long itemId = itemList.getItemId();
                    Integer iconStyle = itemList.getIconStyle();
                    NapApp napApp = coroutineHelper.app;
                    String label = NotificationUtils.getDisplayTitle(itemList, napApp);
                    // Builds a one-element list holding the shortcut data for this feed, keyed by
                    // its item id and labelled with its display title.
                    List shortcuts = ShortcutHelper.copyShortcutList(NapHelpers.singletonListOf(StringResources.createShortcutData(napApp, itemId, iconStyle, label)));
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Icons are loaded into the shortcut data only on SDK 29 and below, so on 30
                    // and above the shortcuts go out without that step.
                    if (sdkInt <= 29) {
                        ShortcutHelper.loadIconsForShortcuts(napApp, shortcuts);
                    }
                    // The saver and listeners are only reached when the system accepts the update.
                    update: {
                        // ShortcutManager is used only from API 25, so on older devices control
                        // falls straight through to the saver and listener steps.
                        if (sdkInt >= 25) {
                            ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>();
                            for (app.shortcuts.ShortcutInfo shortcut : (List<app.shortcuts.ShortcutInfo>) shortcuts) {
                                shortcutInfos.add(shortcut.toShortcutInfo());
                            }
                            // A false return from updateShortcuts skips the saver and listener
                            // steps. It does not skip the ShortcutRequest update after the block.
                            if (!napApp.getSystemService(ShortcutManager.class).updateShortcuts(shortcutInfos)) {
                                break update;
                            }
                        }
                        ShortcutHelper.getShortcutInfoCompatSaver(napApp);
                        Iterator iterator = ShortcutHelper.getShortcutListeners(napApp).iterator();
                        if (iterator.hasNext()) {
                            throw w_2.b(iterator);
                        }
                    }
                    ShortcutRequest shortcutRequest = coroutineHelper.state;
                    // This runs whether or not the system accepted the update. For example, a
                    // pending request with requestId 42, for item 42, takes that feed's icon style
                    // as its payload and its label as its shortcutId, and a request for another id
                    // is left unchanged.
                    if (shortcutRequest.requestId == itemId) {
                        shortcutRequest.payload = iconStyle;
                        shortcutRequest.shortcutId = label;
                    }
                }
            }
        }
        // Unit is returned on every path, including feeds that fail the eligibility check.
        return kotlin.Unit.INSTANCE;
    }
}
