// Stand-in for the Play Billing client's internals (its billing log messages, see H0.b and
// app.api.call.TaggedHolder.logEvent): one logged billing event.
package com.google.android.gms.internal.play_billing;

public final class t0_2 extends y_2 {
}
