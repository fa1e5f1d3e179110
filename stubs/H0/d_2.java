// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The listener of an acknowledge request: completes the waiting deferred with the answer.
package H0;

import kotlinx.coroutines.CompletableDeferred;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    private final CompletableDeferred deferred;

    public d_2(CompletableDeferred<?> deferred) {
        this.deferred = deferred;
    }

    public void a(g_2 result, String purchaseToken) {
        deferred.complete(new i_2(result, purchaseToken));
    }
}
