/*
 * Coroutine step run for each IndexedItemList the home screen collects. It sets the activity's
 * drawer-indicator flag to whether an entry with positive depth is selected, touching the toggle
 * only when the flag changes. It then always passes the selected entry's rule, or null, to
 * ShortcutHelper. create stores the emitted list in a fresh instance, and invoke runs it at once
 * and returns Unit.
 */
package app.premium;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.helpers2.NapHelpers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.list2.IndexedItemList;
import app.shortcuts.ShortcutHelper;
import kotlin.Unit;

import io.leao.nap.activity.HomeActivity;

import schedule.model.ScheduleEntry;

public final class HomeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object collectedValue;

	public final HomeActivity activity;

    public HomeStateCollector(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
		this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeStateCollector continuation2 = new HomeStateCollector(activity, continuation);
        continuation2.collectedValue = obj;
        return continuation2;
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
		HomeStateCollector homeActivityFlowHandler = (HomeStateCollector) this.create((IndexedItemList) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
		homeActivityFlowHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        IndexedItemList indexedItemList = (IndexedItemList) this.collectedValue;

		boolean hasSelection;
		ScheduleEntry selection = indexedItemList.item;
		// Example: an entry with depth 0 counts as no selection, while depth 2 counts as selected.
		if (selection != null && selection.depth > 0) {
			hasSelection = true;
		} else {
			hasSelection = false;
		}

		if (activity.useDrawerIndicator != hasSelection) {

			activity.useDrawerIndicator = hasSelection;
			DrawerToggle presentationManager = activity.drawerToggle;

			if (presentationManager != null) {
				// A null toggle is skipped, but the flag on the activity still changes.
				presentationManager.updateIndicator(hasSelection);
			}

		}

		ScheduleEntry current = indexedItemList.item;
		// Unlike the snapshot collector, this call happens on every emission, including null when
		// nothing is selected.
		ShortcutHelper.setSelectionHandler(activity, current != null ?
				current.rule : null);

        return Unit.INSTANCE;
    }
}
