package com.v3d.equalcore.internal.configuration.server.model;

/**
 * Location settings, of the agent or of one service or step.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Gps {

    private boolean enable;
    private int searchtime;
    private int accuracy;
    private int mode;
    private int locationtype;
    private Gps.LocationActivityType locationactivitytype;
    private Gps.Geocoding geocoding;

    public boolean isEnable() {
        return enable;
    }

    public int getSearchtime() {
        return searchtime;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getMode() {
        return mode;
    }

    public int getLocationtype() {
        return locationtype;
    }

    public Gps.LocationActivityType getLocationActivityType() {
        return locationactivitytype;
    }

    public Gps.Geocoding getGeocoding() {
        return geocoding;
    }

    /**
     * Whether the user's activity type is added to locations.
     */
    public static class LocationActivityType {
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }
    }

    /**
     * Reverse geocoding of the spooled locations.
     */
    public static class Geocoding {
        private boolean enable;
        private int timeout;

        public boolean isEnable() {
            return enable;
        }

        public int getTimeout() {
            return timeout;
        }
    }
}
