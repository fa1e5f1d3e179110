/*
 * Realm-bound Kotlin function of arity one that dismisses notifications and always returns Unit.
 * In mode 0, target is read as an item id. In any other mode, target is passed as a lookup key to
 * NapHelpers.findNotificationFor.
 */
package app.ui2;

import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.dialog2.HintMessageDialogFragment;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.shortcuts.ShortcutHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Function run with a realm. Mode 0 dismisses every notification of an item for
 * SettingsFragment, and any other mode dismisses one notification for SecondarySettingsFragment.
 * The owner must be of the matching type, or the cast fails.
 */
public final class RealmUpdateFunction extends Lambda implements Function1 {
    public final int mode;
    public final HintMessageDialogFragment owner;
    /**
     * Item id in mode 0, where -1 means no item; lookup key in other modes.
     */
    public final long target;

    public RealmUpdateFunction(HintMessageDialogFragment fragment, long target, int mode) {
        // Arity 1: invoke takes the Realm as its single argument.
        super(1);
        this.mode = mode;
        this.owner = fragment;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Realm realm = (Realm) obj;
                SettingsFragment fragment = (SettingsFragment) this.owner;
                Notification2 validError = null;
                long id = this.target;
                // An id of -1 skips the lookup, so nothing is dismissed.
                SnoozeState item = id != -1L ? ShortcutHelper.getItem(realm, id) : null;
                if (item != null) {
                    RealmList notifications = item.getNotifications();
                    OrderedRealmCollectionSnapshot list;
                    if (notifications != null) {
                        // Loops over the result of notifications.m(), an
                        // OrderedRealmCollectionSnapshot, which does not change while the loop
                        // dismisses entries. A null notifications list skips the loop.
                        list = notifications.m();
                    } else {
                        list = null;
                    }
                    // Message and error are read before the loop and dismissed after it, so the
                    // order is list entries, then message, then error.
                    Notification2 message = item.getMessage();
                    Notification2 error = item.getError();
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            RealmObject s0 = (RealmObject) it.next();
                            // Each entry, and later the message and the error, is dismissed only
                            // when RealmObject.y returns true for it.
                            if (io.realm.RealmObject.y(s0)) {
                                AppUtils.dismissNotification(fragment, (Notification2) s0);
                            }
                        }
                    }
                    if (message == null || !io.realm.RealmObject.y(message)) {
                        message = null;
                    }
                    if (message != null) {
                        AppUtils.dismissNotification(fragment, message);
                    }
                    if (error != null && io.realm.RealmObject.y(error)) {
                        validError = error;
                    }
                    if (validError != null) {
                        AppUtils.dismissNotification(fragment, validError);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Realm realm2 = (Realm) obj;
                SecondarySettingsFragment fragment2 = (SecondarySettingsFragment) this.owner;
                // When the lookup finds nothing, nothing is dismissed.
                Notification2 notification = NapHelpers.findNotificationFor(fragment2, realm2, this.target);
                if (notification != null) {
                    AppUtils.dismissNotification(fragment2, notification);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
