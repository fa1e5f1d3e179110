/*
 * Wraps a zero-argument Kotlin callback as a Runnable. run invokes it the same way for every kind
 * value, so kind does not change what runs.
 */
package app.ui.base;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Lambda target;

    public CallbackRunner(Function0 callback, int kind) {
        this.kind = kind;
        target = (Lambda) callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                break;
            default:
                ((Function0) target).invoke();
        }
    }
}
