// Reaches SwipeDismissBehavior's package-private drag helper, which its settle runnable (merged into
// DispatchRunnable kind 15) drives; Material has no public accessor for it.
package com.google.android.material.behavior

import androidx.customview.widget.ViewDragHelper

/** The behavior's drag helper, null until the behavior first handles a touch. */
val SwipeDismissBehavior<*>.a: ViewDragHelper?
    get() = viewDragHelper
