// Stand-in for the Play Billing client's internals (its billing log messages, see H0.b and
// app.api.call.TaggedHolder's billing logger, kind 12): the client info every log entry carries.
package com.google.android.gms.internal.play_billing;

public final class A0_2 extends y_2 {
}
