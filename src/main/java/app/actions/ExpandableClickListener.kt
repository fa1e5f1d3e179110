/*
 * Handles clicks by mode: modes 0, 1 and 2 toggle the clicked ExpandableBlockLayout, while mode 3
 * (the no-argument default) and any other mode ignore clicks.
 */
package app.actions

import android.view.View
import io.leao.nap.activity.WelcomeActivity
import io.leao.nap.view.ExpandableBlockLayout

class ExpandableClickListener private constructor(
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0, 1, 2 -> {
                val block = view as ExpandableBlockLayout
                block.expandableLayout.let {
                    // A null expandableLayout counts as collapsed, so the block expands.
                    block.setExpanded(
                        if (it == null) true else !it.expanded
                    )
                }
            }
            3 -> {
            }
        }
    }

    constructor() : this(3)

    constructor(activity: WelcomeActivity, mode: Int) : this(mode)

}
