// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// Utf8: a is the UTF-8 processor in use.
package com.google.android.gms.internal.play_billing;

public final class p0 {
    public static final n0_2 a = new n0_2();

    private p0() {
    }
}
