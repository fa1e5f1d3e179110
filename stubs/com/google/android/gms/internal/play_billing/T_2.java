// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// The table-driven schema of generated messages; A parses fields up to limit (or up to endGroup's
// end tag) and returns the position after them. No generated message of the client is in the
// project, so nothing extends it here.
package com.google.android.gms.internal.play_billing;

public abstract class T_2 implements Z_2 {
    public abstract int A(Object message, byte[] data, int position, int limit, int endGroup, k_2 registers);
}
