package app.nap.session

import io.realm.Realm

class RealmForcedCall(
    private val manager: RealmManager,
    private val immediate: Boolean,
    private val body: Boolean,
    private val callback: (Realm) -> Unit,
) {
    /**
     * Goes through withRealm, so the call shares the first-open lock and the compaction check.
     */
    suspend operator fun invoke() {
        manager.withRealm(RealmUpdateLambda(manager, immediate, body, callback))
    }
}
