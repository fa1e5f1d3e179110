/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** One class of a Realm, as a migration sees it. */
public class RealmObjectSchema {
    private final BaseRealm realm;
    private final String className;

    RealmObjectSchema(BaseRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /** Runs function on every object of this class; only a DynamicRealm in a migration can. */
    public RealmObjectSchema transform(Function function) {
        if (!(realm instanceof DynamicRealm)) {
            throw new UnsupportedOperationException("This 'RealmObjectSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
        }
        for (DynamicRealmObject object : ((DynamicRealm) realm).where(className).select()) {
            function.c(object);
        }
        return this;
    }

    /** The work that transform does on each object. */
    public interface Function {
        void c(DynamicRealmObject obj);
    }
}
