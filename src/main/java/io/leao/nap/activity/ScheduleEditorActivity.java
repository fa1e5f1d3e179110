package io.leao.nap.activity;

import app.compat.AppUtilsKt;
import app.home2.ScheduleEditorFragment;
import app.premium.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

public final class ScheduleEditorActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492897);
        // On recreation, the fragment manager restores the editor instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            // Initialize a null reference variable
            ScheduleEditorFragment fragment = null;
            // Check if the intent is not null
            if (intent != null) {
                // Extract two long values from the intent's extras
                long primaryId = intent.getLongExtra("6____key", (long) -1);
                // Only this id decides whether the editor opens; primaryId may stay -1 and is
                // passed through as it is.
                long secondaryId = intent.getLongExtra("2____key", (long) -1);
                if (secondaryId != (long) -1) {
                    // Create a new ScheduleEditorFragment and add arguments to it
                    fragment = new ScheduleEditorFragment();
                    AppUtilsKt.getOrCreateArguments(fragment).putLong("12___key", primaryId);
                    AppUtilsKt.getOrCreateArguments(fragment).putLong("9___key", secondaryId);
                    // Replace the current fragment with the new one
                    AppUtilsKt.replaceSupportFragment(this, 2131296339, fragment);
                }
            }

            // If the fragment is still null, finish the activity
            if (fragment == null) {
                finish();
            }
        }
    }
}
