// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A buy-intent request with extra parameters. There is no service to run it on: run anyway, it
// answers with the client's connection result and no intent.
package H0;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class z_2 implements Callable<Object> {
    private final b client;

    public z_2(b client, int apiVersion, String productId, String productType, f_2 params, Bundle extras) {
        this.client = client;
    }

    static Bundle answer(g_2 result) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", result.b);
        bundle.putString("DEBUG_MESSAGE", result.c);
        return bundle;
    }

    @Override
    public Object call() {
        return answer(client.e());
    }
}
