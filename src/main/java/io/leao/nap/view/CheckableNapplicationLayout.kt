/*
 * Adds tinting to IconDoubleLineButtonAccentColorLayout. It keeps the host's TintManagerColors and
 * tints edit text backgrounds through TintHelper. On each accent color change it also tints the
 * button when that is a CheckBox.
 */
package io.leao.nap.view

import tint.TintHelper
import tint.TintManagerColors
import tint.TintManagerHost
import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText

class CheckableNapplicationLayout(context: Context, attrs: AttributeSet?) : IconDoubleLineButtonAccentColorLayout(context, attrs), TintManagerHost {

    override fun setEditTextTint(editText: EditText?, tint: Int) {
        TintHelper.setBackgroundTint(this, editText, tint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The second text line must be a TagTextView, or this cast throws after inflation.
        this.subtitleTextView = text1TextView as TagTextView
    }

    lateinit var subtitleTextView: TagTextView

    private var tintManagerColors: TintManagerColors? = null
    override fun getTintManagerColors(): TintManagerColors? = tintManagerColors
    override fun setTintManagerColors(colors: TintManagerColors?) { tintManagerColors = colors }

    override fun setAccentColor(accentColor: Int) {
        super.setAccentColor(accentColor)
        val b = button1View
        if (b is CheckBox) {
            TintHelper.setButtonTint(this, b as CompoundButton, accentColor)
        }
    }

}
