/*
 * Single-argument block whose variant picks the target. Variants 0 and 1 set enabled or
 * showInNotifications on NotificationSettings for NapNotifier.updateNotification; variants 2 and 3
 * call setPaused or setEnabled on an IIpcClientNls with the stored boolean.
 */
package app.rules.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notification.NotificationSettings;

import app.ipc.IIpcClientNls;

public final class SettingsUpdateAction extends Lambda implements Function1 {
    public final int variant;
    public final boolean value;

    /**
     * The caller must pair the variant with the right argument type: variants 0 and 1 cast to
     * NotificationSettings, all others cast to IIpcClientNls, and a mismatch throws
     * ClassCastException.
     */
    public SettingsUpdateAction(int i, boolean z) {
        super(1);
        this.variant = i;
        this.value = z;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = this.value;
        switch (this.variant) {
            case 0:
                NotificationSettings notificationSettings = (NotificationSettings) obj;
                Intrinsics.checkNotNullParameter(notificationSettings, "$this$updateNapSessionNotification");
                // Neither of these two fields is written to preferences by updateNotification, but
                // a change still triggers a rebuild; for example, setting enabled to false takes
                // the startLoad branch.
                notificationSettings.enabled = z;
                return Unit.INSTANCE;
            case 1:
                NotificationSettings notificationSettings2 = (NotificationSettings) obj;
                Intrinsics.checkNotNullParameter(notificationSettings2, "$this$updateNapSessionNotification");
                notificationSettings2.showInNotifications = z;
                return Unit.INSTANCE;
            case 2:
                IIpcClientNls ipcClient = (IIpcClientNls) obj;
                Intrinsics.checkNotNullParameter(ipcClient, "$this$runOnIpcClientNls");
                ipcClient.setPaused(z);
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 reaches setEnabled.
            default:
                IIpcClientNls ipcClient2 = (IIpcClientNls) obj;
                Intrinsics.checkNotNullParameter(ipcClient2, "$this$runOnIpcClientNls");
                ipcClient2.setEnabled(z);
                return Unit.INSTANCE;
        }
    }
}
