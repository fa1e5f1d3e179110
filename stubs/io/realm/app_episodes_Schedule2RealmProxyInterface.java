/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The field accessors that Realm's annotation processor generates for Schedule2. */
public interface app_episodes_Schedule2RealmProxyInterface {
    int c();

    int i();

    long j();

    RealmList l();

    boolean m();

    RealmList p();

    long q();

    RealmList<Integer> t();
}
