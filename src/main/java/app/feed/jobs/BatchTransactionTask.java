package app.feed.jobs;

import app.notification5.NotificationEntry;
import app.rules.store.RuleRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saves each notification entry through RuleRepository.saveRule in one transaction, with the
 * group keys by notification key (SbnoSyncAction runs it with kind 2).
 */
public final class BatchTransactionTask implements Realm.Transaction {
    public final ArrayList entries;
    public final RuleRepository ruleRepository;
    public final HashMap groupKeys;
    public final int kind;

    public BatchTransactionTask(ArrayList entries, RuleRepository ruleRepository, HashMap groupKeys, int kind) {
        this.entries = entries;
        this.ruleRepository = ruleRepository;
        this.groupKeys = groupKeys;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        for (Object entry : entries) {
            RuleRepository.saveRule(ruleRepository, realm, (NotificationEntry) entry, groupKeys);
        }
    }
}
