package com.v3d.equalcore.internal.kpi.processing.lambert;

/**
 * All state is held in static fields that every call rewrites, so concurrent calls to toLambert
 * can see each other's intermediate values.
 */
class LambertProjection {

    // Source ellipsoid
    private static double semiMajorAxis;
    private static double semiMinorAxis;

    // Reference ellipsoid of the projection
    private static double refSemiMajorAxis;
    private static double refSemiMinorAxis;

    // Standard paralleles (phi1 and phi2)
    private static double standardParallel1;
    private static double standardParallel2;

    // False westing = easting (m)
    private static double falseEasting;
    // False northing (m)
    private static double falseNorthing;

    private static double originLatitude;
    private static double centralMeridian;

    // 3 shift parameters X, Y, Z
    private static double shiftX;
    private static double shiftY;
    private static double shiftZ;

    // Rotation parameters X, Y
    private static double rotationX;
    private static double rotationY;

    // GPS coordinates, latitude, longitude, altitude
    private static double latitude;
    private static double longitude;
    private static double altitude;

    /**
     * Radius on the cone at the given latitude in radians, scaled by the reference semi-major axis
     * and by the first standard parallel.
     */
    private static double computeRho(double originShift) {
        return refSemiMajorAxis * (computeN(standardParallel1, eccentricitySquared()) / (Math.pow(computeT(standardParallel1, eccentricity()), coneConstant()) * coneConstant())) * Math.pow(computeT(originShift, eccentricity()), coneConstant());
    }

    /**
     * Returns cos(lat) / sqrt(1 - e² sin²(lat)), which is the prime vertical radius factor
     * multiplied by cos(lat), in units of the semi-major axis.
     */
    private static double computeN(double latitude, double eccentricitySquared) {
        return Math.cos(latitude) / Math.pow(1 - Math.pow(Math.sin(latitude), 2) * eccentricitySquared, 0.5);
    }

    /**
     * Convert GPS coordinates (latitude, longitude, altitude) to the Lambert projection.
     * 
     * @param latitudeIn latitude in degrees
     * @param longitudeIn longitude in degrees
     * @param altitudeIn altitude
     * @return return the projection in meters like a tab {@code [coordinateX, coordinateY, altitudeZ]}
     */
    public static double[] toLambert(double latitudeIn, double longitudeIn, double altitudeIn){
    	// The returned array always has length 3, which is what LambertKpiProcessor checks.
    	double[] ret = new double[3];

        // Source ellipsoid
        semiMajorAxis = 6378137; // Semi-major axis
        semiMinorAxis = 6356752.314140; // Semi-minor axis

        // Reference ellipsoid of the projection
        refSemiMajorAxis = 6378249.2; // Semi-major axis
        refSemiMinorAxis = 6356515; // Semi-minor axis

        //Standard paralleles
        standardParallel1 = Math.toRadians(45.89892);
        standardParallel2 = Math.toRadians(47.69601);

        // False Easting (m) and False northing (m)
        falseEasting = 600000;
        falseNorthing = 2200000;

        // Origin latitude
        originLatitude = Math.toRadians(46.8);

        // Central meridian
        centralMeridian = Math.toRadians(2.33723);

        //Shift parameters
        shiftX = Math.toRadians(-168);
        shiftY = Math.toRadians(-60);
        shiftZ = Math.toRadians(320);

        //Rotation parameters
        rotationX = Math.toRadians(-112.14);
        rotationY = Math.toRadians(-0.000054750714);

        // Latitude and longitude from spherical GPS coordinates
        latitude = Math.toRadians(latitudeIn);
        longitude = Math.toRadians(longitudeIn);

        // altitude from spherical GPS coordinates
        altitude = altitudeIn;

        // Shifts of latitude, longitude and altitude between both ellipsoids
        double latitudeShift = Math.cos(longitude) * -Math.sin(latitude) * shiftX
                - Math.sin(longitude) * Math.sin(latitude) * shiftY
                + Math.cos(latitude) * shiftZ;
        // Uses primeVerticalRadius and meridianRadius, which read the static latitude field. That
        // is why the latitude must be set before this line.
        latitudeShift += Math.cos(latitude) * (Math.sin(latitude) * (primeVerticalRadius() * eccentricitySquared())) / semiMajorAxis * rotationX;
        latitudeShift += Math.cos(latitude) * (Math.sin(latitude) * ((semiMinorAxis / semiMajorAxis * primeVerticalRadius() + semiMajorAxis / semiMinorAxis * meridianRadius()) * rotationY));
        latitudeShift /= meridianRadius();

        double longitudeShift = (Math.cos(longitude) * shiftY - Math.sin(longitude) * shiftX) / (Math.cos(latitude) * primeVerticalRadius());

        double altitudeShift = Math.cos(latitude) * Math.cos(longitude) * shiftX
                + Math.cos(latitude) * Math.sin(longitude) * shiftY
                + Math.sin(latitude) * shiftZ
                - semiMajorAxis / primeVerticalRadius() * rotationX
                + Math.pow(Math.sin(latitude), 2) * (semiMinorAxis / semiMajorAxis * rotationY * primeVerticalRadius());

        // The shift and delta parameters above were scaled by toRadians, so each shift is scaled
        // back by toDegrees before it is subtracted.
        latitude -= Math.toDegrees(latitudeShift);
        longitude -= Math.toDegrees(longitudeShift);
        altitude -= Math.toDegrees(altitudeShift);

        // X is built from false northing and the northing term, and Y from false easting, so
        // ret[0] is north-oriented.
        double resultX = falseNorthing + computeRho(originLatitude) - (computeRho(latitude) * Math.cos(coneConstant() * (longitude - centralMeridian)));
        ret[0] = resultX;

        double resultY = falseEasting + (computeRho(latitude) * Math.sin(coneConstant() * (longitude - centralMeridian)));
        ret[1] = resultY;

        ret[2] = altitude;

        return ret;
    }

    /** 
     * Radius of curvature in the meridian. 
     */
    private static double meridianRadius() {
        // Depends on the current static latitude and on the eccentricity of the reference
        // ellipsoid, not of the source ellipsoid.
        return semiMajorAxis * (1 - eccentricitySquared()) / Math.sqrt(Math.pow(1 - eccentricitySquared() * Math.pow(Math.sin(latitude), 2), 3));
    }
    /** 
     * Radius of curvature in the prime vertical. 
     */
    private static double primeVerticalRadius() {
        return semiMajorAxis / Math.sqrt(1 - eccentricitySquared() * Math.pow(Math.sin(latitude), 2));
    }

    /**
     * Isometric-latitude term: tan(π/4 - φ/2) divided by ((1 - e sinφ)/(1 + e sinφ))^(e/2).
     */
    private static double computeT(double latitude, double eccentricity) {
        double tmpLatitude = (Math.PI / 4) - (latitude / 2);
        return Math.tan(tmpLatitude) / (Math.pow(((1 - (eccentricity * Math.sin(latitude))) / (1 + (eccentricity * Math.sin(latitude)))), eccentricity * 0.5));
    }

    /**
     * Squared eccentricity of the reference ellipsoid, computed from its flattening.
     */
    private static double eccentricitySquared() {
        // Flattening f = (a - b) / a, and e² = 2f - f².
        double flatRef = 1 / (refSemiMajorAxis / (refSemiMajorAxis - refSemiMinorAxis));
        return (2 * flatRef) - Math.pow(flatRef, 2);
    }

    private static double eccentricity() {
        return Math.sqrt(eccentricitySquared());
    }

    /**
     * Cone constant n taken from the two standard parallels: ln(m1/m2) / ln(t1/t2).
     */
    private static double coneConstant() {
        return (Math.log(computeN(standardParallel1, eccentricitySquared())) - Math.log(computeN(standardParallel2, eccentricitySquared()))) / (Math.log(computeT(standardParallel1, eccentricity())) - Math.log(computeT(standardParallel2, eccentricity())));
    }
}
