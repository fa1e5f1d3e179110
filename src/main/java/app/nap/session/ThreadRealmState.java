package app.nap.session;

import io.realm.Realm;

import java.util.Set;

/** Per-thread state tracking the currently bound Realm and attached holders. */
public final class ThreadRealmState {
  /**
   * Holders are weakly referenced, so a collected holder drops out without an unregister call.
   */
  public Set holders;
  public Realm realm;
}
