package app.nap.session;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import java.util.HashSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Listener that registers itself on a Realm object and in the per-thread set of active
 * listeners. When notified it leaves that set and, if the object passes {@code RealmObject.y},
 * unregisters from the object and calls the callback with the object and {@code true}.
 */
public final class RealmObjectListener implements RealmChangeListener {
  public final Function2 callback;

  public RealmObjectListener(RealmObject obj, Function2 cb) {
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
  public void onChange(Object element) {
    RealmObject obj = (RealmObject) element;
    Intrinsics.checkNotNullParameter(obj, "obj");
    HashSet set = (HashSet) RealmListenerHub.activeByThread.get();
    // Leaves the active set on every notification, even when the check fails and it stays attached
    // to obj.
    if (set != null) set.remove(this);
    if (!RealmObject.y(obj)) return;
      obj.z(this);
      this.callback.invoke(obj, Boolean.TRUE);
  }
}
