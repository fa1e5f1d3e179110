/*
 * View holder that keeps an optional accent color in a public field and reports it through
 * AccentColorable; subclasses must supply setAccentColor.
 */
package app.accent2;

import android.view.View;

import app.accent.AccentColorable;

import headers.HeaderViewHolder;

public abstract class AccentColorViewHolder extends HeaderViewHolder implements AccentColorable {
    /**
     * Null until a color is assigned; AccentedViewAdapter reads it through getAccentColor to skip
     * recoloring.
     */
    public Integer accentColor;

    public AccentColorViewHolder(View view) {
        super(view);
    }

    @Override // app.accent.AccentColorable
    public final Integer getAccentColor() {
        return this.accentColor;
    }
}
