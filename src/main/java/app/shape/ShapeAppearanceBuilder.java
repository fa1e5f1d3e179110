/*
 * Mutable set of four corner treatments, four corner sizes and four edge treatments, from which
 * build produces a ShapeAppearanceModel; ShapeAppearanceModel.toBuilder goes the other way, and
 * fromStyle fills the corners from theme attributes. The no-argument constructor starts every
 * corner as a RoundedCornerTreatment with absolute size 0 and every edge as EdgeTreatment(0). The
 * int constructor leaves all twelve fields null.
 */
package app.shape;

import app.helpers2.NapHelpers;

public final class ShapeAppearanceBuilder {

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
     * fromStyle keeps these defaults for the edges, since it sets only corners.
     */
    public ShapeAppearanceBuilder() {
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

    public static void checkCornerTreatment(NapHelpers treatment) {
        if (treatment instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) treatment).getClass();
        } else if (treatment instanceof CutCornerTreatment) {
            ((CutCornerTreatment) treatment).getClass();
        }
    }

    /**
     * Copies references, not objects: the model shares every treatment and size instance with the
     * builder, but later field assignments on the builder do not reach the model. Using the int
     * constructor avoids allocating defaults that would be overwritten at once.
     */
    public final ShapeAppearanceModel build() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(0);
        model.topLeftCorner = this.topLeftCorner;
        model.topRightCorner = this.topRightCorner;
        model.bottomRightCorner = this.bottomRightCorner;
        model.bottomLeftCorner = this.bottomLeftCorner;
        model.topLeftCornerSize = this.topLeftCornerSize;
        model.topRightCornerSize = this.topRightCornerSize;
        model.bottomRightCornerSize = this.bottomRightCornerSize;
        model.bottomLeftCornerSize = this.bottomLeftCornerSize;
        model.leftEdge = this.leftEdge;
        model.topEdge = this.topEdge;
        model.rightEdge = this.rightEdge;
        model.bottomEdge = this.bottomEdge;
        return model;
    }

    // Leaves every field unset; the caller fills them in.
    public ShapeAppearanceBuilder(int ignored) {}
}
