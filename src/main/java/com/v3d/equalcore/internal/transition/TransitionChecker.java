/*
 * Decides whether the agent must switch to another configuration. It builds one
 * ConfigRequestParams snapshot through ConfigBuilder, which reads the shared GpsLocationCache. It
 * then walks the entry groups in order and returns the first group whose entries all pass, paired
 * with that snapshot. Each entry is scored by its key in two switch blocks, one for time and place
 * and one for device and network attributes. The resulting flag is then compared with the entry's
 * enabled state. getAppCareTransition skips the rule walk and returns -1 with a fresh snapshot.
 */
package com.v3d.equalcore.internal.transition;

import android.location.Location;

import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.trigger.condition.entry.Entry;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.WKTReader;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import k.e.b.a.log.LogUtil;

/**
 * Transition checker.
 *
 */
public class TransitionChecker {

    /**
     * Configuration builder.
     */
    private final ConfigBuilder configBuilder;
    /**
     * The same cache is handed to ConfigBuilder on every build, so both methods see its current
     * GPS part.
     */
    private final GpsLocationCache locationCache;

    public TransitionChecker(ConfigBuilder configBuilder, GpsLocationCache locationCache) {
        this.configBuilder = configBuilder;
        this.locationCache = locationCache;
    }

    /**
     * No timestamp is passed, so the snapshot's time comes from the configuration file alone.
     */
    public androidx.core.util.Pair<Integer, ConfigRequestParams> getAppCareTransition() {

        LogUtil.debug("AGENT-EQ-CONFIG", "getTransitionIdOnAppCare()");

        // Build configuration
        ConfigRequestParams configuration = configBuilder.buildConfiguration(locationCache, null);

        return new androidx.core.util.Pair<>(-1, configuration);

    }

    /**
     * Get identifier transition.
     *
     * @param entryGroups configuration triggers entry groups
     * @param lastConfigTimestamp last configuration timestamp
     * @return identifier transistion
     */
    public androidx.core.util.Pair<Integer, ConfigRequestParams> findTransition(List<EntryGroup> entryGroups, Long lastConfigTimestamp){

        LogUtil.debug("AGENT-EQ-CONFIG", "getTransitionId(" + entryGroups + " lastConfigurationTimestamp : " + lastConfigTimestamp + ")");

        // Build configuration
        final ConfigRequestParams configuration = configBuilder.buildConfiguration(locationCache, lastConfigTimestamp);

        // Groups are checked in list order, and the first group that passes returns at once.
        for(EntryGroup entryGroup : entryGroups){

            // These values are re-read for each group, but always from the single snapshot built
            // above.
            final EQGpsKpiPart location = configuration.getLocation();
            final long timestamp = configuration.getTimestamp();
            final String networkId = configuration.getNetworkName();
            final String countryCode = configuration.getCountryCode();
            final String appVersion = configuration.getAppVersion();
            final boolean networkStatus = configuration.isIncremental();
            final String phoneNumber = configuration.getPhoneNumber();
            final String sessionId = configuration.getSessionId();
            final List<androidx.core.util.Pair<Integer, Integer>> cellPairs = configuration.getCellPairs();
            final boolean statsEnabled = configuration.isStatsEnabled();

            LogUtil.debug("AGENT-EQ-CONFIG", "mustTriggerTransition(" + entryGroup + ", " + location +", " + location);

            // Stays true unless an entry fails, so a group with no entries passes immediately.
            boolean laststate = true;

            for (Entry entry : entryGroup.getEntries()) {

                // Keys that neither switch handles leave this false.
                boolean v = false;

                // DATE & DURATION & LOCATION
                switch (entry.getKey()) {
                    case "duration":
                        v = false;
                        // A value that is not numeric throws NumberFormatException, which is not
                        // caught here and leaves findTransition.
                        int timeOutInSeconds = Integer.parseInt(entry.getFirstValue());
                        LogUtil.debug("AGENT-EQ-CONFIG", "isDurationTransitionFilterDetected(" + timestamp +", " + timeOutInSeconds + ")");
                        // A timeout of zero or less, or a snapshot timestamp of zero or less,
                        // leaves the flag false.
                        if(timeOutInSeconds > 0 && timestamp > 0) {
                            long currentTime = System.currentTimeMillis();
                            // For example, a timeout of 3600 needs more than 3,600,000 ms since
                            // the timestamp, so a timestamp taken at 10:00 is exceeded only after
                            // 11:00:00.000.
                            if (currentTime > timestamp && (currentTime - timestamp) > timeOutInSeconds * 1000L) {
                                v = true;
                            }
                        }
                        break;
                    case "date" :
                        String dateString = entry.getFirstValue();
                        LogUtil.debug("AGENT-EQ-CONFIG", "isDateTransitionFilterDetected : " + dateString + " ?");
                        Locale locale = Locale.getDefault();
                        // The pattern has no offset, so the date is read in the device's default
                        // time zone.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                        try {
                            Date transitionDate = dateFormat.parse(dateString);
                            long currentTime = System.currentTimeMillis();
                            Date currentDate = new Date(currentTime);

                            LogUtil.debug("AGENT-EQ-CONFIG", "Transition date : " + transitionDate);
                            LogUtil.debug("AGENT-EQ-CONFIG", "Current date : " + currentDate);

                        // True once the current moment is strictly after the configured date.
                        if(currentDate.after(transitionDate)){
                            LogUtil.debug("AGENT-EQ-CONFIG","Transition date is outdated");
                            v = true;
                        }

                        } catch (ParseException e) {
                            // An unparseable date leaves the flag false.
                            LogUtil.warning("AGENT-EQ-CONFIG", "" + e);
                        }

                        break;
                    case "location":



                        //Get last position from the cache
                        Location lastKnownLocation = new Location("");
                        // Without a cached fix the coordinates stay at 0, and the check below then
                        // treats the position as missing.
                        if (location != null){
                            lastKnownLocation.setLatitude(location.getLatitude());
                            lastKnownLocation.setLongitude(location.getLongitude());
                        }

                        String wktExpected = entry.getFirstValue();
                        String operator    = entry.getLabel();

                        LogUtil.debug("AGENT-EQ-CONFIG", "isLocationTransitionFilterDetected : " + wktExpected + ", Operator : " + operator);
                        LogUtil.debug("AGENT-EQ-CONFIG", "Found last known location : " + lastKnownLocation);

                        // A latitude or longitude of exactly 0 counts as no position, so a fix on
                        // the equator or the prime meridian never matches.
                        if (lastKnownLocation.getLatitude() == 0 || lastKnownLocation.getLongitude() == 0 || wktExpected == null){
                            LogUtil.debug("AGENT-EQ-CONFIG","Last known position Not Found or not valid");
                            v = false;
                            break;
                        }

                        try {
                            WKTReader reader = new WKTReader();
                            StringReader polygonreader = new StringReader(wktExpected);
                            Geometry polygon;
                            try {
                                polygon = reader.read(polygonreader);
                            } finally {
                                //No need to keep this reader open.
                                polygonreader.close();
                            }

                            LogUtil.debug("AGENT-EQ-CONFIG","Polygon : " + polygon);

                            LogUtil.debug("AGENT-EQ-CONFIG","GeoMetryFactory : " + new GeometryFactory().createPoint(new Coordinate(lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude())));
                            // JTS uses x for longitude and y for latitude, so the WKT polygon must
                            // list its points in longitude-latitude order.
                            Geometry place = new GeometryFactory().createPoint(new Coordinate(lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude()));
                            boolean result;
                            // The JTS contains test is false for a point lying exactly on the
                            // polygon's boundary.
                            result = polygon.contains(place);

                            LogUtil.debug("AGENT-EQ-CONFIG", "is last location in zone : " + result);

                            // Any label other than "IN" or "NOT IN" leaves the flag false.
                            switch (operator) {
                                case "NOT IN" : v = !result; break;
                                case "IN" : v = result; break;
                                default: break;
                            }
                        } catch (com.vividsolutions.jts.io.ParseException e) {
                            // A malformed WKT string leaves the flag false.
                            LogUtil.warning("AGENT-EQ-CONFIG", "Failed converting coordinates to Polygon");
                        }

                        break;
                }

                // Rest is On/Off ?
                switch (entry.getKey()) {
                    // True when any listed value equals "android", ignoring case.
                    case "os":
                        LogUtil.debug("AGENT-EQ-CONFIG", "isOsFilterDetected : current os : android");

                        v = false;

                        for (String value : entry.getValues()) {
                            if ("android".equalsIgnoreCase(value)){
                                v = true;
                                break;
                            }
                        }
                        break;
                    case "sim_operator" :
                        // With no SIM pairs, the flag keeps any value set by the first switch.
                        if (!cellPairs.isEmpty()) {

                            v = false;

                            for (String value : entry.getValues()) {

                                // A listed value matches only if every SIM's "mcc:mnc" equals it.
                                // For example, SIMs 208:1 and 208:10 fail against "208:1" because
                                // the second SIM differs.
                                boolean result = true;

                                for (androidx.core.util.Pair<Integer,Integer> cellPair : cellPairs) {

                                    String mix = cellPair.first + ":" + cellPair.second;
                                    LogUtil.debug("AGENT-EQ-CONFIG", "isSimOperatorFilterDetected : current sim operator : " + mix);
                                    if (!mix.equalsIgnoreCase(value)) {
                                        result = false;
                                    }
                                }

                                if (result){
                                    v = true;
                                    break;
                                }
                            }
                        }
                        break;
                    case "license_revocation" :
                        // True when the snapshot's stats flag is off.
                        v = !statsEnabled;
                        break;
                    case "roaming":
                        LogUtil.debug("AGENT-EQ-CONFIG","isRoamingFilterDetected : "+entry.getFirstValue()+" current Networkstatus : "+networkStatus);
                        // A value of "1" matches while roaming and "0" matches while not roaming.
                        // A null value leaves the flag unchanged.
                        if (entry.getFirstValue() != null){
                            if (networkStatus){
                                v = entry.getFirstValue().equalsIgnoreCase("1");
                            } else {
                                v = entry.getFirstValue().equalsIgnoreCase("0");
                            }
                        }
                        break;
                    case "manufacturer":

                        LogUtil.debug("AGENT-EQ-CONFIG","isManufacturerFilterDetected : current manufacturer : "+ networkId);

                        v = false;
                        for (String i : entry.getValues()) {
                            // Compares the snapshot's network name against each listed value,
                            // ignoring case.
                            if (networkId.equalsIgnoreCase(i)) {
                                v = true;
                                break;
                            }
                        }
                        break;
                    case "agent_version":
                        LogUtil.debug("AGENT-EQ-CONFIG","isAgentVersionFilterDetected : current agent version : " + phoneNumber);

                        v = false;
                        if (phoneNumber != null) {
                            // For example, a phone number "5.2" and a session id "10" give
                            // "Android:5.2-10", which must equal a listed value, ignoring case.
                            String agentString = "Android:" + phoneNumber + "-" + sessionId;
                            for (String i : entry.getValues()) {
                                if (agentString.equalsIgnoreCase(i)) {
                                    v = true;
                                    break;
                                }
                            }
                        }
                        break;
                    case "model":
                        LogUtil.debug("AGENT-EQ-CONFIG","isModelFilterDetected : current model : "+ countryCode);

                        v = false;
                        for (String i : entry.getValues()) {
                            // Compares the snapshot's country code against each listed value,
                            // ignoring case.
                            if (countryCode.equalsIgnoreCase(i)) {
                                v = true;
                                break;
                            }
                        }
                        break;
                    case "os_version":
                        LogUtil.debug("AGENT-EQ-CONFIG","isOsVersionFilterDetected : current OS Version : "+ appVersion);

                        // For example, an app version "12" gives "Android:12".
                        String s = "Android:" + appVersion;
                        v = false;
                        for (String i : entry.getValues()) {

                            if (s.equalsIgnoreCase(i)) {
                                v = true;
                                break;
                            }
                        }
                        break;
                }

                // Is this rule matching?
                if ( (v && entry.isEnabled()) || (!v && !entry.isEnabled()) ){
                    laststate = false;
                    break;
                }
            }
            // Reached with true only when every entry in the group passed.
            if (laststate){
                LogUtil.debug("AGENT-EQ-CONFIG","Transition is required, identifier : " + entryGroup.getId());
                return new androidx.core.util.Pair<>(entryGroup.getId(), configuration);
            }
        }
        // Null means no group passed, and an empty group list always gives null.
        return null;
    }

    /**
     * Returns the same cache that this checker passes to ConfigBuilder.
     */
    public GpsLocationCache getLocationCache() {
        return locationCache;
    }
}
