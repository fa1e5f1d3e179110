/*
 * Adds accent coloring to a time picker dialog fragment, passing host, argument and theme lookups
 * to AppHelpers and tinting to TintHelper. The color reaches the buttons on two paths.
 * setAccentColor tints at once if the dialog is already up. onShow, which the fragment registers
 * for in onCreateView, tints with the stored color when the dialog appears later. The tint manager
 * is only stored and returned.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.accent.ActivityFragmentHost
import app.accent.FragmentLike
import app.accent.ThemeColorSpec
import app.accent.AccentColorable as AccentColorHost
import app.compat.getNegativeButton
import androidx.appcompat.app.AlertDialog as Dialog2
import app.helpers.AppHelpers
import tint.TintHelper
import tint.TintManagerColors
import tint.TintManagerHost
import ui.sidesheet.SideSheetHelper

abstract class AccentTimePickerDialog : TimePickerDialogFragment, FragmentLike, TintManagerHost, DialogInterface.OnShowListener, AccentColorHost {
    private var tintManager: TintManagerColors? = null
    /**
     * Stays null until setAccentColor is called, and onShow skips tinting while it is null.
     */
    private var accentColor: Int? = null

    constructor() : super()

    override fun isAccentEnabled(): Boolean {
        return AppHelpers.isAccentEnabled(this)
    }

    override fun setTintManagerColors(manager: TintManagerColors?) {
        tintManager = manager
    }

    override fun getFragmentHelper(): ThemeColorSpec {
        return AppHelpers.getStoredParcelable(this)
    }

    override fun getSavedArguments(): Bundle? {
        return AppHelpers.getArguments(this)
    }

    override fun getThemeDelegate(): ActivityFragmentHost? {
        return AppHelpers.asActivityHost(this)
    }

    override fun getTintManagerColors(): TintManagerColors? {
        return tintManager
    }

    override fun setEditTextTint(editText: EditText, color: Int) {
        TintHelper.setBackgroundTint(this, editText, color)
    }

    override fun getAccentColor(): Int? {
        return accentColor
    }

    override fun onStart() {
        // The superclass shows the dialog.
        super.onStart()
        // Placed after super.onStart so the fix works on a dialog that has already been shown.
        SideSheetHelper.applyLegacyDialogFix(this)
    }

    override fun setOverlay(v1: Boolean): Boolean {
        return AppHelpers.applyAccentColor(this, v1)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        AppHelpers.attachFragmentToHost(this)
    }

    // Tints the dialog's positive, negative and neutral buttons while it is showing
    fun tintButtons(color: Int) {
        val dialog = hostedDialog as? Dialog2 ?: return
        // Returning here keeps the buttons of a dialog not yet shown untouched; onShow handles
        // them once it appears.
        if (!dialog.isShowing) return

        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        if (positive != null) TintHelper.setTextTint(this, positive, color)
        // The negative button comes from the compat extension rather than getButton; any of the
        // three may be null and is then skipped.
        val negative = dialog.getNegativeButton()
        if (negative != null) TintHelper.setTextTint(this, negative, color)
        val neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        if (neutral != null) TintHelper.setTextTint(this, neutral, color)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        // If hostedDialog is still null here, onShow is never called and only setAccentColor can
        // tint.
        hostedDialog?.setOnShowListener(this)
        return null
    }

    override fun onShow(dialog: DialogInterface) {
        accentColor?.let { tintButtons(it) }
    }

    override fun setAccentColor(color: Int) {
        // pickerHelper must be an AccentedPickerBase, or the cast below throws after the color is
        // already stored.
        accentColor = color
        (pickerHelper as AccentedPickerBase).setAccentColor(color)
        tintButtons(color)
    }
}
