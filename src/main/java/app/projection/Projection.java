package app.projection;

import app.geometry.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Spherical Mercator projection onto a square world of the given size.
 */
public class Projection {

    final double worldSize;

    public Projection(double worldSize) {
        this.worldSize = worldSize;
    }

    /**
     * Returns X and Y in the range 0 to the world size.
     */
    public LegacyPoint toPoint(LatLng latLng) {
        // Longitude -180..180 maps to 0..1; for example, 90 gives 0.75.
        double x = .5 + latLng.longitude / 360.0;

        double sinlat = Math.sin(Math.toRadians(latLng.latitude));
        // At the equator y is 0.5 and it falls toward 0 going north; at ±90 degrees it becomes
        // infinite.
        double y = .5 - (.25 * Math.log((1 + sinlat) / (1 - sinlat)) / Math.PI);

        return new LegacyPoint(x * this.worldSize, y * this.worldSize);
    }

    /**
     * Converts a point in world coordinates back into lat/lng.
     */
    public LatLng toLatLng(Point p) {
        // This is the inverse of toPoint; a y of half the world size gives latitude 0.
        double latitude = 90 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - p.y / this.worldSize) * 2 * Math.PI)) * 2);
        double longitude = (p.x / this.worldSize - 0.5) * 360;
        return new LatLng(latitude, longitude);
    }
}
