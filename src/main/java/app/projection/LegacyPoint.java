package app.projection;

import app.geometry.Point2;

@Deprecated
public class LegacyPoint extends Point2 {

    /**
     * Adds nothing to Point2; Projection.toPoint returns this type.
     */
    public LegacyPoint(double x, double y) {
        super(x, y);
    }

}
