/*
 * Builds one spannable text from a list of title/body items and an optional footer, and sets it on
 * the view while it is being measured. onMeasure refills a reused builder only when the dirty flag
 * is set or the measured width has changed. drawIndex selects the layout: with one item the title
 * sits on its own line, and with more items each takes one row where title and body share the
 * width and are shortened with an ellipsis. Each item brings its own reusable EllipsizingText,
 * LineStyleSpan and SpaceSpan objects, which are reset on every rebuild. recycleItems hands items
 * past drawIndex to the shared static pool.
 */
package io.leao.nap.view;

import app.accent.AccentColorable;
import androidx.appcompat.widget.AppCompatTextView;
import app.di.StyleableIds;
import app.episodes.Episode;
import app.episodes.Podcast;
import app.helpers2.AppUtils;
import app.view3.LabelFormatter;
import app.widget.EllipsizingText;
import app.widget.LineStyleSpan;
import app.widget.SpaceSpan;
import app.widget.TitleBodyItem;
import app.widget.TitleColorSpan;
import media.transcode.TranscoderRegistry;
import ui.sidesheet.SideSheetHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Text view that lists items, each made of a title and a body.
 *
 * <p>A single item is shown with its title on its own line, followed by the body. Several items
 * are shown one per line, with a bullet "•" in place of a missing title, and title and body
 * are ellipsized so that both fit the width. An empty body is replaced by a default text.
 *
 * <p>An optional footer is appended on its own line. The view can be accent colored.
 */
public final class TitleBodyTextView extends AppCompatTextView implements
        LabelFormatter, AccentColorable
{
    /**
     * Used when the styled attribute is absent; it is copied into every title span on each
     * rebuild.
     */
    public int textColor = Color.RED;
    public int titleSpacing;
    public int bulletIndent;
    public int bodySpacing;
    /**
     * Fixed at construction from the spacing attributes plus the paint's font descent, so later
     * changes to titleSpacing or bodySpacing do not alter either line height.
     */
    public final int titleLineHeight;
    public final int bodyLineHeight;
    /**
     * Width of the ellipsis character, passed to measureBreak so that the shortened text plus "…"
     * fits its limit.
     */
    public final float ellipsisWidth;
    /**
     * Width of "MM", added as slack to the breakText limits so that a measurement can exceed the
     * available width and so reveal overflow.
     */
    public final float emWidth;
    /**
     * onMeasure treats 1 as the single-item layout and any larger value as the multi-row layout;
     * recycleItems trims the item list down to this size.
     */
    public int drawIndex;
    public CharSequence footer;
    public final SpannableStringBuilder builder;
    public final ArrayList<TitleBodyItem> items;
    public final TitleColorSpan footerSpan;
    /**
     * One-element array that breakText fills with the measured width of the characters it counted.
     */
    public final float[] measureBuffer;
    /**
     * Width from the last measure spec; a different width forces the text to be rebuilt.
     */
    public int measuredWidth;
    /**
     * Set by setFooter and cleared at the start of each rebuild.
     */
    public boolean dirty;
    // AccentColorable
    public Integer accentColor;

    public TitleBodyTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, android.R.attr.textViewStyle);
        getPaint().setSubpixelText(true);

        final TypedArray a = attrs == null ? null : ctx.obtainStyledAttributes(attrs,
                StyleableIds.TitleBodyTextView, android.R.attr.textViewStyle, android.R.attr.textViewStyle);
        if (a != null) {
            try {
                this.textColor = a.getColor(0, this.textColor);
                this.titleSpacing = a.getDimensionPixelSize(3, this.titleSpacing);
                this.bulletIndent = a.getDimensionPixelSize(1, this.bulletIndent);
                this.bodySpacing = a.getDimensionPixelSize(2, this.bodySpacing);
            } finally {
                a.recycle();
            }
        }
        this.builder = new SpannableStringBuilder();
        this.items = new ArrayList<>();
        this.footerSpan = new TitleColorSpan(this);
        this.measureBuffer = new float[] { 0f };
        // Computed after the attributes are read, so the spacing values come from the style.
        this.titleLineHeight = this.titleSpacing + this.getPaint().getFontMetricsInt().descent;
        this.bodyLineHeight = this.bodySpacing + this.getPaint().getFontMetricsInt().descent;
        this.ellipsisWidth = this.getPaint().measureText("\u2026");
        this.emWidth = getPaint().measureText("MM");
    }

    /**
     * The span, when given, covers exactly the appended range; a null span leaves the text
     * unstyled. Bodies get a non-null span only when the default text replaced an empty body.
     */
    public final void appendText(CharSequence text, StyleSpan span) {
        if (span == null) {
            builder.append(text);
        } else {
            int range = builder.length();
            builder.append(text);
            builder.setSpan(span, range, range + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Removes items from the end of the list until its size equals drawIndex, adding each removed
     * item to the shared static pool's entries.
     */
    public final void recycleItems() {
        while(drawIndex < items.size()) {
            int size = items.size();
            TitleBodyItem item = size > 0 ? items.remove(size - 1) : null;
            if (item != null) pool.entries.add(item);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final var width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Ellipsizing depends only on the content and the width, so skipping the rebuild otherwise
        // keeps repeated measure passes cheap.
        if (dirty || measuredWidth != width) {
            dirty = false;
            measuredWidth = width;
            // The same builder is reused on every pass, so it has to be emptied before the items
            // are appended again.
            builder.clear();
            if (drawIndex == 1) {
                // only one text item: the title takes its own line and only it is ellipsized
                TitleBodyItem i = items.get(0);
                String title = i.titleText;
                String body = i.bodyText;
                StyleSpan span = null;
                // An empty body is replaced by the same default text that defaultName returns, and
                // only then is the item's style span applied.
                if (body == null || body.length() == 0) {
                    Context ctx = getContext();
                    body = SideSheetHelper.getCachedString(ctx);
                    span = i.span;
                }
                // Without a title, only the body is added and there is no title line.
                if (title == null || title.length() == 0) {
                    appendText(body, span);
                } else {
                    EllipsizingText it = i.titleEllipsizing;
                    it.text = title;
                    // breakIndex is reset because the EllipsizingText is reused across passes and
                    // would otherwise keep an earlier break.
                    it.breakIndex = null;
                    LineStyleSpan titleSpan = i.titleSpan;
                    titleSpan.color = textColor;
                    titleSpan.lineHeight = titleLineHeight;
                    // Measuring up to the width plus emWidth shows whether the title overflows
                    // without measuring all of a long title. With a width of 300 and emWidth 20
                    // the limit is 320, and a title measured at 310 exceeds 300, so it is
                    // shortened to fit 300 including the ellipsis.
                    float titleLimit = measuredWidth + emWidth;
                    getPaint().breakText(it, 0, it.getLength(), true, titleLimit, measureBuffer);
                    int titleWidth = AppUtils.roundFloatToInt(measureBuffer[0]);
                    if (measuredWidth < titleWidth) {
                        TextPaint p = getPaint();
                        it.measureBreak(p, measuredWidth, ellipsisWidth);
                    }
                    int range = builder.length();
                    builder.append(it);
                    builder.setSpan(titleSpan, range, range + it.getLength(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The newline ends the title's line, so the body starts on the next line.
                    builder.append("\n");
                    appendText(body, span);
                }
            } else if (1 < drawIndex) {
                for (TitleBodyItem item : items) {
                    // Rows are separated by newlines, with none before the first row.
                    if (builder.length() > 0) builder.append("\n");
                    String title = item.titleText;
                    if (title == null || title.length() == 0) title = "\u2022";
                    String body = item.bodyText;
                    StyleSpan span = null;
                    if (body == null || body.length() == 0) {
                        Context ctx = getContext();
                        body = SideSheetHelper.getCachedString(ctx);
                        span = item.span;
                    }
                    EllipsizingText titleText = item.titleEllipsizing;
                    titleText.text = title;
                    titleText.breakIndex = null;
                    EllipsizingText bodyText = item.bodyEllipsizing;
                    bodyText.text = body;
                    bodyText.breakIndex = null;
                    LineStyleSpan titleSpan = item.titleSpan;
                    titleSpan.color = textColor;
                    // Here the title span uses the body line height, since title and body share
                    // one row.
                    titleSpan.lineHeight = bodyLineHeight;
                    final int spaceWidth = bulletIndent;
                    SpaceSpan space = item.spaceSpan;
                    space.width = spaceWidth;
                    // The SpaceSpan after the title takes bulletIndent, so that width is removed
                    // from the row before it is split.
                    int remainingWidth = measuredWidth - spaceWidth;
                    // when both title and body are too long, the title gets 40% of the width
                    int titleLimit = AppUtils.roundFloatToInt(remainingWidth * 0.4f);
                    // Example: a width of 500 and bulletIndent 20 give remainingWidth 480,
                    // titleLimit 192 and bodyLimit 288.
                    int bodyLimit = remainingWidth - titleLimit;
                    float firstLimit = remainingWidth + emWidth;
                    getPaint().breakText(titleText, 0, titleText.getLength(),true,
                            firstLimit, measureBuffer);
                    int titleWidth = AppUtils.roundFloatToInt(measureBuffer[0]);
                    // The title only counts as too long when it exceeds its 40% share.
                    boolean titleFirst = titleLimit < titleWidth;
                    // The body is measured against what remains after the smaller of the title's
                    // width and its share, so a short title leaves more room for the body.
                    float secondLimit = firstLimit - Math.min(titleLimit, titleWidth);
                    getPaint().breakText(bodyText, 0, bodyText.getLength(),true,
                            secondLimit, measureBuffer);
                    int bodyWidth = AppUtils.roundFloatToInt(measureBuffer[0]);
                    // Continuing the example with emWidth 20, the first limit is 500. A title
                    // measured at 250 exceeds 192, and the body is measured against 308. A body of
                    // 308 gives 558 > 480 and exceeds 288, so the title is cut to 192 and the body
                    // to 288. A body of 250 gives 500 > 480 but fits within 288, so only the title
                    // is cut, to 230. A body of 100 fits and nothing is shortened.
                    if (remainingWidth < (titleWidth + bodyWidth)) {
                        if (titleFirst && bodyLimit < bodyWidth) {
                            TextPaint p = getPaint();
                            titleText.measureBreak(p, titleLimit, ellipsisWidth);
                            TextPaint p2 = getPaint();
                            bodyText.measureBreak(p2, bodyLimit, ellipsisWidth);
                        } else if (titleFirst) {
                            TextPaint p = getPaint();
                            titleText.measureBreak(p, remainingWidth - bodyWidth, ellipsisWidth);
                        } else {
                            // The title fits its share here, so the body alone is cut to the width
                            // left after the full title.
                            TextPaint p = getPaint();
                            bodyText.measureBreak(p, remainingWidth - titleWidth, ellipsisWidth);
                        }
                    }
                    int range = builder.length();
                    builder.append(titleText);
                    builder.setSpan(titleSpan, range, range + titleText.getLength(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // This single space is covered by the item's SpaceSpan, whose width was set to
                    // bulletIndent above.
                    builder.append(" ");
                    builder.setSpan(space, range + titleText.getLength(),
                            range + titleText.getLength() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    appendText(bodyText, span);
                }
            }
            // The footer follows all items, on its own line when anything precedes it, and is
            // styled by the one footerSpan that the view owns.
            CharSequence footer = this.footer;
            if (footer != null) {
                if (builder.length() > 0) builder.append("\n");
                int range = builder.length();
                builder.append(footer);
                builder.setSpan(footerSpan, range, range + footer.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Setting the text before super.onMeasure lets the superclass measure the freshly
            // built content.
            setText(builder);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This only marks the text as dirty; the footer appears when the next measure pass rebuilds
     * the text.
     */
    public final void setFooter(CharSequence text) {
        this.footer = text;
        dirty = true;
    }

    /**
     * Shared by every instance; recycleItems adds the removed items to its entries.
     */
    public static final TranscoderRegistry pool = new TranscoderRegistry(2);

    // AccentColorable

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public void setAccentColor(int i) {
        this.accentColor = i;
        // When a layout is already pending, no separate invalidate is issued.
        if (!this.isLayoutRequested()) {
            invalidate();
        }
    }

    // LabelFormatter

    @Override
    public final String title(Episode e, Podcast p) {
        // The LabelFormatter methods delegate to SideSheetHelper; defaultName yields the same
        // default text used for empty bodies.
        return SideSheetHelper.resolveDistinct(e, p);
    }

    @Override
    public final String subtitle(Episode e, Podcast p) {
        return SideSheetHelper.resolveMessage(e, p);
    }

    @Override
    public final String getLabel(Podcast p) {
        return SideSheetHelper.getDisplayText(p);
    }

    @Override
    public final String defaultName(Context ctx) {
        return SideSheetHelper.getCachedString(ctx);
    }
}
