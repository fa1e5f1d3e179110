// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The listener of a consume or product details request: completes the waiting deferred with the
// answer.
package H0;

import com.android.billingclient.api.ProductDetails;
import java.util.List;
import kotlinx.coroutines.CompletableDeferred;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    private final CompletableDeferred deferred;

    public c_2(CompletableDeferred<?> deferred) {
        this.deferred = deferred;
    }

    /** A consume request ended with this result. */
    public void a(g_2 result) {
        deferred.complete(result);
    }

    /** A product details query ended with this result and these products. */
    public void b(g_2 result, List<ProductDetails> productDetails) {
        deferred.complete(new o_2(result, productDetails));
    }
}
