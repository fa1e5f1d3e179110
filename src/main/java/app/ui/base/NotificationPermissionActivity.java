/*
 * Shows a notification-permission banner and requests POST_NOTIFICATIONS on API 33 and later.
 * onResume rechecks the permission, shows or hides the banner container supplied by the subclass,
 * and launches the request at most once per instance.
 */
package app.ui.base;

import app.premium.BaseActivity;
import app.premium.ActivityCallback;

import app.data.ActionWrapper;

import androidx.core.content.ContextCompat;

import app.ui.widget.ClickHandler;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public abstract class NotificationPermissionActivity extends BaseActivity {

    /**
     * Starts true, so the banner stays hidden until a resume on API 33 or later finds the
     * permission missing.
     */
    public boolean permissionGranted = true;

    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity starts. It is set to null after its single launch.
     */
    public ActivityResultLauncher notificationPermissionLauncher;

    public NotificationPermissionActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 4));

        final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        final ActionWrapper callback = new ActionWrapper(2, this);

        notificationPermissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public abstract void inject();

    /**
     * Subclasses return the banner view. Null turns off both the button wiring and the visibility
     * updates.
     */
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View container = getBannerContainer();
        if (container != null) {
            ((Button) container.findViewById(android.R.id.button1))
                    .setOnClickListener(new ClickHandler(3, this));
        }
        final View container2 = getBannerContainer();
        if (container2 != null) {
            // 8 and 0 are View.GONE and View.VISIBLE: the banner is hidden while the permission is
            // held.
            container2.setVisibility((permissionGranted) ? 8 : 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (33 <= Build.VERSION.SDK_INT) {
            // Inside this branch the SDK test is always false, so permitted simply records whether
            // checkSelfPermission returns PERMISSION_GRANTED (0).
            boolean permitted = !(Build.VERSION.SDK_INT >= 33) ||
                    ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
            if (permissionGranted != permitted) {
                permissionGranted = permitted;
                View container2 = getBannerContainer();
                if (container2 != null) {
                    container2.setVisibility((permissionGranted) ? 8 : 0);
                }
            }
            if (!permissionGranted) {
                ActivityResultLauncher launcher = notificationPermissionLauncher;
                if (launcher == null) {
                    return;
                }
                // Clearing the field before launching means later resumes, including the one after
                // the permission dialog closes, do not ask again.
                notificationPermissionLauncher = null;

                // Launching with a launcher that was never registered throws IllegalStateException.
                launcher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
    }
}
