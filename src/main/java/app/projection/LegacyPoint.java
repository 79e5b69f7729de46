package app.projection;

import app.geometry.Point;

@Deprecated
public class LegacyPoint extends Point {

    /**
     * Adds nothing to Point; Projection.toPoint returns this type.
     */
    public LegacyPoint(double x, double y) {
        super(x, y);
    }

}
