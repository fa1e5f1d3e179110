/*
 * Handles clicks for a WelcomeActivity: mode 0 opens a fixed web page through AppUtilsKt.openUrl,
 * and any other mode flips the clicked layout's selection and opens the notification-listener
 * settings screen with request code 2.
 */
package app.actions

import android.content.Intent
import android.view.View
import app.compat.AppUtilsKt
import io.leao.nap.activity.WelcomeActivity
import io.leao.nap.view.DummyIconTitleButtonAccentColorLayout

class WelcomeClickListener(
    @JvmField val activity: WelcomeActivity,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                AppUtilsKt.openUrl(activity, "https://developer.example/app/privacy", 2131886791)
            }
            else -> {
                (view as DummyIconTitleButtonAccentColorLayout).isSelected = !view.isSelected
                activity.startActivityForResult(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 2)
            }
        }
    }

}
