package app.store;

import io.realm.s0;

public final class ObjectState {
   /**
    * isLoaded is reset to false and isValid to true after every publish.
    */
   public s0 realmObject;
   public boolean isLoaded;
   public boolean isValid;
}
