/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import java.util.List;

/** The elements of a list field. */
public class OsList {
    public final List<?> list;

    public OsList(List<?> list) {
        this.list = list;
    }
}
