/*
 * FilteredSessionListener passes this function to NapNotifier.updateNotification. It edits
 * NotificationSettings from the latest results size and the insertion and deletion range counts.
 */
package app.notify2;

import app.notification.NotificationSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.realm.RealmResults;

import kotlin.Unit;

public final class NapSessionUpdater extends Lambda implements Function1 {
    public final RealmResults realm;
    public final int insertionCount;
    public final int deletionCount;

    public NapSessionUpdater(RealmResults realm, int insertionCount, int deletionCount) {
        super(1);
        this.realm = realm;
        this.insertionCount = insertionCount;
        this.deletionCount = deletionCount;
    }

    @Override
    public final Object invoke(Object object) {
        NotificationSettings notification = (NotificationSettings) object;
        Intrinsics.checkNotNullParameter(notification, "$this$updateNapSessionNotification");
        // The assignment stores the results size as napDurationMinutes before comparing. Size 2
        // with 3 insertion ranges resets napRepeatCount and enables vibration. Size 5 with 1
        // range, repeat count 2 and a deletion disables vibration. Any other case leaves both
        // flags unchanged.
        if ((notification.napDurationMinutes = this.realm.size()) <= this.insertionCount) {
            notification.napRepeatCount = 0;
            notification.vibrateEnabled = true;
        } else if (notification.napRepeatCount > 0 && this.deletionCount > 0) {
            notification.vibrateEnabled = false;
        }
        return Unit.INSTANCE;
    }
}
