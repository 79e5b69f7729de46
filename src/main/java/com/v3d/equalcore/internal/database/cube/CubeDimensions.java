package com.v3d.equalcore.internal.database.cube;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.common.EQLocation;
import com.v3d.equalcore.external.manager.result.data.common.EQSim;
import com.v3d.equalcore.internal.cubedb.CubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Dimensions shared by the user-interface cubes (voice, coverage, techno, data performance): the
 * day, the map tile and the subscription of a result ({@link EQCommonData}). Other queries give
 * null, so the cube ignores them.
 */
public final class CubeDimensions {

    /** Level of the map tiles (quadkeys) that results are grouped by. */
    static final int QUADKEY_LEVEL = 16;

    /** Subscription value of a result without SIM subscription. */
    static final long NO_SUBSCRIPTION = -1L;

    /**
     * Start (UTC midnight, in ms) of each day covered by the result: one row per day, in the same
     * order as {@link CubeColumn#splitPeriod} gives the days to the cube values.
     */
    public static final SimpleCubeColumn<Long> dateDimension = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            if (!(where instanceof EQCommonData) || ((EQCommonData) where).getDate() == null) {
                return null;
            }
            EQCommonData data = (EQCommonData) where;
            List<Long> days = new ArrayList<>(1);
            for (Date begin : CubeColumn.splitPeriod(data.getDate(), data.getDuration(), Calendar.DAY_OF_MONTH).keySet()) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTime(begin);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                days.add(calendar.getTimeInMillis());
            }
            return days;
        }
    };

    /**
     * Quadkey of the map tile where the result was measured, empty without location.
     */
    public static final SimpleCubeColumn<String> quadkeyDimension = new SimpleCubeColumn<String>("QUADKEY", "") {
        @Override
        public List<String> query(CubeQuery where) {
            if (!(where instanceof EQCommonData)) {
                return null;
            }
            EQLocation location = ((EQCommonData) where).getLocation();
            List<String> result = new ArrayList<>(1);
            result.add(location != null ? quadkey(location.getLatitude(), location.getLongitude(), QUADKEY_LEVEL) : "");
            return result;
        }
    };

    /**
     * Subscription id of the SIM used for the result.
     */
    public static final SimpleCubeColumn<Long> subscriptionDimension = new SimpleCubeColumn<Long>("SUBSCRIPTION_ID", NO_SUBSCRIPTION) {
        @Override
        public List<Long> query(CubeQuery where) {
            if (!(where instanceof EQCommonData)) {
                return null;
            }
            EQSim sim = ((EQCommonData) where).getSim();
            Integer subscriptionId = sim != null ? sim.getSubscriptionId() : null;
            List<Long> result = new ArrayList<>(1);
            result.add(subscriptionId != null ? subscriptionId.longValue() : NO_SUBSCRIPTION);
            return result;
        }
    };

    private CubeDimensions() {
    }

    /**
     * @return the quadkey of the Web Mercator tile holding the point at the given level
     */
    static String quadkey(double latitude, double longitude, int level) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double x = (longitude + 180.0) / 360.0;
        double sinLat = Math.sin(lat * Math.PI / 180.0);
        double y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
        long size = 1L << level;
        long tileX = Math.min(size - 1, Math.max(0, (long) Math.floor(x * size)));
        long tileY = Math.min(size - 1, Math.max(0, (long) Math.floor(y * size)));
        StringBuilder key = new StringBuilder(level);
        for (int i = level; i > 0; i--) {
            int digit = 0;
            long mask = 1L << (i - 1);
            if ((tileX & mask) != 0) {
                digit++;
            }
            if ((tileY & mask) != 0) {
                digit += 2;
            }
            key.append(digit);
        }
        return key.toString();
    }
}
