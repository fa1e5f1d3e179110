/*
 * evaluate chooses its value type from type, fixed at construction, and writes results into cache
 * where possible, so successive calls may return the same object. The no-argument constructor sets
 * type 0 with a ClipState cache. The int constructor leaves cache null, which types 1 and 2 and
 * the path case handle. Type 3 casts cache to FloatEvaluator, so the caller must assign one before
 * evaluating.
 */
package app.animation;


import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Rect;

import app.graphics.PathSegment;
import app.helpers.AppHelpers;

/**
 * Evaluator whose value type depends on {@code type}: clip states, float arrays, rects,
 * floats snapped to zero below 0.1, or path data.
 */
public final class MultiEvaluator implements TypeEvaluator {
    /**
     * Reused output object, or for type 3 the delegate FloatEvaluator; callers must not keep a
     * returned value across frames when it is set.
     */
    public Object cache;
    public final int type;

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        switch (type) {
            case 0:
                ClipState fromState = (ClipState) startValue;
                ClipState toState = (ClipState) endValue;
                int fromStateRight = fromState.right;
                // Integer edges are truncated toward zero: right 10 to 20 at fraction 0.55 gives
                // 10 + (int) 5.5 = 15.
                int rightDelta = (int) ((toState.right - fromStateRight) * fraction);
                ClipState cachedState = (ClipState) cache;
                cachedState.right = fromStateRight + rightDelta;
                int fromStateLeft = fromState.left;
                cachedState.left = fromStateLeft + ((int) ((toState.left - fromStateLeft) * fraction));
                float fromTranslation = fromState.translation;
                // The translation delta is also truncated to whole pixels, e.g. 0.5 to 3.0 at
                // fraction 0.5 gives 0.5 + (int) 1.25 = 1.5.
                cachedState.translation = fromTranslation + ((int) ((toState.translation - fromTranslation) * fraction));
                return cachedState;
            case 1:
                float[] fromValues = (float[]) startValue;
                float[] toValues = (float[]) endValue;
                float[] cachedValues = (float[]) cache;
                // A null cache gives a fresh array each call because it is not stored back; length
                // follows fromValues, so toValues must be at least as long.
                if (cachedValues == null) {
                    cachedValues = new float[fromValues.length];
                }
                for (int i = 0; i < cachedValues.length; i++) {
                    float fromValue = fromValues[i];
                    cachedValues[i] = (toValues[i] - fromValue) * fraction + fromValue;
                }
                return cachedValues;
            case 2:
                Rect fromRect = (Rect) startValue;
                Rect toRect = (Rect) endValue;
                int fromLeft = fromRect.left;
                int left = ((int) ((toRect.left - fromLeft) * fraction)) + fromLeft;
                int fromTop = fromRect.top;
                int top = ((int) ((toRect.top - fromTop) * fraction)) + fromTop;
                int fromRight = fromRect.right;
                int right = ((int) ((toRect.right - fromRight) * fraction)) + fromRight;
                int fromBottom = fromRect.bottom;
                int bottom = ((int) ((toRect.bottom - fromBottom) * fraction)) + fromBottom;
                Rect cachedRect = (Rect) cache;
                // As with arrays, a null cache yields a new Rect per call.
                if (cachedRect == null) {
                    return new Rect(left, top, right, bottom);
                }
                cachedRect.set(left, top, right, bottom);
                return cachedRect;
            case 3:
                Float fromFloat = (Float) startValue;
                Float toFloat = (Float) endValue;
                float floatValue = ((FloatEvaluator) cache).evaluate(fraction, fromFloat, toFloat).floatValue();
                // Results below 0.1, negatives included, snap to 0: 0.05 becomes 0.0 while 0.1 is
                // kept.
                return floatValue < 0.1f ? Float.valueOf(0.0f) : Float.valueOf(floatValue);
            default:
                PathSegment[] fromNodes = (PathSegment[]) startValue;
                PathSegment[] toNodes = (PathSegment[]) endValue;
                // Incompatible start and end paths throw IllegalArgumentException instead of
                // interpolating.
                if (AppHelpers.canMorphPaths(fromNodes, toNodes)) {
                    PathSegment[] cachedNodes = (PathSegment[]) cache;
                    // The cache is rebuilt as a deep copy of fromNodes when it is null or its
                    // shape no longer matches, then reused on later calls.
                    if (!AppHelpers.canMorphPaths(cachedNodes, fromNodes)) {
                        cache = AppHelpers.deepCopyPathData(fromNodes);
                    }
                    int index = 0;
                    while (index < fromNodes.length) {
                        PathSegment node = ((PathSegment[]) cache)[index];
                        PathSegment fromNode = fromNodes[index];
                        PathSegment toNode = toNodes[index];
                        node.getClass();
                        // Each node takes its command type from the start path, so types never
                        // blend.
                        node.type = fromNode.type;
                        int paramIndex = 0;
                        while (true) {
                            float[] fromParams = fromNode.params;
                            if (paramIndex >= fromParams.length) {
                                break;
                            }
                            // Linear blend without truncation: a parameter from 0 to 10 at
                            // fraction 0.25 becomes 2.5.
                            node.params[paramIndex] = ((fromParams[paramIndex] * (1.0f - fraction)) + (toNode.params[paramIndex] * fraction));
                            paramIndex++;
                        }
                        index++;
                    }
                    return (PathSegment[]) cache;
                }
                throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
    }

    public MultiEvaluator() {
        type = 0;
        cache = new ClipState();
    }

    public MultiEvaluator(int type) {
        this.type = type;
    }
}
