package functions;

import app.home.HomeController;
import app.home.SettingsCoordinator;

import java.io.File;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The three-argument function references that the screens hand to their view models: caseId picks
 * the member of the receiver that is called (1 the feed filter's app picker, 2 the support email).
 */
public final class TabFilterFunction extends FunctionReferenceImpl implements Function3 {
    public final int caseId;

    public TabFilterFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.caseId) {
            case 1:
                ((HomeController) this.receiver).openFeedFilterNapplicationPicker(((Number) first).longValue(),
                        ((Number) second).intValue(), (Set) third);
                return Unit.INSTANCE;
            case 2:
                ((SettingsCoordinator) this.receiver).handleBackup((String) first, (String) second, (File) third);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No function reference for case " + this.caseId);
        }
    }
}
