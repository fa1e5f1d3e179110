// Stand-in for the Play Billing client's internals (its billing log messages, see H0.b and
// app.api.call.TaggedHolder.logResult): one logged billing result.
package com.google.android.gms.internal.play_billing;

public final class w0_2 extends y_2 {
}
