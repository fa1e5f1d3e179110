package functions;

import app.episodes.ItemList;
import app.home.HomeController;
import app.home.SettingsCoordinator;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The one-argument function references that the screens hand to their view models (the sibling
 * of app.menu.MenuAction, no argument, and app.menu.SwitchFunction, two): caseId picks the member
 * of the receiver that is called.
 */
public final class TabOpenFunction extends FunctionReferenceImpl implements Function1 {
    public final int caseId;

    public TabOpenFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseId) {
            case 3:
                ((HomeController) this.receiver).openFeedEditor((ItemList) object);
                return Unit.INSTANCE;
            case 4:
                ((HomeController) this.receiver).openFeedFilterShowAllConfirmation(((Number) object).longValue());
                return Unit.INSTANCE;
            case 5:
                ((SettingsCoordinator) this.receiver).openIgnoreApplications((List) object);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No function reference for case " + this.caseId);
        }
    }
}
