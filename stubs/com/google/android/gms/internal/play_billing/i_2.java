// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// The list type of repeated message fields (Internal.ProtobufList).
package com.google.android.gms.internal.play_billing;

import java.util.List;

public interface i_2<E> extends List<E> {
}
