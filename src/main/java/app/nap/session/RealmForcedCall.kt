package app.nap.session

import io.realm.Realm
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class RealmForcedCall(
    private val manager: RealmManager,
    private val immediate: Boolean,
    private val body: Boolean,
    private val callback: (Realm) -> Unit,
) : Function2<Any?, Continuation<*>, Any?> {
    /** The form NapApp builds it in, as the coroutine body of a launch (completion null). */
    constructor(manager: RealmManager, immediate: Boolean, body: Boolean, callback: (Realm) -> Unit,
                completion: Continuation<*>?) : this(manager, immediate, body, callback)

    /** Runs as a launched coroutine's body: the scope is not used. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Continuation<*>): Any? =
        (suspend { this@RealmForcedCall.invoke() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    /**
     * Goes through withRealm, so the call shares the first-open lock and the compaction check.
     */
    suspend operator fun invoke() {
        manager.withRealm(RealmUpdateLambda(manager, immediate, body, callback))
    }
}
