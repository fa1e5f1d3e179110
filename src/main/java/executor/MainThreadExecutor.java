/*
 * Executor whose kind fixes both the type of target and how a command is handed off. Kind 0 posts
 * to an AppComponents handler, 1 to a MainHandler and 2 to a Handler; other kinds wrap the command
 * for an ExecutorService.
 */
package executor;

import app.binder.MainHandler;


import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements Executor {

    public final Object target;
    public final int kind;

    /**
     * Builds a main-looper Handler for kind 2 and a MainHandler for any other kind. The
     * two-argument constructor's target must match the cast execute uses for its kind.
     */
    public MainThreadExecutor(int kind) {
        this.kind = kind;

        switch (kind) {
            case 2:
                target = new Handler(Looper.getMainLooper());
                break;
            default:
                target = new MainHandler(Looper.getMainLooper());
                break;
        }
    }

    public MainThreadExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((Handler) ((AppComponents) target).handler).post(command);
                break;
            case 1:
                ((MainHandler) target).post(command);
                break;
            case 2:
                ((Handler) target).post(command);
                break;
            default:
                ((ExecutorService) target).execute(new N0.a_2(command, 1));
                break;
        }
    }
}
