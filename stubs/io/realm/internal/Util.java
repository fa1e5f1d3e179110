/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/** Class helpers. */
public class Util {
    /** getOriginalModelClass: the model class behind a proxy class; the stand-in has no proxies. */
    public static Class c(Class clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) && clazz.getSuperclass() != null ? clazz.getSuperclass() : clazz;
    }
}
