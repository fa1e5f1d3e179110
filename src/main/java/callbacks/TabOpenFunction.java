/*
 * Adapts one bound method to Kotlin's one-argument function type. invoke casts its argument for
 * the method that caseId names, calls that method on the stored receiver and returns Unit.
 */
package callbacks;

import app.home.HomeController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One-argument function references, the sibling of MenuAction (no argument) and SwitchFunction
 * (two); caseId picks the method. Case 0 is HomeController.openFeedEditorFilterShowAllConfirmation
 * (FeedEditorDialogFragment's view-model subscription), its argument read as the feed id.
 */
public final class TabOpenFunction extends FunctionReferenceImpl implements Function1 {
    public final int caseId;

    public TabOpenFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object object) {
        // caseId values 1 and 2 fall through to default in this class, so only 0, 3, 4 and 5 can
        // be invoked.
        switch (this.caseId) {
            case 0:
                ((HomeController) this.receiver).openFeedEditorFilterShowAllConfirmation(((Number) object).longValue());
                return Unit.INSTANCE;
            // Case 3 passes an ItemList object rather than an id. Case 4 is the non-editor
            // counterpart of case 0.
            case 3:
                ((HomeController) this.receiver).openFeedEditor((app.episodes.ItemList) object);
                return Unit.INSTANCE;
            case 4:
                ((HomeController) this.receiver).openFeedFilterShowAllConfirmation(((Number) object).longValue());
                return Unit.INSTANCE;
            // Case 5 needs a SettingsCoordinator receiver and a List argument.
            case 5:
                ((app.home.SettingsCoordinator) this.receiver).openIgnoreApplications((java.util.List) object);
                return Unit.INSTANCE;
            default:
                // A wrong caseId shows only when the reference is invoked.
                throw new IllegalStateException("No function reference " + this.caseId);
        }
    }
}
