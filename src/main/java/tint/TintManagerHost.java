/*
 * Lets a host own one TintManagerColors cache and tint edit texts for TintHelper.
 */
package tint;

import android.widget.EditText;

public interface TintManagerHost {

    TintManagerColors getTintManagerColors();

    void setTintManagerColors(TintManagerColors colors);

    void setEditTextTint(EditText highlightedLine, int tintColor);
}
