/*
 * Supplies objects through get, choosing by type. Type 0 builds a TransportRuntime from a new Q_2,
 * a new t3.c_2 and the values of the three providers. Any other type builds a t1.d_2 from a
 * context, the second provider's value and the backend config. The casts fix which concrete
 * providers each type needs.
 */
package transport;

import android.content.Context;

public final class RuntimeFactory implements p1.b {

    public final int type;
    public final p1.b firstProvider;
    public final javax.inject.Provider secondProvider;
    public final p1.b thirdProvider;

    public RuntimeFactory(
        final p1.b firstProvider,
        final javax.inject.Provider secondProvider,
        final p1.b thirdProvider,
        final int type
    ) {
        super();

        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final java.lang.Object get() {
        switch (this.type) {
            default:

                // The context is read directly from field b of an o1.e instead of through get.
                Context context = (Context) ((o1.e) this.firstProvider).b;
                u1.d_2 dataSource = (u1.d_2) this.secondProvider.get();
                // thirdProvider must be a BackendFactory whose type is non-zero. Type 0 returns an
                // F0.a_2, and the t1.b cast would then fail.
                t1.b backendConfig = (t1.b) ((BackendFactory) this.thirdProvider).get();

                return new t1.d_2(
                    context,
                    dataSource,
                    backendConfig
                );

            case 0:
                // In this branch the three providers must be s1.c_2, t1.i_2 and t1.k_2, or the
                // casts throw.
                return new TransportRuntime(
                    new app.ui2.Q_2(),
                    new t3.c_2(),
                    (s1.d_2) ((s1.c_2) firstProvider).get(),
                    (t1.h_2) ((t1.i_2) secondProvider).get(),
                    (t1.j_2) ((t1.k_2) thirdProvider).get()
                );
        }
    }
}
