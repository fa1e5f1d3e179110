/*
 * Shows the snooze start dialog for a SyncRecord passed in the launch intent, and stays open only
 * while in the foreground. onCreate builds the dialog fragment with the record and its schedule,
 * and finishes when the record is missing. onPause finishes the activity whenever it leaves the
 * foreground, unless a configuration change is under way. loadObject fetches a SnoozeState by id
 * for the ObjectLoader interface.
 */
package io.leao.nap.activity;

import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.ObjectLoader;
import app.parcel.SyncRecord;
import app.premium.BaseActivity;
import app.shortcuts.ShortcutHelper;
import app.ui2.SnoozeStartFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import io.realm.Realm;

public final class SnoozeStartActivity extends BaseActivity implements ObjectLoader {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        return ShortcutHelper.findFirstById(realm, id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Lets the window extend past the screen bounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Only on first creation; after recreation the dialog fragment is restored instead of
        // being shown again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                SyncRecord syncRecord = (SyncRecord) intent.getParcelableExtra("7____key");
                if (syncRecord != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();

                    // No dialog is shown once the fragment manager is destroyed.
                    if (!fragmentManager.isDestroyed()) {
                        SnoozeStartFragment fragment = new SnoozeStartFragment();

                        AppHelpers.putSavedParcelable(fragment, syncRecord);
                        AppHelpers.getOrCreateArguments(fragment).putParcelable("1___key", syncRecord.schedule);
                        fragment.show(fragmentManager, "u3.C0");
                    }
                } else if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!isChangingConfigurations() && !isFinishing()) {
            finish();
        }
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        throw null;
    }
}
