// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A request for the billing service (product details 0, acknowledge 1, consume 2, buy intent 3).
// There is no service to run it on: run anyway, it answers with the client's connection result.
package H0;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class y_2 implements Callable<Object> {
    private final b client;
    private final Object first;
    private final Object second;
    private final int kind;

    public y_2(b client, Object first, Object second, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() {
        g_2 result = client.e();
        switch (kind) {
            case 0:
                ((c_2) second).b(result, new ArrayList<>());
                return null;
            case 1:
                ((d_2) second).a(result, ((h_2) first).d);
                return null;
            case 2:
                ((c_2) second).a(result);
                return null;
            default:
                return z_2.answer(result);
        }
    }
}
