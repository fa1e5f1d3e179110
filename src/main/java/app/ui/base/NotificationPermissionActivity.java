package app.ui.base;

import app.premium.BaseActivity;
import app.premium.ActivityCallback;

import app.data.ActionWrapper;

import app.permissions.ContextPermissions;

import app.ui.widget.ClickHandler;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.D_2;

/**
 * Shows a banner while POST_NOTIFICATIONS is not granted, and requests the permission at most once
 * per instance.
 */
public abstract class NotificationPermissionActivity extends BaseActivity {

    /**
     * Starts true, so the banner stays hidden until onResume has checked.
     */
    public boolean permissionGranted = true;

    public ActivityResultLauncher notificationPermissionLauncher;

    /**
     * The launcher is registered in the constructor under a key made unique by the shared counter.
     */
    public NotificationPermissionActivity() {
        e(new ActivityCallback(this, 4));

        final D_2 contract = new D_2(2);
        final ActionWrapper callback = new ActionWrapper(2, this);

        notificationPermissionLauncher = o.c("activity_rq#" + n.getAndIncrement(), this, contract, callback);
    }

    @Override
    public abstract void inject();

    /**
     * Subclasses return their banner. Null skips every banner update.
     */
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View container = getBannerContainer();
        // The banner must contain an android.R.id.button1 Button, otherwise this throws
        // NullPointerException.
        if (container != null) {
            ((Button) container.findViewById(android.R.id.button1))
                    .setOnClickListener(new ClickHandler(3, this));
        }
        final View container2 = getBannerContainer();
        if (container2 != null) {
            // GONE when granted, VISIBLE when not.
            container2.setVisibility((permissionGranted) ? 8 : 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only API 33 and above has a runtime notification permission. Below that nothing changes
        // and the banner stays hidden.
        if (33 <= Build.VERSION.SDK_INT) {
            boolean permitted = !(Build.VERSION.SDK_INT >= 33) ||
                    ContextPermissions.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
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
                // Cleared before launching, so later resumes that are still denied never request
                // again.
                notificationPermissionLauncher = null;

                androidx.activity.result.g_2 registry = launcher.l;
                String key = launcher.j;
                Integer num = (Integer) registry.b_2.get(key);

                if (num != null) {
                    // Marks the key as launched before starting. If starting throws, the mark is
                    // undone and the exception rethrown.
                    registry.d.add(key);

                    try {
                        registry.b(num, launcher.k, "android.permission.POST_NOTIFICATIONS");
                        return;
                    } catch (Exception e) {
                        registry.d.remove(key);
                        throw e;
                    }
                }

                StringBuilder sb = (new StringBuilder()).append("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                sb.append(launcher.k).append(" and input ")
                        .append("android.permission.POST_NOTIFICATIONS").append(". You must ensure the ActivityResultLauncher is")
                        .append(" registered before calling launch().");
                throw new IllegalStateException(sb.toString());
            }
        }
    }
}
