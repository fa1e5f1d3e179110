// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// The base of generated lite messages, as a schema's c() creates them.
package com.google.android.gms.internal.play_billing;

public abstract class y_2 {
}
