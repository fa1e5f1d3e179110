// Stand-in for the typeface target of Material's CancelableFontCallback.ApplyFont as the copy
// app.text.FontApplyCallback reaches it: Material's CollapsingTextHelper, whose typeface setters
// that report a change (setCollapsedTypefaceInternal / setExpandedTypefaceInternal) are private.
// updateTypeface answers whether the typeface changed; refresh redoes the text layout.
package app.layout;

import android.graphics.Typeface;

public interface FontStateHolder {
    boolean updateTypeface(Typeface typeface);

    void refresh(boolean force);
}
