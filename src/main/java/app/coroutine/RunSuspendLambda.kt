package app.coroutine

import io.realm.Realm
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs [block] on a realm through the owner's RealmManager.withRealm. It is
 * launched in the owner's scope; the CoroutineScope argument is not kept.
 */
class RunSuspendLambda(
    val owner: InstalledPackageRepository,
    val block: Function1<Realm, Any?>,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until withRealm has run the block and released the realm; a failure of the block
     * is thrown to the launching scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.realmHandler.withRealm(block)
    }
}
