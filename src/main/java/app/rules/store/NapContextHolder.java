/*
 * Pairs the application context with the Realm manager; PendingNotificationRescheduler uses the
 * context to start NapMessageService.
 */
package app.rules.store;

import io.leao.nap.NapApp;

import app.nap.session.RealmManager;

import kotlin.jvm.internal.Intrinsics;

public final class NapContextHolder {
    public final NapApp context;
    public final RealmManager realmHandler;

    public NapContextHolder(NapApp napApp, RealmManager realmManager) {
        Intrinsics.checkNotNullParameter(napApp, "context");
        Intrinsics.checkNotNullParameter(realmManager, "realmHandler");
        this.context = napApp;
        this.realmHandler = realmManager;
    }
}
