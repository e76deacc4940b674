/*
 * Builds a polygon from a two-row vertex array. It rewinds the vertices to counterclockwise order,
 * scales them, measures the farthest vertex from the local origin and only then offsets them, so
 * the radius is relative to that origin. Edge vectors, squared lengths and unit directions are
 * computed after the offset and again on every translate. copy rebuilds a polygon from the current
 * vertices less the offset.
 */
package com.talbevan.trajectory;

public class Polygon {
    public long timestamp;
    public float[] xs;
    public float[] ys;
    protected int vertexCount;
    protected float[] unitX;
    protected float[] unitY;
    private float[] edgeX;
    private float[] edgeY;
    private float[] edgeLengthSq;
    private float offsetX;
    private float offsetY;
    private float radius;
    private float scaleFactor;
    private int mode;
    private boolean counterClockwise;

    @Override
    public Object clone() {
        return copy();
    }

    public Polygon(float[][] poly, float offsetX, float offsetY) {
        this(0, poly, offsetX, offsetY, 1, 0);
    }

    public Polygon(long timestamp, float poly[][], float offsetX, float offsetY, float scaleFactor, int mode) {
        this.timestamp = timestamp;
        // The vertex count comes from the x row; resizeArray copies both rows into new arrays, so
        // the caller's arrays are not changed.
        vertexCount = poly[0].length;
        xs = resizeArray(poly[0], vertexCount);
        ys = resizeArray(poly[1], vertexCount);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mode = mode;
        // Scaling multiplies the area by k², which keeps its sign, so the winding set here
        // survives scale and translate.
        ensureCounterClockwise();
        scale(scaleFactor);
        computeRadius();
        translate(offsetX, offsetY);
        // Recomputed after all transforms; it is false for a degenerate polygon whose area is 0.
        counterClockwise = signedArea() > 0;
    }

    private void ensureCounterClockwise() {
        double area = signedArea();
        if (area < 0) {
            int m = xs.length - 1;
            // Reverses the vertex order in place by swapping i with m − i. With 5 vertices it
            // swaps (0,4) and (1,3) and leaves vertex 2 in place.
            for (int i = 0; i < xs.length / 2; i++) {
                float c;
                c = xs[m - i];
                xs[m - i] = xs[i];
                xs[i] = c;
                c = ys[m - i];
                ys[m - i] = ys[i];
                ys[i] = c;
            }
            counterClockwise = true;
        }
    }

    private void computeRadius() {
        float r = 0;
        for (int i = 0; i < vertexCount; i++) {
            // Distance from the local origin, measured before translate.
            float dist = (float) Math.sqrt(xs[i] * xs[i] + ys[i] * ys[i]);
            if (dist > r) {
                r = dist;
            }
        }
        radius = r;
    }

    public void translate(float x, float y) {
        for (int i = 0; i < vertexCount; i++) {
            xs[i] += x;
            ys[i] += y;
        }
        computeEdges();
    }

    private void scale(float k) {
        scaleFactor = k;
        for (int i = 0; i < vertexCount; i++) {
            xs[i] *= k;
            ys[i] *= k;
        }
    }

    private void computeEdges() {
        // New arrays are allocated on every call.
        edgeX = new float[vertexCount];
        edgeY = new float[vertexCount];
        unitX = new float[vertexCount];
        unitY = new float[vertexCount];
        edgeLengthSq = new float[vertexCount];
        for (int j = 0; j < vertexCount; j++) {
            // Edge j runs from vertex j to vertex j + 1, and the last edge wraps back to vertex 0.
            float ex = xs[(j + 1) % vertexCount] - xs[j];
            float ey = ys[(j + 1) % vertexCount] - ys[j];
            edgeX[j] = ex;
            edgeY[j] = ey;
            edgeLengthSq[j] = ex * ex + ey * ey;
            float length = (float) Math.sqrt(ex * ex + ey * ey);
            // Two equal consecutive vertices make a zero-length edge, so the unit components
            // become 0/0 = NaN.
            unitX[j] = ex / length;
            unitY[j] = ey / length;
        }
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("\n");
        buf.append("~~~ Polygon {\n");
        for (int i = 0; i < xs.length; i++) {
            buf.append("~~~   x = " + xs[i] + "  y = " + ys[i]);
            buf.append('\n');
        }
        buf.append("~~~ }");
        return buf.toString();
    }

    public double signedArea() {
        double area = 0;
        for (int p = 0; p < this.vertexCount; p++) {
            int q = (p + 1) % this.vertexCount;
            // Shoelace formula; it is positive for counterclockwise order. For example, (0,0),
            // (1,0), (1,1), (0,1) give 1.
            area += (this.xs[p] * this.ys[q] - this.xs[q] * this.ys[p]);
        }
        return area / 2.0;
    }

    public Polygon copy() {
        // Built from the current vertices, less the offset, with scale 1 and mode 0. The
        // timestamp is not carried over.
        float[] localX = new float[vertexCount];
        float[] localY = new float[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            // The new polygon uses scale 1, so subtracting the offset here keeps the existing
            // scale from being applied twice.
            localX[i] = xs[i] - offsetX;
            localY[i] = ys[i] - offsetY;
        }
        return new Polygon(new float[][]{localX, localY}, offsetX, offsetY);
    }

    private static float[] resizeArray(float[] arr, int newSize) {
        float[] dest = new float[newSize];
        // A shorter source leaves trailing zeros, and a longer one is cut off.
        System.arraycopy(arr, 0, dest, 0, Math.min(arr.length, newSize));
        return dest;
    }
}
