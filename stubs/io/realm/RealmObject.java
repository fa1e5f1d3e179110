/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** Base of the model classes. Managed objects are the stored instances themselves. */
public abstract class RealmObject implements RealmModel, io.realm.internal.ManageableObject {
    transient BaseRealm realm$;
    transient boolean removed$;
    final transient List<RealmChangeListener> listeners$ = new ArrayList<>();
    /** The instance the listeners were added through: they are called on its thread. */
    transient BaseRealm listenedOn$;

    /** isValid: an unmanaged object is valid; a managed one until it is deleted or its Realm closed. */
    public static boolean y(RealmModel object) {
        return isValid(object);
    }

    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObject) {
            RealmObject model = (RealmObject) object;
            return model.realm$ == null || (!model.removed$ && !model.live().isClosed());
        }
        return object != null;
    }

    /**
     * The instance this object is read through. Every instance of a store shares the stored objects, so an instance
     * of the same store open on the calling thread takes it over when the one that stored it is closed or belongs to
     * another thread, as Realm gives each thread's instance its own live view of the row.
     */
    final BaseRealm live() {
        if (realm$ != null && (realm$.isClosed() || realm$.e_2 != Thread.currentThread().getId())) {
            BaseRealm open = realm$.store.openInstance(realm$.getClass());
            if (open != null) {
                realm$ = open;
            }
        }
        return realm$;
    }

    /** Realm's instance isValid() (AccentPalette calls it). */
    public final boolean isValid() {
        return isValid(this);
    }

    /** isLoaded: the stand-in loads every object at once. */
    public final boolean b() {
        return true;
    }

    /** deleteFromRealm. */
    public final void v() {
        deleteFromRealm();
    }

    public final void deleteFromRealm() {
        if (realm$ == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        // The stand-in shares its objects between instances: inside a write transaction of this
        // thread, an object reached through another instance (a link) is removed by the writer.
        BaseRealm writer = realm$.store.writer;
        if (writer != null && writer.e_2 == Thread.currentThread().getId()) {
            realm$ = writer;
        }
        live().checkInTransaction();
        if (removed$) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realm$.store.remove(this);
    }

    /** The Realm that manages this object, or null. */
    public final BaseRealm w() {
        return live();
    }

    public Realm getRealm() {
        if (live() == null) {
            return null;
        }
        if (!(realm$ instanceof Realm)) {
            throw new IllegalStateException("This method is only available for typed Realms.");
        }
        return (Realm) live();
    }

    /** addChangeListener: called after each commit that changes or deletes this object. */
    public final void u(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm$ == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        live().checkListenable();
        listenedOn$ = realm$;
        listeners$.add(listener);
        realm$.store.observe(this, true);
    }

    /** removeChangeListener. */
    public final void z(RealmChangeListener listener) {
        listeners$.remove(listener);
        if (listeners$.isEmpty() && realm$ != null) {
            realm$.store.observe(this, false);
        }
    }

}
