// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// UnknownFieldSetLite: the fields a message does not know, kept as (tag, value) pairs in order.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public final class d0_2 {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static d0_2 b() {
        return new d0_2();
    }

    public void c(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
