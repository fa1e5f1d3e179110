/*
 * A bar whose top never sits above minTop. After each layout it records the laid-out top and
 * shifts itself to max(originalTop, minTop). Window insets become its side margins and its height,
 * and light picks a translucent light or dark background.
 */
package io.leao.nap.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class BottomSheetBar : FrameLayout {
    /**
     * A null value counts as dark, and the background is repainted only when the value changes.
     */
    var light: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                // An alpha of 0x66 keeps either color translucent.
                setBackgroundColor(if (value == true) 0x66EEEEEE else 0x66000000)
            }
        }

    var originalTop: Int? = null
        /**
         * Set only by onLayout; a change re-runs updateOffset.
         */
        private set(value) {
            if (field != value) {
                field = value
                updateOffset()
            }
        }

    var minTop: Int? = null
        set(value) {
            if (field != value) {
                field = value
                updateOffset()
            }
        }


    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        setBackgroundColor(if (light == true) 0x66EEEEEE else 0x66000000)
    }

    fun updateOffset() {
        // Nothing moves until both tops are known.
        val originalTop = originalTop ?: return
        val minTop = minTop ?: return

        if (originalTop < minTop) {
            // For example, an originalTop of 40 with a minTop of 100 shifts the bar down by 60 to
            // a top of 100.
            top.let { if (it != minTop) offsetTopAndBottom(minTop - it) }
        }
        else {
            top.let { if (it != originalTop) offsetTopAndBottom(originalTop - it) }
        }
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        insets?.run {
            val params = layoutParams as MarginLayoutParams

            params.leftMargin = systemWindowInsetLeft
            params.rightMargin = systemWindowInsetRight
            // The bar is as tall as the bottom system inset.
            params.height = systemWindowInsetBottom
        }

        return super.dispatchApplyWindowInsets(insets)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        originalTop = top
        // When layout yields the same top, the setter skips, so this call reapplies the shift that
        // layout reset.
        updateOffset()
    }
}
