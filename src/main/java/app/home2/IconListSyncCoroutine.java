package app.home2;

import app.store.ResultsHolder;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;
import io.leao.nap.preference.NapplicationIconListPreference;

/**
 * Pushes each emitted ResultsHolder into the icon list preference.
 */
public final class IconListSyncCoroutine extends Z5.h_2 implements g6.p_2 {
   public Object value;
   public final PreferenceSettingsFragment fragment;
   public final NapplicationIconListPreference preference;

   public IconListSyncCoroutine(PreferenceSettingsFragment fragment, NapplicationIconListPreference preference, X5.d_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.preference = preference;
   }

   /**
    * Each call builds a fresh instance that carries the emitted holder in value.
    */
   @Override
   public final X5.d_2 c(X5.d_2 continuation, Object value) {
      IconListSyncCoroutine coroutine = new IconListSyncCoroutine(this.fragment, this.preference, continuation);
      coroutine.value = value;
      return coroutine;
   }

   @Override
   public final Object l(Object first, Object second) {
      ResultsHolder holder = (ResultsHolder) first;
      // A new coroutine runs for every emission rather than reusing this one, so value always
      // belongs to a single call.
      IconListSyncCoroutine coroutine = (IconListSyncCoroutine) this.c((X5.d_2) second, holder);
      U5.h_2 unit = U5.h_2.a;
      coroutine.p(unit);
      return unit;
   }

   @Override
   public final Object p(Object result) {
      T3.f_2.M(result);
      io.realm.z0_2 results = ((ResultsHolder) this.value).results;
      this.fragment.getClass();
      NapplicationIconListPreference preference = this.preference;
      preference.napplications = results;
      // notifyChanged makes the preference rebind with the new results.
      preference.notifyChanged();
      return U5.h_2.a;
   }
}
