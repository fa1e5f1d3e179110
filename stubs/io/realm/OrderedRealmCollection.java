/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.List;

/** A list of Realm objects: results, lists and snapshots. */
public interface OrderedRealmCollection<E> extends List<E>, io.realm.internal.ManageableObject {
}
