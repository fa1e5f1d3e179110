/*
 * Reads a text appearance style into fields and applies them to a TextPaint, resolving the
 * typeface either synchronously or through a font request. getFont and fetchFont share the font
 * and fontResolved fields: once fontResolved is true, getFont returns the cached font and
 * fetchFont reports it at once. ensureTypeface supplies a fallback from the family name or generic
 * family whenever no font is loaded. updateDrawState adds color and shadow on top of
 * updateMeasureState, which sets typeface, synthetic style, size and letter spacing.
 */
package app.text;

import B.q_2;

import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class TextAppearance {
    public final String familyName;
    public Typeface font;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;
    public float textSize;
    public final int fontFamilyIndex;
    public final int fontId;
    public final int style;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    /**
     * Set by getFont, fetchFont and FontRequestCallback; once true, getFont returns font without
     * loading again.
     */
    public boolean fontResolved = false;

    /**
     * Both TypedArrays are recycled right after reading. Attributes without a value keep the
     * defaults given here, such as size 0 and shadow offsets of 0.
     */
    public TextAppearance(Context context, int id) {
        TypedArray appearance =
                context.obtainStyledAttributes(id, com.google.android.material.R.styleable.TextAppearance);
        this.textSize =
                appearance.getDimension(0, 0);
        this.textColor =
                AppHelpers.getColorStateListAttr(context,
                        appearance, 3);
        AppHelpers.getColorStateListAttr(context,
                appearance, 4);
        AppHelpers.getColorStateListAttr(context,
                appearance, 5);
        this.style = appearance.getInt(2, 0);
        // An unset family index defaults to 1, which ensureTypeface maps to sans-serif.
        this.fontFamilyIndex = appearance.getInt(1, 1);
        // Index 12 wins over 10 when it has a value, and both fontId and familyName are read from
        // that same index.
        int fontIndex = appearance.hasValue(12) ? 12 : 10;
        this.fontId =
                appearance
                        .getResourceId(
                                fontIndex, 0);
        this.familyName =
                appearance
                        .getString(fontIndex);
        appearance.getBoolean(14, false);
        this.shadowColor =
                AppHelpers.getColorStateListAttr(context,
                        appearance, 6);
        this.shadowDx =
                appearance.getFloat(7, 0);
        this.shadowDy =
                appearance.getFloat(8, 0);
        this.shadowRadius =
                appearance.getFloat(9, 0);
        appearance.recycle();

        TypedArray a = context.obtainStyledAttributes(id, com.google.android.material.R.styleable.MaterialTextAppearance);
        // Letter spacing is only applied when the attribute is present, so this 0 default is never
        // forced onto a paint.
        this.hasLetterSpacing = a.hasValue(0);
        this.letterSpacing =
                a.getFloat(0, 0);
        a.recycle();
    }

    /**
     * Only fills font when it is still null: first from familyName, otherwise from the generic
     * family index. Example: no family name, fontFamilyIndex 3 and style 2 give
     * Typeface.create(MONOSPACE, 2), a monospace italic.
     */
    public void ensureTypeface() {
        if (this.font == null && this.familyName != null) {
            this.font = Typeface.create(this.familyName, this.style);
        }
        if (this.font == null) {
            switch (this.fontFamilyIndex) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
                    break;
            }
            this.font = Typeface.create(this.font, this.style);
        }
    }

    /**
     * Loads the resource font synchronously on the first call and caches the result. A restricted
     * context or a failed load falls back to ensureTypeface, and either way the font is marked
     * resolved, so later calls return the same object.
     */
    public Typeface getFont(Context context) {
        if (this.fontResolved) {
            return this.font;
        }
        if (!context.isRestricted()) {
            try {
                this.font = ResourcesCompat.getFont(context, this.fontId);
                if (this.font != null) {
                    this.font = Typeface.create(font, this.style);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException e) {
                // Ignored: the fallback typeface is set below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + familyName, e);
            }
        }
        // After a successful load font is already set and this changes nothing; after a failure it
        // supplies the fallback.
        ensureTypeface();
        this.fontResolved = true;
        return this.font;
    }

    /**
     * Resolves immediately when possible and reports through callback. It only starts a request
     * through FontRequestCallback when fontId is nonzero and hasFontId returned false, and the
     * fallback chosen by ensureTypeface stays in font until the request answers.
     */
    public void fetchFont(Context context, AppUtils callback) {
        if (hasFontId(context)) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        int id = this.fontId;
        // A zero id means there is nothing to load, so the font already chosen is final.
        if (id == 0) {
            this.fontResolved = true;
        }
        // Resolved fonts are delivered synchronously with thawable true; deliveries through
        // FontRequestCallback use false.
        if (fontResolved) {
            callback.applyTypeface(this.font, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback fontCallback = new FontRequestCallback(this, callback);
            // A restricted context gets a failure through the callback instead of a load,
            // delivered asynchronously like a real result.
            if (context.isRestricted()) {
                fontCallback.callbackFailAsync(-4, null);
            } else {
                q_2.c(context, this.fontId, new TypedValue(), 0, fontCallback, false,
                        false);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource reports status 1 and any other error is logged and reports -3;
            // both mark the font resolved, so no retry is made.
            this.fontResolved = true;
            callback.onStatusChanged(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + familyName, e);
            this.fontResolved = true;
            callback.onStatusChanged(-3);
        }
    }

    /**
     * True only when fontId is nonzero, the context isn't restricted and the q_2.c lookup without
     * a callback returns a typeface.
     */
    public boolean hasFontId(Context context) {
        Typeface tempFont = null;
        if (this.fontId != 0) {
            if (!context.isRestricted()) {
                tempFont = q_2.c(context, this.fontId, new TypedValue(), 0, null, false, true);
            }
        }
        return tempFont != null;
    }

    /**
     * Text color is picked for the paint's drawableState, using the list's default when no state
     * matches and black when there is no list.
     */
    public void updateDrawState(Context context, TextPaint tp, AppUtils callback) {
        updateMeasureState(context, tp, callback);
        tp.setColor(this.textColor != null
                ? this.textColor.getColorForState(tp.drawableState, this.textColor.getDefaultColor())
                : Color.BLACK);
        float shadowRadius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        int shadowColor =
                this.shadowColor != null
                        ? this.shadowColor.getColorForState(tp.drawableState,
                        this.shadowColor.getDefaultColor())
                        : 0;
        // With a radius of 0 Paint removes the shadow layer, so an appearance without shadow
        // attributes clears any earlier shadow.
        tp.setShadowLayer(shadowRadius, dx, dy, shadowColor);
    }

    /**
     * If a font is available synchronously it is applied now. Otherwise the fallback is applied
     * first and fetchFont reapplies the real font through FontPaintCallback when it arrives, which
     * then notifies callback.
     */
    public void updateMeasureState(Context context, TextPaint textPaint,
                            AppUtils callback) {
        if (hasFontId(context)) {
            applyToPaint(context, textPaint, getFont(context));
        } else {
            ensureTypeface();
            applyToPaint(context, textPaint, this.font);
            fetchFont(context, new FontPaintCallback(this, context, textPaint, callback));
        }
    }

    /**
     * If NapHelpers returns an adjusted typeface for the current configuration it replaces tf.
     * Style bits that tf lacks are then simulated on the paint.
     */
    public void applyToPaint(Context context, TextPaint tp, Typeface tf) {
        Typeface fontWeightAdjusted =
                NapHelpers.applyFontWeightAdjustment(context
                        .getResources()
                        .getConfiguration(), tf);
        if (fontWeightAdjusted != null) {
            tf = fontWeightAdjusted;
        }
        tp.setTypeface(tf);
        // Example: style 3 (bold and italic) with a typeface whose style is 1 gives 2, so the
        // paint is skewed but not given fake bold.
        int fakeStyle = this.style & ~tf.getStyle();
        tp
                .setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        // A skew of -0.25 produces the synthetic italic slant; 0 removes any earlier slant.
        tp.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
