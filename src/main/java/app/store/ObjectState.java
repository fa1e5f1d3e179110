/*
 * Mutable record emitted by object-mode listeners, holding the object plus loaded and validity
 * flags.
 */
package app.store;

import io.realm.RealmObject;

public final class ObjectState {
   public RealmObject realmObject;
   public boolean isLoaded;
   public boolean isValid;
}
