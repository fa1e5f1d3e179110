/*
 * Adapts one bound method to Kotlin's three-argument function type. invoke casts the arguments for
 * the method that caseId names, calls that method on the stored receiver and returns Unit, so
 * callers see a plain Function3.
 */
package callbacks;

import java.util.Set;

import app.home.HomeController;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Three-argument function references (the arity-3 sibling of TabOpenFunction); caseId picks the
 * method. Case 0 is HomeController.openFeedEditorFilterNapplicationPicker (FeedEditorDialogFragment's
 * view-model pendingState): feed id, list type and the ids chosen so far.
 */
public final class TabOpenCallback extends FunctionReferenceImpl implements Function3 {
    public final int caseId;

    public TabOpenCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Numbers are unboxed with longValue and intValue, so any Number type is accepted. A null
        // or wrongly typed argument throws at its cast.
        switch (this.caseId) {
            case 0:
                ((HomeController) this.receiver).openFeedEditorFilterNapplicationPicker(((Number) object).longValue(),
                        ((Number) object2).intValue(), (Set) object3);
                return Unit.INSTANCE;
            // Case 1 is the feed filter picker, the non-editor counterpart of case 0, and takes
            // the same argument order.
            case 1:
                ((HomeController) this.receiver).openFeedFilterNapplicationPicker(((Number) object).longValue(),
                        ((Number) object2).intValue(), (Set) object3);
                return Unit.INSTANCE;
            // Case 2 needs a SettingsCoordinator receiver rather than a HomeController, with two
            // strings and a File, in that order.
            case 2:
                ((app.home.SettingsCoordinator) this.receiver).openEmail((String) object, (String) object2, (java.io.File) object3);
                return Unit.INSTANCE;
            default:
                // An unknown caseId is only caught here, on the first call, not when the reference
                // is built.
                throw new IllegalStateException("No function reference " + this.caseId);
        }
    }
}
