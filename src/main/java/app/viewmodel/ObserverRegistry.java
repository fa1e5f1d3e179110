/*
 * Registry of closeables whose assertEmpty, attached to each view model created by
 * HiltViewModelFactory kind 0 and run when that view model is cleared, checks that it runs on the
 * main thread and that nothing is registered.
 */
package app.viewmodel;

import android.os.Looper;

import app.helpers.AppHelpers;

import io.realm.internal.w_2;

import java.util.HashSet;
import java.util.Iterator;

public final class ObserverRegistry {

    public final HashSet closeables = new HashSet<>();

    public final void assertEmpty() {
        // The main thread is looked up once and cached
        if (AppHelpers.mainThread == null) {
            // The cache lives in the shared AppHelpers.mainThread field, so other code reading
            // that field sees the same thread.
            AppHelpers.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != AppHelpers.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.closeables.iterator();
        // Any entry makes it throw the result of w_2.b applied to the iterator.
        if (iterator.hasNext())
            throw w_2.b(iterator);
    }
}
