/*
 * Coroutine body run for each DrawableStateHolder the tab manager emits. When the holder's flag is
 * enabled and it carries a schedule entry, it moves the reporter's deferred action to one second
 * from now, tagged with the entry's start time. For qualifying entries it also copies the start
 * time, order and description into the pinner's request state. create copies the emitted value
 * into a fresh instance and invoke runs it at once, so each emission reads its own value.
 */
package app.timer;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.drawable2.DrawableStateHolder;

import app.helpers2.NapHelpers;

import app.shortcut.DeferredAction;
import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutReporter;
import app.shortcut.ShortcutRequest;

import app.state.FlagHolder;

import schedule.model.ScheduleEntry;

public final class UpdateTimerLambda extends SuspendLambda implements Function2<DrawableStateHolder, Continuation<? super Unit>, Object> {
    public Object value;
    public final TabTimerViewModel owner;

    public UpdateTimerLambda(TabTimerViewModel tabTimerViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = tabTimerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateTimerLambda updateTimerLambda = new UpdateTimerLambda(this.owner, continuation);
        updateTimerLambda.value = obj;
        return updateTimerLambda;
    }

    @Override
    public final Object invoke(DrawableStateHolder drawableStateHolder, Continuation<? super Unit> continuation) {
        return ((UpdateTimerLambda) create(drawableStateHolder, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        DrawableStateHolder drawableStateHolder = (DrawableStateHolder) this.value;
        FlagHolder stateHolder = drawableStateHolder.stateHolder;
        // A null or disabled flag holder makes the emission a no-op.
        if (stateHolder != null && stateHolder.enabled) {
            ScheduleEntry drawable = drawableStateHolder.constantState.item;
            TabTimerViewModel tabTimerViewModel = this.owner;
            tabTimerViewModel.getClass();
            if (drawable != null) {
                long startTime = drawable.startTime;
                ShortcutReporter shortcutReporter = tabTimerViewModel.countdownTimer;
                if (shortcutReporter != null) {
                    DeferredAction deferredAction = shortcutReporter.task;
                    boolean scheduled = deferredAction.scheduled;
                    ShortcutReporter shortcutReporter2 = (ShortcutReporter) deferredAction.target;
                    // Any pending run is removed before a new one is posted, so the action is not
                    // queued twice on the handler.
                    if (scheduled) {
                        shortcutReporter2.handler.removeCallbacks(deferredAction);
                        deferredAction.scheduled = false;
                    }
                    // A start time of -1 means none: the pending run stays cancelled and lastId is
                    // left as it was. With startTime 5000, lastId becomes 5000 and the action runs
                    // after 1000 ms.
                    if (startTime != -1) {
                        shortcutReporter.lastId = startTime;
                        shortcutReporter2.handler.postDelayed(deferredAction, 1000L);
                        deferredAction.scheduled = true;
                    }
                }
                ShortcutPinner shortcutPinner = tabTimerViewModel.progressTracker;
                // Skipped when startHour is 2 or the start time is -1; a null schedule id counts
                // as not matching, so only id 0 updates the request.
                if (shortcutPinner != null && drawable.startHour != 2 && startTime != -1) {
                    Integer scheduleId = drawable.scheduleId;
                    if (scheduleId != null && scheduleId.intValue() == 0) {
                        ShortcutRequest shortcutRequest = shortcutPinner.state;
                        shortcutRequest.requestId = startTime;
                        shortcutRequest.payload = drawable.order;
                        shortcutRequest.shortcutId = drawable.description;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
