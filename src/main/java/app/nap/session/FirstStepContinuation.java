package app.nap.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import x6.d_2;

public final class FirstStepContinuation extends ContinuationImpl {
  public final RealmSession host;
  public RealmSession machine;
  public RealmManager owner;
  public d_2 result;
  public Object value;
  public int label;

  public FirstStepContinuation(RealmSession host, ContinuationImpl continuation) {
    super(continuation);
    this.host = host;
  }

  @Override
  public Object invokeSuspend(Object value) {
    this.value = value;
    // The sign bit on label marks a resume, so closeRealm continues this frame instead of starting
    // fresh.
    label |= 0x80000000;
    return host.closeRealm(this);
  }
}
