/*
 * Fragment that supplies fixed title, subtitle, icon and action resource ids through the
 * ViewLifecycleCallbacks getters. When the action is clicked, it publishes IdSetState(1, null) to
 * a shared flow kept per feed id in the injected repository's lazy map, creating that flow if
 * needed.
 */
package app.ui2;

import java.util.Map;

import app.resources.StringResources;
import app.ui.settings.ViewLifecycleCallbacks;
import app.util.LazyMapHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import state.IdSetState;

public final class HomeFeedFragment extends BaseHiltFragment implements ViewLifecycleCallbacks {

    /**
     * Must be assigned before onActionClicked runs, otherwise that method throws an
     * uninitialized-property exception.
     */
    public LazyMapHolder homeRepository;

    public final int subtitleRes = 2131886272;
    public final int iconRes = 2131886274;
    public final int actionRes = 2131886271;
    public final int titleRes = 2131886273;

    @Override
    public int getActionRes() {
        return this.actionRes;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public int getSubtitleRes() {
        return this.subtitleRes;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public void onActionClicked() {
        IdSetState state = new IdSetState(1, null);
        LazyMapHolder repository = this.homeRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeRepository");
            throw null;
        }
        long feedId = StringResources.getFeedId(this);
        // The repository's lazy map is created on first access and keyed by feed id as a Long.
        Object value = repository.lazyMap.getValue();
        Map map = (Map) value;
        Long key = Long.valueOf(feedId);
        Object innerValue = map.get(key);
        // One shared flow per feed id, created on first use
        if (innerValue == null) {
            // Replay 1 with no extra buffer and DROP_OLDEST keeps only the latest state for new
            // collectors, and tryEmit cannot fail or suspend.
            innerValue = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
            map.put(key, innerValue);
        }
        MutableSharedFlow flow = (MutableSharedFlow) innerValue;
        // The result is ignored, which is fine because with DROP_OLDEST tryEmit never rejects a
        // value.
        flow.tryEmit(state);
    }

    public static final int DEFAULT_KIND = 0;
}
