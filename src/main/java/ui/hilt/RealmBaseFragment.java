/*
 * Ties a Hilt bottom-sheet fragment to a RealmHolderRegistry: it registers on attach and on each
 * view creation, and unregisters when the view is destroyed. The RealmHolder callbacks check the
 * bound realm and clear the channel cache.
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
 * <p>See also {@link RealmFragment}.
 */
public abstract class RealmBaseFragment
    extends HiltBaseFragment implements RealmHolder {

  /**
   * Filled in by HiltBaseFragment.inject during attach, before any call to getRealmHolder here.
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
    // The superclass attach injects realmHolderManager first, so the registry is set when
    // registering.
    super.onAttach(context);
    getRealmHolder().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Only registers with the holder; no view is created here.
    getRealmHolder().register(this);
    // An override that skips this method also skips the registration; repeated registration is
    // left to RealmHolderRegistry.
    return null;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Final, so subclasses cannot drop the unregistration done after the superclass teardown.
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
