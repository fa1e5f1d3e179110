// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The answer to a product details query: its result and the products found.
package H0;

import com.android.billingclient.api.ProductDetails;
import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    public final g_2 a;
    public final ArrayList<ProductDetails> b;

    public o_2(g_2 result, List<ProductDetails> productDetails) {
        this.a = result;
        this.b = new ArrayList<>(productDetails);
    }
}
