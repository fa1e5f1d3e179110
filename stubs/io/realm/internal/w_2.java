// Stand-in for a helper of the Play Billing client's internals that the shrinker filed under this
// package (see H0.b; it talks to no store): the purchase flow calls it when its legacy SKU list holds
// an entry, which no caller ever adds.
package io.realm.internal;

import java.util.Iterator;

public final class w_2 {
    private w_2() {
    }

    /** The entry is not a product the flow can send: the error to throw. */
    public static ClassCastException b(Iterator<?> iterator) {
        Object entry = iterator.next();
        return new ClassCastException(entry + " is not a product of this purchase flow");
    }
}
