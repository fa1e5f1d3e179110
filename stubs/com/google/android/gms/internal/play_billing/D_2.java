// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// InvalidProtocolBufferException with the factories the decoders throw.
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class D_2 extends IOException {
    public D_2(String message) {
        super(message);
    }

    /** Malformed UTF-8 in a string field. */
    public static D_2 a() {
        return new D_2("Protocol message had invalid UTF-8.");
    }

    /** A length prefix that decoded negative. */
    public static D_2 b() {
        return new D_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** A group that ended without its end tag. */
    public static D_2 c() {
        return new D_2("Failed to parse the message.");
    }

    /** A length prefix past the end of the input. */
    public static D_2 d() {
        return new D_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
