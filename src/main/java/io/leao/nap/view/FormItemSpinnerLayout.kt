/*
 * Builds a form row by inflating form_item_spinner into the inherited icon, two-line text and
 * button layout. It exposes the button child as a SimpleSelectionSpinner, tints that spinner with
 * the accent color, and holds the tint colors a TintManagerHost keeps.
 */
package io.leao.nap.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import app.compat.AppUtilsKt.inflateAndAdd
import io.leao.nap.R
import tint.TintHelper
import tint.TintManagerColors
import tint.TintManagerHost
import widget.SimpleSelectionSpinner

class FormItemSpinnerLayout : IconDoubleLineButtonAccentColorLayout, TintManagerHost {

    private var tintColors: TintManagerColors? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflateAndAdd(this, R.layout.form_item_spinner)
        isClickable = true
        // With save-from-parent off, the parent's state save and restore pass skips this view and
        // its children.
        isSaveFromParentEnabled = false
    }

    /**
     * Casts the fourth child, so anything other than a SimpleSelectionSpinner there throws
     * ClassCastException.
     */
    val spinner: SimpleSelectionSpinner get() = button1View as SimpleSelectionSpinner

    var iconResId: Int = 0
        set(value) {
            if (field != value) {
                field = value
                // Runs only on change, and it needs the children already bound in onFinishInflate.
                iconImageView.setImageResource(value)
            }
        }

    var text1ResId: Int = 0
        set(value) {
            if (field != value) {
                field = value
                text1TextView.text = context?.getString(value)
            }
        }

    override fun setEditTextTint(editText: EditText, newTintColor: Int) {
        TintHelper.setBackgroundTint(this, editText, newTintColor)
    }

    override fun setAccentColor(accentColor: Int) {
        super.setAccentColor(accentColor)
        TintHelper.setBackgroundTint(this, button1View, accentColor)
    }

    override fun performClick(): Boolean {
        // Uses the non-short-circuit or, so the button's click runs even when this view's own
        // click was handled.
        return super.performClick() or button1View.performClick()
    }

    override fun getTintManagerColors(): TintManagerColors? {
        return tintColors
    }

    override fun setTintManagerColors(managed: TintManagerColors?) {
        tintColors = managed
    }
}
