/*
 * Adapts a ResourcesCompat font request to an AppUtils callback for one TextAppearance. Both
 * outcomes set fontResolved, so getFont stops loading. Success stores the typeface restyled with
 * the appearance's style and forwards it with thawable false; failure forwards the reason code.
 */
package app.text;

import app.helpers2.AppUtils;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRequestCallback extends ResourcesCompat.FontCallback {
    public final TextAppearance textAppearance;
    public final AppUtils callback;

    public FontRequestCallback(TextAppearance textAppearance, AppUtils callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        this.textAppearance.fontResolved = true;
        callback.onStatusChanged(reason);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextAppearance t = this.textAppearance;
        t.font = Typeface.create(typeface, t.style);
        t.fontResolved = true;
        callback.applyTypeface(t.font, false);
    }
}
