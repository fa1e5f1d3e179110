package app.graphics;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * One command of SVG path data: its letter (M, l, c, a ...) and its numbers.
 */
public final class PathSegment {
    public char type;
    public float[] params;

    /**
     * Appends the commands to path. They are written back as path data and drawn by AndroidX's
     * PathParser, which handles every command, arcs included.
     */
    public static void toPath(PathSegment[] segments, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathSegment segment : segments) {
            data.append(segment.type);
            for (int i = 0; i < segment.params.length; i++) {
                if (i > 0) {
                    data.append(',');
                }
                data.append(segment.params[i]);
            }
        }
        PathParser.PathDataNode.nodesToPath(PathParser.createNodesFromPathData(data.toString()), path);
    }
}
