/*
 * Stateless marker type: every instance equals every other and all share hash code 37, which keeps
 * equals and hashCode consistent.
 */
package app.rx;

import io.reactivex.BackpressureStrategy;

public final class LatestStrategyMarker {
    static {
        BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof LatestStrategyMarker;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 37;
    }

}
