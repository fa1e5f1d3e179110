/*
 * Sends the user to the welcome screen on each resume while setup is incomplete. When that screen
 * returns RESULT_OK under request code 1, the whole task is finished. Results for other request
 * codes go to the superclass.
 */
package app.premium;

import android.content.Intent;

import app.helpers.AppHelpers;

import app.ui.base.HiltBaseActivity;

import io.leao.nap.activity.WelcomeActivity;
import io.leao.nap.service.nls.listener.NotificationListener;

public abstract class BaseActivity extends HiltBaseActivity {

	@Override
	public final void onActivityResult(int i, int i2, Intent intent) {
		if (i == 1) {
			// The welcome screen finished with RESULT_OK.
			if (i2 == -1) {
				finishAffinity();
			}
		} else {
			super.onActivityResult(i, i2, intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isFinishing()) {
			// Reading the field makes sure NotificationListener is initialized.
			int n = NotificationListener.DEFAULT_FLAGS;
			if (!AppHelpers.isSetupComplete(this)) {
				Intent intent = new Intent(this, WelcomeActivity.class);
				// REORDER_TO_FRONT brings an existing welcome activity forward instead of stacking
				// a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, 1);
			}
		}
	}
}
