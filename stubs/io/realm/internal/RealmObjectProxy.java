/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/**
 * The generated proxies of Realm's annotation processor implement this. The stand-in stores the
 * model objects themselves and generates no proxies, so no object is ever one.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();

    /** realmGet$proxyState. */
    io.realm.ProxyState e();
}
