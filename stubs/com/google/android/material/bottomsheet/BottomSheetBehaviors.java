// Stand-in helper: reads BottomSheetBehavior's shape drawable (Material keeps
// getMaterialShapeDrawable() package-private), for app.ui.AnimatorUpdateHandler's corner
// interpolation kind.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetBehaviors {

    private BottomSheetBehaviors() {}

    public static MaterialShapeDrawable shapeDrawable(BottomSheetBehavior<?> behavior) {
        return behavior.getMaterialShapeDrawable();
    }
}
