package app.realm;

import h6.Intrinsics;

import p6.Dispatchers;

import q6.HandlerContext;

import u6.MainDispatcherLoader;

import w6.DefaultIoScheduler;
import w6.DefaultScheduler;

/**
 * Only the default and io dispatchers are kept; the main dispatcher is only checked for null and
 * is not stored.
 */
public final class DispatcherHolder {
    public final DefaultScheduler defaultDispatcher;
    public final DefaultIoScheduler ioDispatcher;

    public DispatcherHolder() {
        DefaultScheduler defaultScheduler;

        HandlerContext mainDispatcher = MainDispatcherLoader.a;
        defaultScheduler = Dispatchers.a;
        DefaultIoScheduler ioScheduler = Dispatchers.b;

        Intrinsics.e(mainDispatcher, "main");
        Intrinsics.e(defaultScheduler, "default");
        Intrinsics.e(ioScheduler, "io");

        this.defaultDispatcher = defaultScheduler;
        this.ioDispatcher = ioScheduler;
    }
}
