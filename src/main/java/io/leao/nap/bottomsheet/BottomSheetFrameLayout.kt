/*
 * Lays out behind the navigation bar and turns each window inset into side margins and a bottom
 * padding, so children stay clear of the bottom inset while the background still fills it.
 */
package io.leao.nap.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class BottomSheetFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        insets?.run {
            val params = layoutParams as MarginLayoutParams

            params.leftMargin = systemWindowInsetLeft
            params.rightMargin = systemWindowInsetRight

            // Top padding is forced to zero; the bottom padding equals the bottom inset.
            setPadding(paddingLeft, 0, paddingRight, systemWindowInsetBottom)
        }

        return super.dispatchApplyWindowInsets(insets)
    }
}
