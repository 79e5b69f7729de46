/*
 * Immutable axis-aligned rectangle with precomputed midpoints; the constructor takes minX, maxX,
 * minY, maxY. Bounds(0, 10, 0, 4) has midX 5 and midY 2, and contains includes the edges, so (10,
 * 4) is inside.
 */
package app.geometry;

public class Bounds {

    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;

    public final double midX;
    public final double midY;

    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.midX = (minX + maxX) / 2;
        this.midY = (minY + maxY) / 2;
    }

    public boolean contains(double x, double y) {
        return this.minX <= x && x <= this.maxX && this.minY <= y && y <= this.maxY;
    }
}
