/*
 * Coroutine body that HomeViewModel runs for each IdSetState its list flow emits. invoke creates a
 * fresh copy holding the value in result and runs it. invokeSuspend turns the ids into a Long
 * array, passes the realm and the array to AppUtils.queryItemsByIds, and gives the outcome to
 * counter.setResults.
 */
package app.viewmodel4;

import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;

import io.realm.Realm;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import state.IdSetState;

public final class SelectedIdsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final HomeViewModel viewModel;
  public final Realm realm;

  public SelectedIdsCollector(HomeViewModel viewModel, Realm realm, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.realm = realm;
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    // A new instance per emission keeps each value's result apart from other runs.
    SelectedIdsCollector f = new SelectedIdsCollector(viewModel, realm, completion);
    f.result = value;
    return f;
  }

  @Override public Object invoke(Object state, Object completion) {
    return ((SelectedIdsCollector)create((IdSetState)state, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object o) {
    NapHelpers.throwIfFailed(o);
    IdSetState result = (IdSetState)this.result;
    Collection idsContainer = result.ids;
    Long[] array;
    // Null ids give an empty array, so the query still runs with no ids; for example, the ids {3,
    // 5} become [3, 5].
    if (idsContainer == null || (array = (Long[]) idsContainer.toArray(new Long[0])) == null) {
      array = new Long[0];
    }
    viewModel.counter.setResults(AppUtils.queryItemsByIds(realm, array));
    return Unit.INSTANCE;
  }
}
