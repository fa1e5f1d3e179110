package app.home;

import android.content.Intent;

import app.ui.base.HiltBaseActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * What the settings screens open on their host (its activity and dialogs). The settings actions
 * (MenuAction) read the host; BackupFragment hands its email on to handleBackup.
 */
public final class SettingsCoordinator {
    public final HomeNavigator host;

    public SettingsCoordinator(HomeNavigator host) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
    }

    /**
     * Opens the feedback e-mail (subject and text) in the app that the user picks. When there is an
     * error log, BackupFragment first asks whether to add it; its buttons come back to handleBackup.
     */
    public final void openEmail(String subject, String text, File log) {
        if (log == null) {
            handleBackup(subject, text, null);
            return;
        }
        host.dispatch("feedback_log", () -> {
            app.ui2.BackupFragment dialog = new app.ui2.BackupFragment();
            android.os.Bundle arguments = new android.os.Bundle();
            arguments.putString("23___key", subject);
            arguments.putString("24___key", text);
            arguments.putSerializable("25___key", log);
            dialog.setArguments(arguments);
            return dialog;
        });
    }

    /**
     * Opens an e-mail with subject and text in the app that the user picks. A log file's text, when
     * one is given, follows the text.
     */
    public final void handleBackup(String subject, String text, File log) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subject, "subject");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        if (log != null && log.isFile()) {
            text = text + "\n\n" + kotlin.io.FilesKt.readText(log, StandardCharsets.UTF_8);
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        HiltBaseActivity activity = host.activity;
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /** The ignored-applications picker over the given apps (LazyProvider case 4 builds it). */
    public final void openIgnoreApplications(java.util.List applications) {
        host.dispatch("ignore_applications", new app.ui.settings.LazyProvider(4, applications));
    }
}
