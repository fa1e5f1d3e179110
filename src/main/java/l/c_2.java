/*
 * Holds a lock object, a lazily set Handler and a pool of four threads made by factory b. R builds
 * a Handler for a given Looper, and a_2 uses it to post to the main thread.
 */
package l;

import T3.f_2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 extends f_2 {
    /**
     * Null until a_2.S sets it under the lock in j; volatile so that readers outside the lock see
     * it.
     */
    public volatile Handler l;
    public final Object j;
    public final ExecutorService k;

    public c_2() {
        Object obj = new Object();
        this.j = obj;
        b threadFactory = new b();
        this.k = Executors.newFixedThreadPool(4, threadFactory);
    }

    // Creates an asynchronous handler, falling back to a regular one if the hidden constructor is unavailable
    public static Handler R(Looper looper) {
        // From API 28 the Handler comes from H.f_2.b instead of reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return H.f_2.b(looper);
        }
        try {
            Class[] clsArr = new Class[3];
            clsArr[0] = Looper.class;
            clsArr[1] = Handler.Callback.class;
            clsArr[2] = Boolean.TYPE;
            // Calls the hidden three-argument constructor reflectively, with no callback and true
            // as the async flag.
            return (Handler) Handler.class.getDeclaredConstructor(clsArr).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
