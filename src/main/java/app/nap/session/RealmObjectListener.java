package app.nap.session;

import io.realm.e0_2;
import io.realm.s0;

import java.util.HashSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Listener that registers itself on a Realm object and in the per-thread set of active
 * listeners. When notified it leaves that set and, if the object passes {@code s0.y},
 * unregisters from the object and calls the callback with the object and {@code true}.
 */
public final class RealmObjectListener implements e0_2 {
  public final Function2 callback;

  public RealmObjectListener(s0 obj, Function2 cb) {
    this.callback = cb;
    ThreadLocal tl = RealmListenerHub.activeByThread;
    HashSet set = (HashSet) tl.get();
    // Each thread gets its own set; a listener stays in it, strongly held, until its first
    // notification.
    if (set == null) {
      set = new HashSet();
      tl.set(set);
    }
    set.add(this);
    obj.u(this);
  }

  @Override
  public void a(Object element) {
    s0 obj = (s0) element;
    Intrinsics.checkNotNullParameter(obj, "obj");
    HashSet set = (HashSet) RealmListenerHub.activeByThread.get();
    // Leaves the active set on every notification, even when the check fails and it stays attached
    // to obj.
    if (set != null) set.remove(this);
    if (!s0.y(obj)) return;
      obj.z(this);
      this.callback.invoke(obj, Boolean.TRUE);
  }
}
