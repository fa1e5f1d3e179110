package app.coroutine

import app.continuation.ResultContinuation
import app.flow.FlowProvider
import app.helpers2.NapHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class RunSuspendLambda(
    val owner: InstalledPackageRepository,
    val block: Function1<Continuation<Any?>, Any?>,
    completion: Continuation<Any?>
) : ResultContinuation(2, completion), Function2<FlowProvider, Continuation<Unit>, Any?> {

    // 0 before the first run, 1 once the realm call has been started
    var label = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return RunSuspendLambda(owner, block, completion)
    }

    /**
     * Each call runs on a fresh instance starting at label 0. The FlowProvider argument is not
     * kept.
     */
    override fun invoke(p1: FlowProvider, p2: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(p2 as Continuation<Any?>, p1) as RunSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * State machine: label 0 starts the realm call, label 1 means a resume after suspension, where
     * the result is only checked for failure. Any other label is an error.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            NapHelpers.throwIfFailed(result)
        } else {
            NapHelpers.throwIfFailed(result)
            label = 1
            // Label is set first so that a resume lands in the label 1 branch. If withRealm
            // suspends, the marker is passed up unchanged.
            val suspended = owner.realmHandler.withRealm(block, this)
            if (suspended === COROUTINE_SUSPENDED) return suspended
        }
        return Unit
    }
}
