/*
 * Connects a Hilt androidx fragment to a RealmHolderRegistry by registering on attach and on view
 * creation and unregistering on view destruction. Its RealmHolder callbacks check the bound realm
 * and clear the channel cache, and each callback may be overridden.
 */
package ui.hilt;

import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;
import app.realm.RealmHelpers;
import app.shortcuts.ShortcutHelper;
import app.holder.HolderState;
import io.realm.Realm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base hilt fragment for automating realm handling.
 *
 * <p>See also {@link RealmSupportFragment}.
 */
public abstract class RealmFragment
    extends HiltFragment implements RealmHolder {

  /**
   * Set by HiltFragment.inject while attaching; getRealmHolder is null before that.
   */
  public RealmHolderRegistry realmHolderManager;
  public final HolderState lifecycleRegistry = new HolderState();

  public final RealmHolderRegistry getRealmHolder() {
    return realmHolderManager;
  }

  @Override
  public final HolderState getState() {
    return lifecycleRegistry;
  }

  @Override
  public void onAttach(Context context) {
    // Registration must follow super.onAttach, which is where the registry gets injected.
    super.onAttach(context);
    getRealmHolder().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Only registers with the holder; no view is created here.
    getRealmHolder().register(this);
    // Subclasses overriding this lose the registration unless they call it; repeats are handled by
    // RealmHolderRegistry.
    return null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregisters after the superclass teardown; not final here, unlike the other two realm
    // fragments.
    getRealmHolder().unregister(this);
  }

  @Override
  public void onRealmBound(Realm realm) {
    RealmHelpers.requireRealm(realm);
  }

  @Override
  public void onRealmUnbound() {
    ShortcutHelper.clearChannelCache(this);
  }

}
