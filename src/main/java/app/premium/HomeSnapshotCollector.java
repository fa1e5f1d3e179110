/*
 * Coroutine step run for each DrawableStateHolder the home screen collects. It works out whether
 * an entry with positive depth is selected and updates the activity's drawer-indicator flag only
 * when that changes. When the holder carries a stateHolder, it also passes the selected entry's
 * rule, or null, to ShortcutHelper. create stores the emitted value in a fresh instance, and
 * invoke runs that instance at once and returns Unit.
 */
package app.premium;

import kotlin.coroutines.Continuation;
import app.drawable2.DrawableStateHolder;
import kotlin.jvm.functions.Function2;
import app.helpers2.NapHelpers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.list2.IndexedItemList;
import app.shortcuts.ShortcutHelper;
import kotlin.Unit;

import io.leao.nap.activity.HomeActivity;

import schedule.model.ScheduleEntry;

public final class HomeSnapshotCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object collectedValue;

	public final HomeActivity activity;

    public HomeSnapshotCollector(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
		this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeSnapshotCollector continuation2 = new HomeSnapshotCollector(activity, continuation);
        continuation2.collectedValue = obj;
        return continuation2;
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// A new instance is made per emission, so collectedValue is never shared between
		// emissions.
		HomeSnapshotCollector homeActivityFlowHandler = (HomeSnapshotCollector) this.create((DrawableStateHolder) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
		homeActivityFlowHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        DrawableStateHolder nextAppWidgetProviderHolder = (DrawableStateHolder) this.collectedValue;
		IndexedItemList indexedItemList = nextAppWidgetProviderHolder.constantState;

		boolean hasSelection;
		ScheduleEntry selection = indexedItemList.item;
		// Example: no entry or depth 0 gives false, while depth 1 gives true.
		if (selection != null && selection.depth > 0) {
			hasSelection = true;
		} else {
			hasSelection = false;
		}

		// Comparing first keeps updateIndicator from running again when the selection state has
		// not changed.
		if (activity.useDrawerIndicator != hasSelection) {

			activity.useDrawerIndicator = hasSelection;
			DrawerToggle presentationManager = activity.drawerToggle;

			// The flag on the activity is updated even when no toggle exists yet.
			if (presentationManager != null) {
				presentationManager.updateIndicator(hasSelection);
			}

		}

		// Without a stateHolder the selection handler is left as it was.
		if (nextAppWidgetProviderHolder.stateHolder != null) {
			ScheduleEntry current = indexedItemList.item;
			ShortcutHelper.setSelectionHandler(activity, current != null ?
					current.rule : null);
		}

        return Unit.INSTANCE;
    }
}
