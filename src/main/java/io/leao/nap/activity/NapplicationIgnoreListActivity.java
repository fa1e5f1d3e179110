/*
 * Shows the ignore list screen with an options menu whose about item opens a confirmation scroll
 * dialog; any other item falls through to the superclass.
 */
package io.leao.nap.activity;

import app.premium.BaseActivity;
import app.ui2.ConfirmScrollDialogFragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import io.leao.nap.R;

public final class NapplicationIgnoreListActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate((Bundle)savedInstanceState);
        this.setContentView(2131492896);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(2131623939, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the about item is handled and consumed here; all other items are left to
        // BaseActivity.
        if (item.getItemId() == R.id.action_about) {
            new ConfirmScrollDialogFragment().show(this.getSupportFragmentManager(), "u3.b0");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public NapplicationIgnoreListActivity() {
        super();
    }
}
