/*
 * Holds the notifier, the configuration manager, the rule repository, the context holder and a
 * Realm holder in final fields so that nap-notification code can reach them through one object. It
 * has no behaviour of its own, and its constructor null-checks each argument in the order given.
 */
package app.rules.store;

import app.notification.NapNotifier;

import app.data.RealmHolder;

import kotlin.jvm.internal.Intrinsics;

public final class NapNotificationCoordinator {
    public final ConfigurationManager configurationManager;
    public final NapNotifier notifierMain;
    public final RuleRepository sbnoEventSaver;
    public final NapContextHolder interruptionModeEnsurer;
    public final RealmHolder pendingIntentInvalidator;

    /**
     * A null argument fails with an exception naming the label given to checkNotNullParameter; for
     * example, a null RuleRepository is reported as sbnoEventSaver.
     */
    public NapNotificationCoordinator(NapNotifier napNotifier, ConfigurationManager configurationMainManager, RuleRepository ruleRepository, NapContextHolder napContextHolder, RealmHolder realmHolder) {
        Intrinsics.checkNotNullParameter(napNotifier, "notifierMain");
        Intrinsics.checkNotNullParameter(configurationMainManager, "configurationMainManager");
        Intrinsics.checkNotNullParameter(ruleRepository, "sbnoEventSaver");
        Intrinsics.checkNotNullParameter(napContextHolder, "napInterruptionModeEnsurer");
        Intrinsics.checkNotNullParameter(realmHolder, "natificationPendingIntentInvalidator");
        this.notifierMain = napNotifier;
        this.configurationManager = configurationMainManager;
        this.sbnoEventSaver = ruleRepository;
        this.interruptionModeEnsurer = napContextHolder;
        this.pendingIntentInvalidator = realmHolder;
    }
}
