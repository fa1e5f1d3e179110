/*
 * Suspend lambda whose kind selects which owner channel to clear: kind 0 sets
 * RealmViewModel.updateChannel results to null, kind 1 does the same for realmChannel, and any
 * other kind does it for HomeViewModel.counter. invoke receives a flow collector, a throwable and
 * a continuation, uses only the continuation, and builds a fresh instance with the same owner and
 * kind, then runs invokeSuspend on it directly. RealmViewModel passes kinds 0 and 1 together with
 * g_2.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModel;

import app.helpers2.NapHelpers;

import app.viewmodel4.HomeViewModel;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ErrorHandlerCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ViewModel owner;
    public final int kind;

    public ErrorHandlerCoroutine(ViewModel owner, kotlin.coroutines.Continuation continuation, int kind) {
        super(3, continuation);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        FlowCollector flowCollector = (FlowCollector) object;
        Throwable throwable = (Throwable) object2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) object3;
        // The owner cast must match the kind: kinds 0 and 1 need a RealmViewModel, and other kinds
        // need a HomeViewModel; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return new ErrorHandlerCoroutine((RealmViewModel) this.owner, continuation, 0).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return new ErrorHandlerCoroutine((RealmViewModel) this.owner, continuation, 1).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Every kind other than 0 or 1 lands here, and the new instance always gets kind
                // 2.
                return new ErrorHandlerCoroutine((HomeViewModel) this.owner, continuation, 2).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                NapHelpers.throwIfFailed(object);
                ((RealmViewModel) this.owner).updateChannel.setResults(null);
                return unit;
            }
            case 1: {
                NapHelpers.throwIfFailed(object);
                ((RealmViewModel) this.owner).realmChannel.setResults(null);
                return unit;
            }
            default: {
                NapHelpers.throwIfFailed(object);
                ((HomeViewModel) this.owner).counter.setResults(null);
                return unit;
            }
        }
    }
}
