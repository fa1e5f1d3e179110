/*
 * Supplies objects through get, choosing by the type fixed at construction. Type 0 returns an
 * F0.a_2 with 3 and a new single-thread executor. Any other type returns a t1.b built from a Q_2
 * and a map of per-priority t1.c_2 entries for DEFAULT, HIGHEST and VERY_LOW. Nothing is cached,
 * so every get call builds a fresh object, including a new executor on the type 0 path.
 */
package transport;

import java.util.concurrent.Executors;

import app.ui2.Q_2;

public final class BackendFactory implements p1.b {

    /**
     * 0 selects the executor branch, and every other value selects the t1.b branch.
     */
    public final int type;

    public BackendFactory(final int type) {
        super();

        this.type = type;
    }

    @Override
    public final java.lang.Object get() {
        switch (this.type) {
            default:

                Q_2 wallTimeProvider;
                java.util.HashMap encoderConfigs;
                java.util.Set defaultFlags;

                wallTimeProvider = new Q_2();
                encoderConfigs = new java.util.HashMap();
                defaultFlags = java.util.Collections.emptySet();

                // Collections.emptySet never returns null, so this check and the later flag checks
                // pass.
                if (defaultFlags == null) {
                    throw new java.lang.NullPointerException(
                        "Null flags"
                    );
                }

                (encoderConfigs)
                    .put(
                        k1.c_2.DEFAULT,
                        (
                            new t1.c_2(
                                (long)30000,
                                (long)86400000,
                                defaultFlags
                            )
                        )
                    );

                java.util.Set highestFlags = java.util.Collections.emptySet();

                if (highestFlags == null) {
                    throw new java.lang.NullPointerException(
                        "Null flags"
                    );
                }

                (encoderConfigs)
                    .put(
                        k1.c_2.HIGHEST,
                        (
                            new t1.c_2(
                                (long)1000,
                                (long)86400000,
                                highestFlags
                            )
                        )
                    );

                if ((java.util.Set) java.util.Collections.emptySet() == null) {
                    throw new java.lang.NullPointerException(
                        "Null flags"
                    );
                }

                // VERY_LOW gets an unmodifiable set holding only DEVICE_IDLE, with 86400000 for
                // both values.
                java.util.Set deviceIdleFlags = java.util.Collections.unmodifiableSet(
                    new java.util.HashSet(
                        java.util.Arrays.asList(
                            new t1.e[] {
                                t1
                                .e
                                .DEVICE_IDLE
                            }
                        )
                    )
                );

                if (deviceIdleFlags == null) {
                    throw new java.lang.NullPointerException(
                        "Null flags"
                    );
                }

                (encoderConfigs)
                    .put(
                        k1.c_2.VERY_LOW,
                        (
                            new t1.c_2(
                                86400000L,
                                86400000L,
                                deviceIdleFlags
                            )
                        )
                    );

                // Every k1.c_2 value needs its own map entry. Example: if the enum had four
                // values, three keys would fail this check and throw, so a new priority must also
                // be put above.
                if (encoderConfigs.keySet().size() < k1.c_2.values().length) {
                    throw new java.lang.IllegalStateException(
                        "Not all priorities have been configured"
                    );
                }

                new java.util.HashMap();

                return new t1.b(
                    wallTimeProvider,
                    (encoderConfigs)
                );

            case 0:
                // A new single-thread executor is created on each call and handed to F0.a_2 along
                // with 3.
                return new F0.a_2(
                    3,
                    Executors.newSingleThreadExecutor()
                );
        }
    }
}
