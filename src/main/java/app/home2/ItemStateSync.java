package app.home2;

import app.adapter.BaseSbnaAdapter;
import app.store.ResultsHolder;
import io.leao.nap.fragment.regular.FeedMenuFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collects the feed's item listener (the results linked from the feed): each change of those
 * items redraws the fragment's list, since its adapter reads the same live collection.
 */
public final class ItemStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final FeedMenuFragment fragment;

    public ItemStateSync(FeedMenuFragment feedMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = feedMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemStateSync itemStateSync = new ItemStateSync(this.fragment, continuation);
        itemStateSync.L$0 = obj;
        return itemStateSync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemStateSync itemStateSync = (ItemStateSync) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        itemStateSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ResultsHolder holder = (ResultsHolder) this.L$0;
        // Nothing to draw while the view is gone or the feed has no items yet.
        if (holder.results != null && this.fragment.getView() != null) {
            BaseSbnaAdapter adapter = this.fragment.getItemListAdapter();
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
