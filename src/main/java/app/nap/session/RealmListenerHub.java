/*
 * Keeps the Realm configuration, checked non-null at construction, plus two static thread-local
 * slots shared by every instance; RealmObjectListener adds itself to and removes itself from the
 * set in activeByThread.
 */
package app.nap.session;

import io.realm.RealmConfiguration;

import kotlin.jvm.internal.Intrinsics;

/** Holds the Realm configuration and the per-thread listener state.
 */
public final class RealmListenerHub {
  public static final ThreadLocal activeByThread = new ThreadLocal();
  public static final ThreadLocal pendingByThread = new ThreadLocal();
  public final RealmConfiguration realmConfiguration;

  public RealmListenerHub(RealmConfiguration realmConfiguration) {
    Intrinsics.checkNotNullParameter(realmConfiguration, "realmConfiguration");
    this.realmConfiguration = realmConfiguration;
  }
}
