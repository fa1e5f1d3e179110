/*
 * Update block for NapNotifier.updateNotification that adds one to napRepeatCount; the shared
 * INSTANCE can be reused because the block holds no state.
 */
package app.rules.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notification.NotificationSettings;

public final class NapSessionCounterIncrement extends Lambda implements Function1 {
    public static final NapSessionCounterIncrement INSTANCE = new NapSessionCounterIncrement(1);

    public NapSessionCounterIncrement(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationSettings notificationSettings = (NotificationSettings) obj;
        Intrinsics.checkNotNullParameter(notificationSettings, "$this$updateNapSessionNotification");
        // Passed to updateNotification, this always counts as a change. For example, 2 becomes 3,
        // 3 is written under "14_key", and the repeat plural for 3 is chosen when the notification
        // is enabled with a positive duration.
        notificationSettings.napRepeatCount++;
        return Unit.INSTANCE;
    }
}
