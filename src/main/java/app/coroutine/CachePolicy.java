package app.coroutine;

import N0.n_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only a() depends on mode: it returns true for mode 0 and false for any other mode. b() and d()
 * always return false, and c() always returns true.
 */
public final class CachePolicy extends n_2 {

    public final int mode;

    public CachePolicy(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean a() {
        switch (mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean b() {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean c(int dataSource) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return true;
            }
            default: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return true;
            }
        }
    }

    @Override
    public final boolean d(int dataSource, int encodeStrategy, boolean isFirstRequest) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                Intrinsics.checkNotNullParameter(encodeStrategy, "encodeStrategy");
                return false;
            }
            default: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                Intrinsics.checkNotNullParameter(encodeStrategy, "encodeStrategy");
                return false;
            }
        }
    }
}
