// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// A message type's schema: c() a new message, h(...) merges encoded bytes into one, b(...) seals it.
package com.google.android.gms.internal.play_billing;

public interface Z_2 {
    y_2 c();

    void b(Object message);

    void h(Object message, byte[] data, int position, int limit, k_2 registers) throws D_2;
}
