/*
 * Dialog that supplies fixed title, message and button text resource ids. On either button it
 * passes two string arguments and an optional File from its arguments bundle to the
 * SettingsCoordinator's handleBackup. The negative button passes no file, and the positive button
 * passes the serialized file argument. settingsCoordinator must be set before a button is clicked,
 * or runBackupAction throws an uninitialized-property exception.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;

import app.helpers.AppHelpers;
import app.home.SettingsCoordinator;

import java.io.File;

public final class BackupFragment extends BaseBackupDialogFragment {
    public static final int NONE = 0;

    public SettingsCoordinator settingsCoordinator;

    public final int textResId;

    public final int descriptionResId;

    public final int titleLabelResId;

    public final int titleResId;

    public BackupFragment() {
        // The getters map these fields across roles: getTitleResId returns textResId,
        // getNegativeTextResId returns titleResId and getPositiveTextResId returns
        // titleLabelResId.
        this.textResId = 2131886226;
        this.descriptionResId = 2131886225;
        this.titleLabelResId = 2131886227;
        this.titleResId = 2131886224;
    }

    @Override
    public final int getTitleResId() {
        return this.textResId;
    }

    @Override
    public final int getNegativeTextResId() {
        return this.titleResId;
    }

    @Override
    public final int getPositiveTextResId() {
        return this.titleLabelResId;
    }

    @Override
    public final void onNegativeClick() {
        runBackupAction(false);
    }

    @Override
    public final void onPositiveClick() {
        runBackupAction(true);
    }

    @Override
    public final int getMessageResId() {
        return this.descriptionResId;
    }

    /**
     * Returns quietly, without calling the coordinator, when the arguments bundle is missing or
     * either string key is absent. On the positive path the file can still be null if its key is
     * absent.
     */
    public final void runBackupAction(boolean upsert) {
        BaseBundle args = AppHelpers.getArguments(this);
        String first;
        if (args != null) {
            first = args.getString("23___key");
        } else {
            first = null;
        }
        if (first == null) {
            return;
        }

        BaseBundle args1 = AppHelpers.getArguments(this);
        String second;
        if (args1 != null) {
            second = args1.getString("24___key");
        } else {
            second = null;
        }
        if (second == null) {
            return;
        }

        // The file argument is only passed along on the positive action.
        File file;
        if (upsert) {
            Bundle args2 = AppHelpers.getArguments(this);
            // Cast to File, so a different Serializable stored under this key throws
            // ClassCastException.
            file = (File) (args2 != null ? args2.getSerializable("25___key") : null);
        } else {
            file = null;
        }

        SettingsCoordinator coordinator = this.settingsCoordinator;
        if (coordinator == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("settingsCoordinator");
            throw null;
        }
        coordinator.handleBackup(first, second, file);
    }
}
