// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// What runs when an acknowledge request times out: the listener gets the timeout result.
package B0;

import H0.d_2;
import H0.h_2;
import H0.v_2;

public final class a_2 implements Runnable {
    private final d_2 listener;
    private final h_2 params;

    public a_2(H0.b client, d_2 listener, h_2 params, int kind, boolean unused) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(v_2.k, params.d);
    }
}
