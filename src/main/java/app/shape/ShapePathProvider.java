/*
 * Builds an outline Path for a ShapeAppearanceModel inside given bounds. A first pass lets each
 * corner treatment fill its own ShapePath and sets up a matrix that rotates it and moves it onto
 * its bounds corner, plus an edge matrix placed at that corner's mapped (x, y) point. A second
 * pass joins the four corners with lines and edge shapes into the caller's path. Edges that
 * overlap a neighbouring corner go into a separate union path merged at the end, and when a shadow
 * cache is given, each corner's and edge's operations are recorded. All scratch paths, matrices
 * and point buffers are fields overwritten by every call.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import app.helpers2.NapHelpers;
import app.layout.ViewDelegate;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathProvider {
    /**
     * Indexed by corner, as set up in appendShapePath: 0 top-right, 1 bottom-right, 2 bottom-left,
     * 3 top-left.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path unionPath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath edgeShape = new ShapePath();
    public final float[] pointBuffer = new float[2];
    public final float[] secondPointBuffer = new float[2];
    public final Path intersectionPath = new Path();
    public final Path boundsIntersectionPath = new Path();
    /**
     * Set to true by the only constructor.
     */
    public final boolean clipEdges;

    public ShapePathProvider() {
        this.clipEdges = true;
        for (int i = 0; i < 4; i++) {
            this.cornerPaths[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    public final void appendShapePath(ShapeAppearanceModel shapeAppearanceModel,
                                      float interpolation,
                                      RectF bounds,
                                      ViewDelegate shapeShadowCache,
                                      Path path) {
        // rewind clears the caller's path, so it ends up holding only this shape.
        path.rewind();
        Path union = this.unionPath;
        union.rewind();
        Path boundsPath = this.boundsPath;
        boundsPath.rewind();
        // Rectangle of the bounds, used to cut edge shapes that overlap corners.
        boundsPath.addRect(bounds, Path.Direction.CW);
        CornerSize cornerSize;
        int i;
        for (int index = 0; index < 4; index++) {
            cornerSize = (index != 1) ? ((index != 2) ? ((index != 3) ? shapeAppearanceModel.topRightCornerSize
                            : shapeAppearanceModel.topLeftCornerSize)
                    : shapeAppearanceModel.bottomLeftCornerSize)
                    : shapeAppearanceModel.bottomRightCornerSize;
            NapHelpers corner = (index != 1) ? ((index != 2) ? ((index != 3) ? shapeAppearanceModel.topRightCorner
                            : shapeAppearanceModel.topLeftCorner)
                    : shapeAppearanceModel.bottomLeftCorner)
                    : shapeAppearanceModel.bottomRightCorner;
            ShapePath shapePath = this.cornerPaths[index];
            corner.getClass();
            corner.setSwipeOffset(shapePath, interpolation, cornerSize.getCornerSize(bounds));
            // Corner 0 turns 90 degrees, 1 turns 180, 2 turns 270 and 3 turns 0.
            int angle = ((index + 1) % 4) * 90;
            this.cornerTransforms[index].reset();
            PointF tempPoint = this.tempPoint;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        tempPoint.set(bounds.right, bounds.top);
                    } else {
                        tempPoint.set(bounds.left, bounds.top);
                    }
                } else {
                    tempPoint.set(bounds.left, bounds.bottom);
                }
            } else {
                tempPoint.set(bounds.right, bounds.bottom);
            }
            // Translate is set first and rotate is pre-concatenated, so points are rotated about
            // the origin and then moved to the bounds corner.
            this.cornerTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
            this.cornerTransforms[index].preRotate(angle);
            float[] pointBuffer = this.pointBuffer;
            ShapePath shapePath2 = this.cornerPaths[index];
            pointBuffer[0] = shapePath2.x;
            pointBuffer[1] = shapePath2.y;
            // The corner's (x, y) point, once mapped, becomes the origin of the following edge's
            // matrix, which uses the same angle.
            this.cornerTransforms[index].mapPoints(pointBuffer);
            this.edgeTransforms[index].reset();
            this.edgeTransforms[index].setTranslate(pointBuffer[0], pointBuffer[1]);
            this.edgeTransforms[index].preRotate(angle);
        }
        for (i = 0; i < 4; i++) {
            ShapePath shapePath3 = this.cornerPaths[i];
            shapePath3.getClass();
            pointBuffer[0] = 0.0f;
            pointBuffer[1] = shapePath3.height;
            // The mapped (0, height) point is where the corner starts: the first corner opens the
            // path with moveTo, and the others join the previous edge with lineTo.
            this.cornerTransforms[i].mapPoints(pointBuffer);
            if (i == 0) {
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }
            this.cornerPaths[i].applyToPath(this.cornerTransforms[i], path);
            if (shapeShadowCache != null) {
                ShapePath shapePath4 = this.cornerPaths[i];
                Matrix matrix = this.cornerTransforms[i];
                ShadowCache shadowCache = (ShadowCache) shapeShadowCache.wrapped;
                BitSet bitSet = shadowCache.dirty;
                shapePath4.getClass();
                bitSet.set(i, false);
                // The operation list and matrix are copied into the ShadowOp because this
                // ShapePath and Matrix are reused by later calls.
                shapePath4.snapshotOperations(shapePath4.tempOperations);
                Matrix matrix2 = new Matrix(matrix);
                ArrayList arrayList = new ArrayList(shapePath4.operations);
                ShadowOp shadowOp = new ShadowOp(arrayList, matrix2);
                shadowCache.cornerOperations[i] = shadowOp;
            }
            int nextIndex = (i + 1) % 4;
            ShapePath shapePath5 = this.cornerPaths[i];
            pointBuffer[0] = shapePath5.x;
            pointBuffer[1] = shapePath5.y;
            this.cornerTransforms[i].mapPoints(pointBuffer);
            ShapePath shapePath6 = this.cornerPaths[nextIndex];
            shapePath6.getClass();
            float[] secondPointBuffer = this.secondPointBuffer;
            secondPointBuffer[0] = 0.0f;
            secondPointBuffer[1] = shapePath6.height;
            this.cornerTransforms[nextIndex].mapPoints(secondPointBuffer);
            // Gap from this corner's mapped (x, y) point to the next corner's mapped (0, height)
            // point, shortened by 0.001 and floored at 0; points 80 apart give 79.999, and points
            // that coincide give 0.
            float distance = Math.max((float) Math.hypot(pointBuffer[0] - secondPointBuffer[0],
                    pointBuffer[1] - secondPointBuffer[1]) - 0.001f, 0.0f);
            ShapePath shapePath7 = this.cornerPaths[i];
            pointBuffer[0] = shapePath7.x;
            pointBuffer[1] = shapePath7.y;
            this.cornerTransforms[i].mapPoints(pointBuffer);
            float distanceToCenter;
            if (i != 1 && i != 3) {
                distanceToCenter = Math.abs(bounds.centerY() - pointBuffer[1]);
            } else {
                distanceToCenter = Math.abs(bounds.centerX() - pointBuffer[0]);
            }
            // The edge shape is rebuilt for every index from setAngles and then addArc with the
            // gap length.
            this.edgeShape.setAngles(0.0f, 270.0f, 0.0f);
            EdgeTreatment edge;
            if (i == 1) {
                edge = shapeAppearanceModel.rightEdge;
            } else if (i == 2) {
                edge = shapeAppearanceModel.bottomEdge;
            } else {
                edge = (i != 3) ? shapeAppearanceModel.topEdge : shapeAppearanceModel.leftEdge;
            }
            edge.getClass();
            this.edgeShape.addArc(distance, 0.0f);
            Path intersectionPath = this.intersectionPath;
            intersectionPath.reset();
            this.edgeShape.applyToPath(this.edgeTransforms[i], intersectionPath);
            // clipEdges is true, so this test always runs. An edge that overlaps either
            // neighbouring corner is drawn into union as a separate subpath starting at the edge's
            // mapped (0, height) point; any other edge extends path directly.
            if (this.clipEdges && (intersectsBounds(intersectionPath, i)
                    || intersectsBounds(intersectionPath, nextIndex))) {
                intersectionPath.op(intersectionPath, boundsPath, Path.Op.DIFFERENCE);
                pointBuffer[0] = 0.0f;
                pointBuffer[1] = this.edgeShape.height;
                this.edgeTransforms[i].mapPoints(pointBuffer);
                union.moveTo(pointBuffer[0], pointBuffer[1]);
                this.edgeShape.applyToPath(this.edgeTransforms[i], union);
            } else {
                this.edgeShape.applyToPath(this.edgeTransforms[i], path);
            }
            if (shapeShadowCache != null) {
                Matrix matrix3 = this.edgeTransforms[i];
                ShadowCache shadowCache2 = (ShadowCache) shapeShadowCache.wrapped;
                // Edge records use dirty bits 4 to 7, after the corners' bits 0 to 3, and are
                // copied for the same reason as the corner records.
                shadowCache2.dirty.set(i + 4, false);
                this.edgeShape.snapshotOperations(this.edgeShape.tempOperations);
                Matrix matrix4 = new Matrix(matrix3);
                ArrayList arrayList2 = new ArrayList(this.edgeShape.operations);
                ShadowOp shadowOp2 = new ShadowOp(arrayList2, matrix4);
                shadowCache2.edgeOperations[i] = shadowOp2;
            }
        }
        // union is merged only when some edge went into it; Path.op with UNION replaces path with
        // the combined outline.
        path.close();
        union.close();
        if (!union.isEmpty()) {
            path.op(union, Path.Op.UNION);
        }
    }

    /**
     * Draws the given corner into a scratch path and intersects path with it in place, so the
     * argument is changed. Returns true when the intersection's bounds have positive width and
     * height: a 0.5 by 3 overlap still counts, while a zero-height line does not.
     */
    public final boolean intersectsBounds(Path path, int corner) {
        Path boundsIntersectionPath = this.boundsIntersectionPath;
        boundsIntersectionPath.reset();
        this.cornerPaths[corner].applyToPath(this.cornerTransforms[corner], boundsIntersectionPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        boundsIntersectionPath.computeBounds(rectF, true);
        path.op(boundsIntersectionPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }
}
