/*
 * Fragment that supplies fixed title, subtitle, icon and action resource ids through the
 * ViewLifecycleCallbacks getters. When the action is clicked, it starts the feed service with an
 * intent built from this fragment's feed id and a new IdSetState(1, null).
 */
package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;

import app.resources.StringResources;
import app.ui.settings.ViewLifecycleCallbacks;
import io.leao.nap.service.main.feed.FeedMessageService;
import state.IdSetState;

public final class FeedMessageFragment extends HiltLegacyFragment implements ViewLifecycleCallbacks {

    /**
     * Each getter returns its field unchanged, so these ids fully decide the text and icon shown.
     */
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
        Context context = this.getContext();
        // While the fragment is detached the context is null and the click does nothing.
        if (context != null) {
            IdSetState state = new IdSetState(1, null);
            int flags = FeedMessageService.DEFAULT_FLAGS;
            long feedId = StringResources.getFeedId(this);
            // Throws ClassCastException if the context is not a ContextWrapper.
            context.startService(StringResources.buildFeedIntent((ContextWrapper) context, feedId, state));
        }
    }

    public static final int DEFAULT_KIND = 0;
}
