/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.OsList;

/** Reaches the elements of a list for queries over it. */
public class ManagedListOperator {
    /** The list's elements. */
    public final OsList b;

    ManagedListOperator(OsList list) {
        this.b = list;
    }

    /** Whether the elements are model objects: the stand-in's lists that are queried hold them. */
    public boolean p() {
        return true;
    }
}
