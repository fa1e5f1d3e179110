/*
 * Callback that takes a Notification2 and acts on it for the owning sheet fragment, choosing the
 * branch by kind. Kind 0 passes the notification and the owner's request sender to
 * AppHelpers.sendSnoozeRequest. Kinds 1 and 2 build an ItemSyncLambda from the owner and the
 * notification id, with a last argument of 0 or 1, and launch it through the owner's RealmManager.
 * Any other kind wraps the notification in a one-element list and sends that request. Branches
 * that send need owner.realmRemoteActionHandler to be set before invoke runs.
 */
package app.ui2;

import java.util.List;

import app.episodes.Notification2;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.items.ItemSyncLambda;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.session.RealmManager;
import app.remote.RequestSender;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedActionHandler extends Lambda implements Function1 {

    /**
     * 0, 1 and 2 select their own cases, and every other value takes the default branch.
     */
    public final int kind;
    public final NapSheetFragment owner;

    public FeedActionHandler(NapSheetFragment owner, int kind) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes exactly one argument.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                Notification2 sbna = (Notification2) p1;
                // Throws if the notification is null, before the sender is touched.
                Intrinsics.checkNotNullParameter(sbna, "sbna");
                RequestSender requestSender = this.owner.realmRemoteActionHandler;
                if (requestSender != null) {
                    AppHelpers.sendSnoozeRequest(sbna, requestSender);
                    return Unit.INSTANCE;
                }
                // Reached only when realmRemoteActionHandler is still null. It throws, so no
                // request is sent and Unit is not returned.
                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
                
            case 1:
                Notification2 sbna2 = (Notification2) p1;
                Intrinsics.checkNotNullParameter(sbna2, "sbna");
                NapSheetFragment owner = this.owner;
                owner.getClass();
                // Only the notification id is passed on, not the notification object itself.
                long notificationId = sbna2.getNotificationId();
                RealmManager realmManager = owner.getItemAdapter();
                ItemSyncLambda lambda = new ItemSyncLambda(owner, notificationId, 0);
                // The item-sync lambda is wrapped in a RealmActionLambda and run through the
                // manager's launchWithRealm.
                realmManager.launchWithRealm(new RealmActionLambda(lambda));
                return Unit.INSTANCE;
                
            case 2:
                Notification2 sbna3 = (Notification2) p1;
                Intrinsics.checkNotNullParameter(sbna3, "sbna");
                NapSheetFragment owner2 = this.owner;
                owner2.getClass();
                long notificationId2 = sbna3.getNotificationId();
                RealmManager realmManager2 = owner2.getItemAdapter();
                // Same path as kind 1, except the last ItemSyncLambda argument is 1 instead of 0.
                ItemSyncLambda lambda2 = new ItemSyncLambda(owner2, notificationId2, 1);
                realmManager2.launchWithRealm(new RealmActionLambda(lambda2));
                return Unit.INSTANCE;
                
            default:
                Notification2 sbna4 = (Notification2) p1;
                Intrinsics.checkNotNullParameter(sbna4, "sbna");
                RequestSender requestSender2 = this.owner.realmRemoteActionHandler;
                if (requestSender2 != null) {
                    // The single notification becomes a one-element list, so wrapRequest always
                    // receives a list.
                    List list = NapHelpers.singletonListOf(sbna4);
                    Object request = RequestSender.wrapRequest(list);
                    requestSender2.send(request);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
        }
    }
}
