// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The billing logger's transport, as app.api.call.TaggedHolder (kind 12) opens it: e is the log
// transport, d is set when opening it failed (logging is then off). No entry is uploaded: g writes
// it to the device log instead.
package H0;

import android.util.Log;

import com.google.android.gms.internal.play_billing.F0_2;

public final class w_2 {
    public boolean d;
    public Object e;

    public void g(F0_2 entry) {
        if (d || e == null) {
            return;
        }
        Log.d("BillingLogger", entry.toString());
    }
}
