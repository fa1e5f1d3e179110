/*
 * Shape description made of four corner treatments, four corner sizes and four edge treatments,
 * plus factories that read them from theme attributes. fromAttributes reads two style references
 * from a view's attributes and passes them to fromStyle. fromStyle resolves corner types and
 * sizes, with per-corner values falling back to all-corner ones, and returns a
 * ShapeAppearanceBuilder; calling build on that builder yields a model. isRoundRect tests a model
 * against given bounds, and toBuilder turns it back into a builder.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import app.attrs.Styleables;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;

public final class ShapeAppearanceModel {

    public static final RelativeCornerSize HALF_RELATIVE_SIZE = new RelativeCornerSize(0.5f);

    // Corner treatments
    public NapHelpers topLeftCorner;
    public NapHelpers topRightCorner;
    public NapHelpers bottomRightCorner;
    public NapHelpers bottomLeftCorner;

    // Corner sizes
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    // Edge treatments
    public EdgeTreatment leftEdge;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;

    /**
     * Same defaults as the builder's no-argument constructor.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0f);
        this.leftEdge = new EdgeTreatment(0);
        this.topEdge = new EdgeTreatment(0);
        this.rightEdge = new EdgeTreatment(0);
        this.bottomEdge = new EdgeTreatment(0);
    }

    public static ShapeAppearanceBuilder fromStyle(Context context, int styleRes, int overlayStyleRes, CornerSize defaultCornerSize) {
        // When the overlay style is not 0, it is applied in a second wrapper on top of the first,
        // so its attribute values take precedence.
        Context themed = new ContextThemeWrapper(context, styleRes);
        if (overlayStyleRes != 0) {
            themed = new ContextThemeWrapper(themed, overlayStyleRes);
        }
        TypedArray ta = themed.obtainStyledAttributes(Styleables.SHAPE_APPEARANCE);
        try {
            // Type indexes 1 to 4 fall back to the type at index 0. Size indexes 6 to 9 fall back
            // to the size at index 5, which itself falls back to defaultCornerSize. For example, a
            // style that sets only index 5 to a dimension gives all four corners that absolute
            // size.
            int defaultCornerType = ta.getInt(0, 0);
            int topLeftType = ta.getInt(3, defaultCornerType);
            int topRightType = ta.getInt(4, defaultCornerType);
            int bottomRightType = ta.getInt(2, defaultCornerType);
            int bottomLeftType = ta.getInt(1, defaultCornerType);
            CornerSize allCornerSize = getCornerSize(ta, 5, defaultCornerSize);
            CornerSize topLeftSize = getCornerSize(ta, 8, allCornerSize);
            CornerSize topRightSize = getCornerSize(ta, 9, allCornerSize);
            CornerSize bottomRightSize = getCornerSize(ta, 7, allCornerSize);
            CornerSize bottomLeftSize = getCornerSize(ta, 6, allCornerSize);
            // Edges are not read from the style, so they keep the builder's EdgeTreatment(0)
            // defaults.
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            NapHelpers topLeft = AppHelpers.createStrategy(topLeftType);
            builder.topLeftCorner = topLeft;
            ShapeAppearanceBuilder.checkCornerTreatment(topLeft);
            builder.topLeftCornerSize = topLeftSize;
            NapHelpers topRight = AppHelpers.createStrategy(topRightType);
            builder.topRightCorner = topRight;
            ShapeAppearanceBuilder.checkCornerTreatment(topRight);
            builder.topRightCornerSize = topRightSize;
            NapHelpers bottomRight = AppHelpers.createStrategy(bottomRightType);
            builder.bottomRightCorner = bottomRight;
            ShapeAppearanceBuilder.checkCornerTreatment(bottomRight);
            builder.bottomRightCornerSize = bottomRightSize;
            NapHelpers bottomLeft = AppHelpers.createStrategy(bottomLeftType);
            builder.bottomLeftCorner = bottomLeft;
            ShapeAppearanceBuilder.checkCornerTreatment(bottomLeft);
            builder.bottomLeftCornerSize = bottomLeftSize;
            return builder;
        } finally {
            // Recycled in finally so the TypedArray is released even when a strategy or size
            // lookup throws.
            ta.recycle();
        }
    }

    public static ShapeAppearanceBuilder fromAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        CornerSize defaultCornerSize = new AbsoluteCornerSize(0);
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                Styleables.SHAPE_STYLE_REFS,
                defStyleAttr,
                defStyleRes);
        // Both ids are 0 when the attribute is absent; an overlay id of 0 means fromStyle applies
        // no overlay.
        int shapeAppearanceResId = ta.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = ta.getResourceId(1, 0);
        // Recycled before fromStyle because only the two ids are needed from it.
        ta.recycle();
        return fromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static CornerSize getCornerSize(TypedArray ta, int index, CornerSize defaultValue) {
        // An unset attribute gives null, and the caller's default is returned.
        android.util.TypedValue value = ta.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == android.util.TypedValue.TYPE_DIMENSION) {
            // Dimensions become absolute pixel sizes through complexToDimensionPixelSize, which
            // rounds to whole pixels; for example, 8dp at a density of 2 gives 16.
            return new AbsoluteCornerSize(
                    android.util.TypedValue.complexToDimensionPixelSize(value.data, ta.getResources().getDisplayMetrics()));
        } else if (value.type == android.util.TypedValue.TYPE_FRACTION) {
            // Fractions become relative sizes; with base and parent of 1, a value of 50% gives
            // 0.5f. Any other value type falls back to the default.
            return new RelativeCornerSize(value.getFraction(1f, 1f));
        }
        return defaultValue;
    }

    /**
     * Edges must be exactly EdgeTreatment, because a subclass fails the class equality; corners
     * pass as any RoundedCornerTreatment, subclasses included. Sizes are resolved against these
     * bounds and compared with exact float equality to the top-left size.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean edgesEmpty = this.bottomEdge.getClass().equals(EdgeTreatment.class)
                && this.topEdge.getClass().equals(EdgeTreatment.class)
                && this.leftEdge.getClass().equals(EdgeTreatment.class)
                && this.rightEdge.getClass().equals(EdgeTreatment.class);
        float topLeftSize = this.topLeftCornerSize.getCornerSize(bounds);
        boolean sameCornerSizes = this.topRightCornerSize.getCornerSize(bounds) == topLeftSize
                && this.bottomLeftCornerSize.getCornerSize(bounds) == topLeftSize
                && this.bottomRightCornerSize.getCornerSize(bounds) == topLeftSize;
        boolean allRoundedCorners = (this.topRightCorner instanceof RoundedCornerTreatment)
                && (this.topLeftCorner instanceof RoundedCornerTreatment)
                && (this.bottomRightCorner instanceof RoundedCornerTreatment)
                && (this.bottomLeftCorner instanceof RoundedCornerTreatment);
        return edgesEmpty && sameCornerSizes && allRoundedCorners;
    }

    public final ShapeAppearanceBuilder toBuilder() {
        // The int constructor skips default allocation, and the builder shares every instance with
        // this model.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.leftEdge = this.leftEdge;
        builder.topEdge = this.topEdge;
        builder.rightEdge = this.rightEdge;
        builder.bottomEdge = this.bottomEdge;
        return builder;
    }

    // Leaves every field unset; the caller fills them in.
    public ShapeAppearanceModel(int ignored) {}
}
