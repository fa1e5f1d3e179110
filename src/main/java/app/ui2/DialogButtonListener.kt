/*
 * Turns a positive-button press into an action for one of four dialog kinds, chosen by dialogType.
 * Kinds 0 and 2 first disable both buttons, then either start a service with the latest cached
 * state or apply the saved id filter. Kinds 1 and the remaining case look up a preference in the
 * fragment hosted by the navigation container and ask the preference manager to open its dialog.
 */
package app.ui2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dialog.BaseDialogFragment as DialogOwner
import app.compat.findPreference
import app.compat.getNegativeButton
import app.resources.StringResources
import io.leao.nap.R
import state.IdSetState
import app.dialog.AccentDialogFragment
import io.leao.nap.preference.NapplicationIconListPreference
import io.leao.nap.preference.accent_color.ButtonAccentColorDialogPreference

/**
 * The owner must be of the class that its dialogType's branch casts it to; otherwise the cast
 * throws ClassCastException.
 */
class DialogButtonListener(val owner: DialogOwner, val dialogType: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val ui2 = owner

        when (dialogType) {
            0 -> {
                with(ui2 as FeedEditorDialogFragment) {
                    (di as AlertDialog).apply {
                        // Both buttons are disabled before the work starts, so a second tap cannot
                        // start the work again while the dialog is still visible.
                        getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
                        getNegativeButton()?.isEnabled = false
                    }
                    val model = getViewModel()
                    // firstOrNull on the replay cache gives null when the flow has not emitted
                    // yet, and then no service is started.
                    val message = model.cacheFlow.replayCache.firstOrNull() as IdSetState?
                    if (message != null) {
                        val feed = model.arguments
                        val feedId = feed.feedId
                        val feedState = feed.filter
                        val context = model.app
                        // The intent carries the feed id, plus the filter and the cached state as
                        // extras.
                        val intent = StringResources.createFeedIntent(context, "io.leao.nap.action.27", feedId)
                                .putExtra("17____key", feedState)
                                .putExtra("18____key", message)
                        context.startService(intent)
                    }
                }
                return
            }

            1 -> {
                val preferenceFragment = (ui2 as ConfirmScrollDialogFragment).parentFragmentManager
                        .findFragmentById(R.id.nav_host_fragment_content_napplication)

                if (preferenceFragment is androidx.preference.PreferenceFragmentCompat) {
                    // A cast to the nullable type lets a missing preference become null rather
                    // than throw, so nothing opens in that case.
                    val preference = preferenceFragment.findPreference(2131886667) as NapplicationIconListPreference?

                    if (preference != null) {
                        // Nothing happens if no display-dialog listener is registered on the
                        // preference manager.
                        preferenceFragment.preferenceManager.onDisplayPreferenceDialogListener?.onDisplayPreferenceDialog(preference)
                    }
                }
                return
            }

            2 -> {
                with(ui2 as SearchDialogFragment) {
                    (di as AlertDialog).apply {
                        getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
                        getNegativeButton()?.isEnabled = false
                    }
                    val model = viewModel
                    // Applies the ids held in the view model's saved state as the filter.
                    model.applyIdFilter(model.savedState.ids)
                }
                return
            }

            else -> {
                // Any dialogType other than 0, 1 or 2 lands here, so its owner must be an
                // AccentDialogFragment.
                val accentColorHost = (ui2 as AccentDialogFragment).parentFragmentManager
                        .findFragmentById(R.id.nav_host_fragment_content_napplication)

                if (accentColorHost is androidx.preference.PreferenceFragmentCompat) {
                    val p = accentColorHost.findPreference(2131886677) as ButtonAccentColorDialogPreference?

                    if (p != null) {
                        accentColorHost.preferenceManager.onDisplayPreferenceDialogListener?.onDisplayPreferenceDialog(p)
                    }
                }
                return
            }
        }
    }
}
