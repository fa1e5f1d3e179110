/*
 * Holds the suspended state of RealmManager.withRealm, including its function, mutex and owner
 * fields; on resume it stores the value, sets label's top bit and re-enters withRealm with a null
 * first argument and itself.
 */
package app.nap.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.sync.Mutex;

public final class FourthStepContinuation extends ContinuationImpl {
  public final RealmManager host;
  public RealmManager state;
  public Function1 function;
  public RealmManager owner;
  public Mutex result;
  public Object value;
  public int label;

  public FourthStepContinuation(RealmManager host, ContinuationImpl continuation) {
    super(continuation);
    this.host = host;
  }

  @Override
  public Object invokeSuspend(Object value) {
    this.value = value;
    label |= 0x80000000;
    return host.withRealm(null, this);
  }
}
