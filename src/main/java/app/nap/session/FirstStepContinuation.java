/*
 * Holds the suspended state of RealmSession.closeRealm: on resume it stores the incoming value,
 * sets the top bit of label, and calls closeRealm again with itself so the call can continue.
 */
package app.nap.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class FirstStepContinuation extends ContinuationImpl {
  public final RealmSession host;
  public RealmSession machine;
  public RealmManager owner;
  public Mutex result;
  public Object value;
  public int label;

  public FirstStepContinuation(RealmSession host, ContinuationImpl continuation) {
    super(continuation);
    this.host = host;
  }

  @Override
  public Object invokeSuspend(Object value) {
    this.value = value;
    label |= 0x80000000;
    return host.closeRealm(this);
  }
}
