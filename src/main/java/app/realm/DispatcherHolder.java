/*
 * Resolves the main, default and IO coroutine dispatchers at construction and null-checks all
 * three, but keeps only the default and IO ones in fields. The main dispatcher is checked and then
 * discarded.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.android.HandlerContext;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DispatcherHolder {
    public final DefaultScheduler defaultDispatcher;
    public final DefaultIoScheduler ioDispatcher;

    public DispatcherHolder() {
        DefaultScheduler defaultScheduler;

        // The cast throws ClassCastException unless the loaded main dispatcher is the Android
        // Handler-based one.
        HandlerContext mainDispatcher = (HandlerContext) MainDispatcherLoader.dispatcher;
        defaultScheduler = DefaultScheduler.INSTANCE;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;

        Intrinsics.checkNotNullParameter(mainDispatcher, "main");
        Intrinsics.checkNotNullParameter(defaultScheduler, "default");
        Intrinsics.checkNotNullParameter(ioScheduler, "io");

        this.defaultDispatcher = defaultScheduler;
        this.ioDispatcher = ioScheduler;
    }
}
