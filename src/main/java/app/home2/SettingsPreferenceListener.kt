/*
 * Handles preference clicks by running one view-model action, chosen by the kind fixed at
 * construction. onPreferenceClick invokes one of four nullable dialog lambdas, or, for any other
 * kind, copies versionLabel to the clipboard and shows a toast. onDialogPreferenceClick picks
 * between the rate and feedback lambdas instead.
 */
package app.home2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.preference.Preference
import app.compat.TextUtilsKt.showShortToast
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickCallback
import io.leao.nap.R
import io.leao.nap.fragment.regular.PreferenceSettingsFragment
import io.leao.nap.preference.accent_color.ButtonAccentColorDialogPreference
import io.leao.nap.preference.accent_color.ButtonAccentColorPreference

class SettingsPreferenceListener(val fragment: PreferenceSettingsFragment, val kind: Int) : PreferenceClickCallback {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val settingsFragment = fragment
        // Kinds 0, 2, 4 and 5 call a dialog lambda, and a null lambda does nothing. Every other
        // kind, such as 1 or 3, takes the clipboard branch.
        when (kind) {
            0 -> settingsFragment.viewModel.aboutDialog?.invoke()
            2 -> settingsFragment.viewModel.errorDialog?.invoke()
            4 -> settingsFragment.viewModel.updateDialog?.invoke()
            5 -> settingsFragment.viewModel.logoutDialog?.invoke()
            else -> {
                with(settingsFragment.viewModel) {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(versionLabel.let { ClipData.newPlainText(it, it) })
                    showShortToast(context, R.string.clipboard_copy)
                }
            }
        }
        // Every click is handled here.
        return true
    }

    /**
     * The cast only checks the preference's type; a mismatch throws ClassCastException before any
     * dialog lambda runs.
     */
    fun onDialogPreferenceClick(preference: Preference) {
        when (kind) {
            1 -> {
                preference as ButtonAccentColorDialogPreference
                fragment.viewModel.rateDialog?.invoke()
            }
            else -> {
                preference as ButtonAccentColorPreference
                fragment.viewModel.feedbackDialog?.invoke()
            }
        }
    }
}
