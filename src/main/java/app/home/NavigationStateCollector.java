/*
 * Coroutine step that receives each emitted DrawableStateHolder and applies that holder's tab
 * update batch to the HomeController's tabs, but only once the given fragment's lifecycle is at
 * least STARTED. invoke runs the whole body right away and returns Unit, so a collection step
 * never suspends here. Below STARTED, the work goes to a DismissJob launched in the lifecycle's
 * coroutine scope.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycle;

import app.compat.DismissJob;
import app.drawable2.DrawableStateHolder;
import app.helpers2.NapHelpers;

public final class NavigationStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final Fragment fragment;
    public final HomeController controller;

    public NavigationStateCollector(Fragment fragment, HomeController homeController, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.controller = homeController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each run gets a fresh instance that holds the emitted value, leaving this instance's
        // fields unchanged.
        var collector = new NavigationStateCollector(this.fragment, this.controller, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        DrawableStateHolder holder = (DrawableStateHolder) state;
        NavigationStateCollector collector = (NavigationStateCollector) create(holder, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        DrawableStateHolder drawables = (DrawableStateHolder) this.value;
        LifecycleRegistry lifecycle = (LifecycleRegistry) this.fragment.getLifecycle();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // Case 0 of HomeTaskBlock applies the batch through controller.homeTabNavigator and
        // commits it.
        var block = new HomeTaskBlock(
                drawables,
                0,
                this.controller
        );
        // compareTo on the enum follows declaration order, so both STARTED and RESUMED count as
        // started.
        Lifecycle.State state = Lifecycle.State.STARTED;
        // Run right away when started, otherwise wait for the lifecycle to reach STARTED.
        if (lifecycle.getCurrentState().compareTo(state) >= 0) {
            block.invoke();
        } else {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycle), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DismissJob(lifecycle, block, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
