/*
 * Opens an interruption mode editor for the id passed in the launch intent by placing an
 * InterruptionModeFragment that receives the id as an argument; without a valid id, the activity
 * finishes.
 */
package io.leao.nap.activity;

import app.compat.AppUtilsKt;
import app.home2.InterruptionModeFragment;
import app.premium.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

public final class InterruptionModeEditorActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_ID = 0;

    public InterruptionModeEditorActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate((Bundle)savedInstanceState);
        this.setContentView(2131492893);
        // Runs only on first creation; after recreation the fragment manager already holds the
        // fragment, so it is not added twice.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            InterruptionModeFragment fragment = null;
            if (intent != null) {
                long id = intent.getLongExtra("2____key", (long)-1);
                // -1 marks a missing id, and the activity then finishes instead of showing an
                // empty editor.
                if (id != (long)-1) {
                    fragment = new InterruptionModeFragment();
                    AppUtilsKt.getOrCreateArguments(fragment).putLong("9___key", id);

                    AppUtilsKt.replaceSupportFragment(this, 2131296338, fragment);
                }
            }

            if (fragment == null) {
                this.finish();
            }
        }

    }
}
