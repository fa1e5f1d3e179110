/*
 * Holds the suspended state of RealmManager.withRealmSession: on resume it stores the result, sets
 * label's top bit and calls withRealmSession again with itself to continue.
 */
package app.nap.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class ThirdStepContinuation extends ContinuationImpl {
  public final RealmManager host;
  public RealmManager state;
  public Object input;
  public Mutex result;
  public Object value;
  public int label;
  public ThirdStepContinuation(RealmManager host, ContinuationImpl continuation) {
    super(continuation);
    this.host = host;
  }
  @Override
  public Object invokeSuspend(Object result) {
    this.value = result;
    label |= 0x80000000;
    return host.withRealmSession(this);
  }
}
