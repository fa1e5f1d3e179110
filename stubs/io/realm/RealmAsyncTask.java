/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/**
 * A Realm task that runs in the background, such as an asynchronous open. The code cancels such a
 * task through its future, so the stand-in declares no members.
 */
public interface RealmAsyncTask {
}
