/*
 * Click handler bound to a preference row that uses its fixed position to pick one of three
 * actions held on the main view model, reached through the preference's tintHelper delegate and
 * the settings fragment it wraps. Position 0 gathers two localized strings and the error log file,
 * if it exists, and passes them to logReport; position 1 runs firstAction; any other position runs
 * secondAction. Each branch does nothing when the delegate or the callback is null.
 */
package app.ui.feedback;

import kotlin.jvm.functions.Function3;

import app.logging.ErrorLogger;

import app.menu.MenuAction;

import app.layout.ViewDelegate;

import app.viewmodel5.MainViewModel;

import android.content.Context;
import android.os.Build;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.fragment.regular.PreferenceSettingsFragment;
import io.leao.nap.preference.FeedbackPreference;

import java.io.File;

public final class FeedbackClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; it is the only input that selects the branch in onClick.
     */
    public final int position;

    public FeedbackClickListener(FeedbackPreference feedbackPreference, int i) {
        this.position = i;
        this.preference = feedbackPreference;
    }

    public final FeedbackPreference preference;

    @Override
    public final void onClick(View view) {
        FeedbackPreference preference = this.preference;
        int position = this.position;
        Intrinsics.checkNotNullParameter(preference, "this$0");

        switch (position) {
            case 0:
                ViewDelegate viewModel0 = preference.tintHelper;
                if (viewModel0 != null) {

                    // The delegate's wrapped object is cast to PreferenceSettingsFragment, so any
                    // other type there throws ClassCastException.
                    MainViewModel mainViewModel0 = ((PreferenceSettingsFragment) viewModel0.wrapped).getViewModel();
                    Context context = mainViewModel0.context;
                    String string = context.getString(2131886296);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                    // The second string is formatted with the literal "2.4.3" and the device's
                    // Build.VERSION.RELEASE as its two arguments.
                    String string2 = context.getString(2131886297, "2.4.3", Build.VERSION.RELEASE);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

                    ErrorLogger logHandler = mainViewModel0.logHandler;
                    // The path is logs/errors.log under the app's private files directory; when
                    // that file does not exist, null is passed on instead of a path to a missing
                    // file.
                    File logsDir = new File(logHandler.app.getFilesDir(), "logs");
                    File logFile = new File(logsDir, "errors.log");
                    if (!logFile.exists()) logFile = null;

                    // Nothing is reported until other code assigns logReport, and
                    // MainViewModel.onCleared sets it back to null.
                    Function3 report = mainViewModel0.logReport;
                    if (report != null) {
                        report.invoke(string, string2, logFile);
                    }
                    return;
                }
                return;
            case 1:
                ViewDelegate viewModel1 = preference.tintHelper;
                if (viewModel1 != null) {

                    MainViewModel mainViewModel1 = ((PreferenceSettingsFragment) viewModel1.wrapped).getViewModel();
                    MenuAction firstAction = mainViewModel1.firstAction;
                    if (firstAction != null) {
                        firstAction.invoke();
                    }
                    return;
                }
                return;
            // Every position other than 0 and 1, including negative values, goes to secondAction.
            default:
                ViewDelegate viewModel2 = preference.tintHelper;
                if (viewModel2 != null) {

                    MainViewModel mainViewModel2 = ((PreferenceSettingsFragment) viewModel2.wrapped).getViewModel();
                    MenuAction secondAction = mainViewModel2.secondAction;
                    if (secondAction != null) {
                        secondAction.invoke();
                    }
                    return;
                }
                return;
        }
    }
}
