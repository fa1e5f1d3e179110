// Stand-in helper: reads TextInputLayout's package-private collapsing text helper (Material keeps
// the field package-private), for app.ui.AnimatorUpdateHandler's hint-animation kind.
package com.google.android.material.textfield;

import com.google.android.material.internal.CollapsingTextHelper;

public final class TextInputLayouts {

    private TextInputLayouts() {}

    public static CollapsingTextHelper collapsingTextHelper(TextInputLayout layout) {
        return layout.collapsingTextHelper;
    }
}
