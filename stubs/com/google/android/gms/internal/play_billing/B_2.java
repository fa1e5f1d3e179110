// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// Internal: the charset of string fields.
package com.google.android.gms.internal.play_billing;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class B_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private B_2() {
    }
}
