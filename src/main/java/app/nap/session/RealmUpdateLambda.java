/*
 * Wraps a Realm update block so that, for its duration, chosen observers are paired with the
 * results they watch: with clearAll, the session observer with all results from
 * StringResources.queryAll; with clearIgnored, the ignored-apps observer with Episode rows whose
 * isIgnored is true. The block then runs on the same Realm and its result is returned.
 */
package app.nap.session;

import io.realm.n_2;

import app.episodes.Episode;
import app.notify2.BaseChangeListener;
import app.notify2.FilteredSessionListener;
import app.notify2.IpcSessionListener;
import app.resources.StringResources;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealmUpdateLambda extends Lambda implements Function1 {
  public final Function1 block;
  public final RealmManager owner;
  public final boolean clearAll;
  public final boolean clearIgnored;

  public RealmUpdateLambda(RealmManager manager, boolean clearAll, boolean clearIgnored, Function1 block) {
    super(1);
    this.owner = manager;
    this.clearAll = clearAll;
    this.clearIgnored = clearIgnored;
    this.block = block;
  }

  @Override
  public Object invoke(Object realm) {
    Realm r = (Realm) realm;
    Intrinsics.checkNotNullParameter(r, "realm");

    // Pair each requested observer with the results it watches
    n_2[] arr = new n_2[2];
    if (clearAll) {
      FilteredSessionListener obs = owner.napSessionObserver;
      obs.getClass();
      Intrinsics.checkNotNullParameter(r, "realm");
      RealmResults results = StringResources.queryAll(r);
      // A pair is made only when results.g.j() is true; otherwise the slot stays null and is
      // skipped during cleanup.
      n_2 napSession = !results.g.j() ? null : new n_2(obs, results);
      arr[0] = napSession;
    }
    if (clearIgnored) {
      IpcSessionListener obs = owner.ignoredNapplicationsObserver;
      obs.getClass();
      Intrinsics.checkNotNullParameter(r, "realm");
      RealmQuery query = r.q(Episode.class);
      query.h("isIgnored", Boolean.TRUE);
      RealmResults results = query.j();
      n_2 ignoredApps = !results.g.j() ? null : new n_2(obs, results);
      arr[1] = ignoredApps;
    } else {
      RealmManager manager = owner;
      manager.getClass();
    }

    // Invoke the actual update block
    Object result;
    // The finally clause removes each pair's listener from its results through l and g.m even when
    // the block throws, so the pairing lasts only as long as the block.
    try {
      result = ((Function1) block).invoke(r);
    } finally {
      // Undo the pairing for each observer after the block
      for (n_2 obs : arr) {
        if (obs != null) {
          RealmResults results = (RealmResults) obs.e_2;
          BaseChangeListener listener = (BaseChangeListener) obs.d;
          results.l(listener);
          results.g.m(results, listener);
        }
      }
    }

    return result;
  }
}
