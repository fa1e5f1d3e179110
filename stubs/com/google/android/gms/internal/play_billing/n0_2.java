// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// Utf8.Processor: the decoder picked once for the platform (p0.a); the project's decoder
// (AppUtils.readUtf8Manually) does the decoding itself and calls no member of it.
package com.google.android.gms.internal.play_billing;

public class n0_2 {
}
