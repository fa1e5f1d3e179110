package app.util;

import T3.i_2;

import kotlin.Lazy;

public final class LazyMapHolder {
    public final Lazy lazyMap;

    public LazyMapHolder() {
        // The map comes from HashMapSupplier.INSTANCE through i_2.P and is not built here.
        lazyMap = i_2.P(HashMapSupplier.INSTANCE);
    }
}
