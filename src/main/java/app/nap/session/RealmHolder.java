package app.nap.session;

import app.holder.HolderState;

import io.realm.Realm;

/** Interface for objects that hold a per-thread Realm instance via the RealmHolderRegistry. */
public interface RealmHolder {
  /**
   * Called after getState().realm is set; onRealmUnbound is called after it is cleared.
   */
  void onRealmBound(Realm realm);
  void onRealmUnbound();
  HolderState getState();
}
