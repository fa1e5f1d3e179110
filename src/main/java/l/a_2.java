/*
 * Lazily created process-wide singleton that posts runnables to the main thread through the
 * Handler held by its c_2 instance, creating that Handler on first use.
 */
package l;

import T3.f_2;

import android.os.Looper;

import app.asset.SwitchExecutor;

public final class a_2 extends f_2 {
    /**
     * Volatile so that the unlocked first check in R sees a fully built instance.
     */
    public static volatile a_2 k;
    public static final SwitchExecutor l_3;
    public final c_2 j;

    static {
        SwitchExecutor executorHelper = new SwitchExecutor(1);
        l_3 = executorHelper;
    }

    public a_2() {
        c_2 defaultTaskExecutor = new c_2();
        this.j = defaultTaskExecutor;
    }

    public static a_2 R() {
        if (k != null) {
            return k;
        }
        synchronized (a_2.class) {
            // Checked again under the class lock so that concurrent first calls create only one
            // instance.
            if (k == null) {
                a_2 executor = new a_2();
                k = executor;
            }
        }
        return k;
    }

    public final void S(Runnable runnable) {
        c_2 defaultTaskExecutor = this.j;
        // Lazily create the main-thread handler with double-checked locking
        if (defaultTaskExecutor.l == null) {
            Object object = defaultTaskExecutor.j;
            synchronized (object) {
                if (defaultTaskExecutor.l == null) {
                    defaultTaskExecutor.l = c_2.R(Looper.getMainLooper());
                }
            }
        }
        // The runnable runs later on the main thread, not inline.
        defaultTaskExecutor.l.post(runnable);
    }
}
