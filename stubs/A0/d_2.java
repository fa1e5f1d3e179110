// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// What runs when a consume (6) or product details (5) request times out: the listener gets the
// timeout result.
package A0;

import H0.c_2;
import H0.v_2;
import java.util.ArrayList;

public final class d_2 implements Runnable {
    private final c_2 callback;
    private final int kind;

    public d_2(H0.b client, c_2 callback, int kind, boolean unused) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            callback.b(v_2.k, new ArrayList<>());
        } else {
            callback.a(v_2.k);
        }
    }
}
