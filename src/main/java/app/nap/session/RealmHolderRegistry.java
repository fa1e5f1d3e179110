package app.nap.session;

import app.holder.HolderState;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Registry that tracks, per thread, the bound Realm and the registered {@link RealmHolder}s. */
public final class RealmHolderRegistry {
  /**
   * Each thread gets its own ThreadRealmState; holders registered on one thread are not seen by
   * another.
   */
  public final ThreadLocal threadState = new ThreadLocal();

  /**
   * Binds at most once: a holder already holding a realm keeps it. Pending callbacks then run in
   * list order with the new realm and are cleared.
   */
  public static void bindRealm(Realm realm, RealmHolder holder) {
    // Already bound? Skip.
    if (holder.getState().realm != null) return;
    holder.getState().realm = realm;
    holder.onRealmBound(realm);

    // Flush pending callbacks
    HolderState state = holder.getState();
    ArrayList cb = (ArrayList) state.pendingCallbacks;
    if (cb != null && !cb.isEmpty()) {
      Iterator iter = cb.iterator();
      while (iter.hasNext()) {
        ((Function1) iter.next()).invoke(realm);
      }
      cb.clear();
    }
  }

  /** Register a holder on the current thread. If the thread already has a bound Realm,
   * the holder is bound immediately.
   */
  public void register(RealmHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Already registered? Skip.
    if (holder.getState().registered) return;
    // The registered flag lives in the holder rather than the thread, so a second register call is
    // a no-op.
    holder.getState().registered = true;

    ThreadLocal tl = threadState;
    ThreadRealmState state = (ThreadRealmState) tl.get();
    if (state == null) {
      state = new ThreadRealmState();
      tl.set(state);
    }

    Set holders = state.holders;
    if (holders == null) {
      // Weak keys let a holder be garbage collected without being unregistered.
      holders = Collections.newSetFromMap(new WeakHashMap());
      Intrinsics.checkNotNull(holders);
      state.holders = holders;
    }
    holders.add(holder);

    // If the thread already has a realm, bind now; otherwise the holder waits unbound.
    Realm realm = state.realm;
    if (realm != null) {
      bindRealm(realm, holder);
    }
  }

  /** Unregister a holder. Releases the binding if present. */
  public void unregister(RealmHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Not registered? Skip.
    if (!holder.getState().registered) return;
    holder.getState().registered = false;

    // If this thread has no state, the flag is cleared but the holder stays bound.
    ThreadRealmState state = (ThreadRealmState) threadState.get();
    if (state != null) {
      Set holders = state.holders;
      if (holders != null) {
        holders.remove(holder);
      }
      // Already unbound? Skip.
      if (holder.getState().realm == null) return;
      holder.getState().realm = null;
      holder.onRealmUnbound();
    }
  }
}
