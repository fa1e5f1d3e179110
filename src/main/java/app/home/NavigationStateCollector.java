package app.home;

import androidx.fragment.app.p_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.T_2;
import androidx.lifecycle.o_2;

import app.compat.DismissJob;
import app.drawable2.DrawableStateHolder;
import app.helpers2.NapHelpers;

/**
 * Handles each emitted DrawableStateHolder by running case 0 of HomeTaskBlock for it, bound to
 * this fragment's lifecycle.
 */
public final class NavigationStateCollector extends Z5.h_2 implements g6.p_2 {
    public Object value;
    public final p_2 fragment;
    public final HomeController controller;

    public NavigationStateCollector(p_2 fragment, HomeController homeController, X5.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.controller = homeController;
    }

    @Override
    public final X5.d_2 c(X5.d_2 completion, Object value) {
        var collector = new NavigationStateCollector(this.fragment, this.controller, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object l(Object state, Object continuation) {
        DrawableStateHolder holder = (DrawableStateHolder) state;
        NavigationStateCollector collector = (NavigationStateCollector) c((X5.d_2) continuation, holder);
        U5.h_2 unit = U5.h_2.a;
        collector.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        NapHelpers.throwIfFailed(obj);
        DrawableStateHolder drawables = (DrawableStateHolder) this.value;
        A_2 lifecycle = this.fragment.R;
        h6.g_2.d(lifecycle, "<get-lifecycle>(...)");
        // A new block per emission captures that emission's holder, so a deferred run applies the
        // value it was created with.
        var block = new HomeTaskBlock(
                drawables,
                0,
                this.controller
        );
        o_2 state = o_2.STARTED;
        // Run right away when started, otherwise wait for the lifecycle to reach STARTED.
        if (lifecycle.d.compareTo(state) >= 0) {
            block.b();
        } else {
            // The deferred path hands the block to DismissJob on the lifecycle's scope instead of
            // dropping it.
            p6.w_2.p(T_2.f(lifecycle), null, new DismissJob(lifecycle, block, null), 3);
        }
        return U5.h_2.a;
    }
}
