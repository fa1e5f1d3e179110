package app.util;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class LazyMapHolder {
    public final Lazy lazyMap;

    public LazyMapHolder() {
        // The map comes from HashMapSupplier.INSTANCE through LazyKt.lazy and is not built here.
        lazyMap = LazyKt.lazy(HashMapSupplier.INSTANCE);
    }
}
