/*
 * Kotlin suspend lambda that copies query results into an icon list preference and makes it
 * refresh. invoke creates a fresh instance bound to the ResultsHolder argument through create,
 * then runs invokeSuspend once. invokeSuspend assigns the holder's RealmResults to
 * preference.napplications and calls notifyChanged. It never suspends, so invoke always returns
 * Unit.
 */
package app.home2;

import app.store.ResultsHolder;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;
import io.leao.nap.preference.NapplicationIconListPreference;
import io.realm.RealmResults;

public final class IconListSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Holds the argument passed to create; invokeSuspend casts it back to ResultsHolder, so any
    * other type throws ClassCastException.
    */
   public Object value;
   public final PreferenceSettingsFragment fragment;
   public final NapplicationIconListPreference preference;

   public IconListSyncCoroutine(PreferenceSettingsFragment fragment, NapplicationIconListPreference preference, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.preference = preference;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      IconListSyncCoroutine coroutine = new IconListSyncCoroutine(this.fragment, this.preference, continuation);
      coroutine.value = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ResultsHolder holder = (ResultsHolder) first;
      // Creating a new instance on each call leaves this object's value untouched, so the lambda
      // can be invoked repeatedly.
      IconListSyncCoroutine coroutine = (IconListSyncCoroutine) this.create(holder, (kotlin.coroutines.Continuation) second);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried by the resume result before any preference state is changed.
      kotlin.ResultKt.throwOnFailure(result);
      RealmResults results = ((ResultsHolder) this.value).results;
      this.fragment.getClass();
      NapplicationIconListPreference preference = this.preference;
      preference.napplications = results;
      // notifyChanged makes the preference redraw with the new list.
      preference.notifyChanged();
      return kotlin.Unit.INSTANCE;
   }
}
