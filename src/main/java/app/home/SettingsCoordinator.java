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
     * Opens an email to address with subject, in the app that the user picks. A file's text, when
     * one is given, is the body.
     */
    public final void handleBackup(String address, String subject, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subject, "subject");
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[] {address})
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        if (file != null && file.isFile()) {
            intent.putExtra(Intent.EXTRA_TEXT, kotlin.io.FilesKt.readText(file, StandardCharsets.UTF_8));
        }
        HiltBaseActivity activity = host.activity;
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /** The ignored-applications picker over the given apps (LazyProvider case 4 builds it). */
    public final void openIgnoreApplications(java.util.List applications) {
        host.dispatch("ignore_applications", new app.ui.settings.LazyProvider(4, applications));
    }
}
