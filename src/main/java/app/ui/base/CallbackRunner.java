package app.ui.base;

import app.lang.Lambda;

import app.functions.AppCallbackHolder;

/**
 * Runs the wrapped callback. The constructor casts it to Lambda, so a callback that is not one
 * fails at construction.
 */
public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Lambda target;

    public CallbackRunner(AppCallbackHolder callback, int kind) {
        this.kind = kind;
        target = (Lambda) callback;
    }

    @Override
    public final void run() {
        // Every kind, including 0, ends in the same invoke().
        switch (kind) {
            case 0:
                ((AppCallbackHolder) target).invoke();
                break;
            default:
                ((AppCallbackHolder) target).invoke();
        }
    }
}
