/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** Base of the model classes. Managed objects are the stored instances themselves. */
public abstract class RealmObject implements RealmModel, io.realm.internal.ManageableObject {
    transient BaseRealm realm$;
    transient boolean removed$;
    final transient List<RealmChangeListener> listeners$ = new ArrayList<>();

    /** isValid: an unmanaged object is valid; a managed one until it is deleted or its Realm closed. */
    public static boolean y(RealmModel object) {
        return isValid(object);
    }

    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObject) {
            RealmObject model = (RealmObject) object;
            return model.realm$ == null || (!model.removed$ && !model.realm$.isClosed());
        }
        return object != null;
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$ != null;
    }

    public static void deleteFromRealm(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realm$ == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        RealmObject model = (RealmObject) object;
        model.realm$.checkInTransaction();
        if (model.removed$) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        model.realm$.store.remove(model);
    }

    @Override
    public final boolean isValid() {
        return isValid(this);
    }

    /** isManaged. */
    public final boolean b() {
        return isManaged(this);
    }

    @Override
    public final boolean isManaged() {
        return isManaged(this);
    }

    /** deleteFromRealm. */
    public final void v() {
        deleteFromRealm(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** The Realm that manages this object, or null. */
    public final BaseRealm w() {
        return realm$;
    }

    public Realm getRealm() {
        if (realm$ == null) {
            return null;
        }
        if (!(realm$ instanceof Realm)) {
            throw new IllegalStateException("This method is only available for typed Realms.");
        }
        return (Realm) realm$;
    }

    /** addChangeListener: called after each commit that changes or deletes this object. */
    public final void u(RealmChangeListener listener) {
        addChangeListener(listener);
    }

    public final void addChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm$ == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        realm$.b();
        listeners$.add(listener);
        if (!realm$.store.observed.contains(this)) {
            realm$.store.observed.add(this);
        }
    }

    /** removeChangeListener. */
    public final void z(RealmChangeListener listener) {
        removeChangeListener(listener);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        listeners$.remove(listener);
        if (listeners$.isEmpty() && realm$ != null) {
            realm$.store.observed.remove(this);
        }
    }
}
