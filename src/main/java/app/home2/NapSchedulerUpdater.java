/*
 * Coroutine step run for each value the list fragment collects. create makes a fresh step holding
 * the emitted value, and invoke runs that step at once. invokeSuspend gives the holder's results
 * to the fragment's schedule adapter and then asks the adapter to redraw.
 */
package app.home2;

import app.adapter.ScheduleListAdapter;
import app.helpers2.NapHelpers;
import app.store.ResultsHolder;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;
import io.realm.OrderedRealmCollection;

/**
 * Shows the nap schedulers that the list fragment's view model emits: the adapter takes the new
 * results (null while none are loaded) and redraws.
 */
public final class NapSchedulerUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to ResultsHolder, so a value of any other type
     * throws ClassCastException.
     */
    public Object value;
    public final NapSchedulerListFragment fragment;

    public NapSchedulerUpdater(NapSchedulerListFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each value gets its own instance, so values collected one after another never share the
        // value field.
        NapSchedulerUpdater update = new NapSchedulerUpdater(fragment, continuation);
        update.value = obj;
        return update;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        NapSchedulerUpdater update = (NapSchedulerUpdater) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend here never suspends, so its return value is not used and Unit is returned
        // directly.
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        ScheduleListAdapter adapter = fragment.napSchedulerListAdapter;
        // A null results list is assigned as it is, because the cast does not throw on null; the
        // adapter then holds no schedules.
        adapter.schedules = (OrderedRealmCollection) ((ResultsHolder) this.value).results;
        adapter.notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }
}
