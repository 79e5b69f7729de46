/*
 * Builds the dimension columns of the application volume cube, each one a SimpleCubeColumn with a
 * column name and a default value, held in a static final field. Every column's query reads one
 * field of an InputVolumeBucket and returns it as a one-element list, converting flags, enum
 * values and integers to Long or keeping Strings as they are. Any query input that is not an
 * InputVolumeBucket gets null instead of a list. The columns keep no state between calls, so they
 * can be queried in any order.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Cube dimensions for application volume cube
 *
 */
class ApplicationVolumeDimensions {

    /**
     * Begin date truncated to the hour
     */
    static final SimpleCubeColumn<Long> dateDimension =
            new SimpleCubeColumn<Long>("DATE", 0L) {
                @Override
                public List<Long> query(CubeQuery input) {

                    // Any CubeQuery that is not an InputVolumeBucket gets null rather than an
                    // empty list; every column in this class uses the same guard.
                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    // The calendar uses the default time zone, so the hour boundary below is the
                    // local-time hour, not the UTC hour.
                    final Calendar calendar = GregorianCalendar.getInstance();
                    calendar.setTimeInMillis(((InputVolumeBucket) input).getStart());

                    // Subtracting the current minute count moves the time to the start of the hour
                    // without touching the hour field; for example 14:37:25.500 becomes
                    // 14:00:25.500, and the next two lines give 14:00:00.000.
                    calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    // The list always holds exactly one value, the hour-truncated start time in
                    // epoch milliseconds.
                    return new ArrayList<Long>(1) {{
                        add(calendar.getTimeInMillis());
                    }};
                }
            };


    /**
     * Roaming
     */
    static final SimpleCubeColumn<Long> roamingDimension =
            new SimpleCubeColumn<Long>("ROAMING", 0L) {
                @Override
                public List<Long> query(CubeQuery input) {

                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<Long>(1) {{
                        // The roaming value is widened to long so it fits the Long column type.
                        add((long) ((InputVolumeBucket) input).getRoaming());
                    }};
                }
            };

    /**
     * Application state (foreground or not)
     */
    static final SimpleCubeColumn<Long> foregroundDimension =
            new SimpleCubeColumn<Long>("FOREGROUND", 0L) {
                @Override
                public List<Long> query(CubeQuery input) {

                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<Long>(1) {{
                        // The bucket's state value is stored as a long, unchanged.
                        add((long) ((InputVolumeBucket) input).getState());
                    }};
                }
            };

    /**
     * Aggregate bearer
     */
    static final SimpleCubeColumn<Long> aggregateBearerDimension =
            new SimpleCubeColumn<Long>("AGGREGATE_BEARER", 0L) {
                @Override
                public List<Long> query(CubeQuery input) {

                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<Long>(1) {{
                        // The generation's enum ordinal is stored, so the stored number depends on
                        // the order of the enum's constants; reordering them changes the meaning
                        // of values already in the cube.
                        add((long) ((InputVolumeBucket) input).getGeneration().ordinal());
                    }};
                }
            };

    /**
     * Application version
     */
    static final SimpleCubeColumn<String> appVersionDimension =
            new SimpleCubeColumn<String>("APP_VERSION", "") {
                @Override
                public List<String> query(CubeQuery input) {
                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<String>(1) {{
                        // The version string is added exactly as returned, with no null
                        // replacement, unlike the subscriber ID column.
                        add(((InputVolumeBucket) input).getAppVersion());
                    }};
                }
            };

    /**
     * Application name
     */
    static final SimpleCubeColumn<String> appNameDimension =
            new SimpleCubeColumn<String>("APP_NAME", "") {
                @Override
                public List<String> query(CubeQuery input) {
                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<String>(1) {{
                        // The name is added as returned, with no null replacement.
                        add(((InputVolumeBucket) input).getAppName());
                    }};
                }
            };

    /**
     * Application package name
     */
    static final SimpleCubeColumn<String> packageNameDimension =
            new SimpleCubeColumn<String>("PACKAGE_NAME", "") {
                @Override
                public List<String> query(CubeQuery input) {
                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<String>(1) {{
                        // The package name is added as returned, with no null replacement.
                        add(((InputVolumeBucket) input).getPackageName());
                    }};
                }
            };

    /**
     * Data Activity value (if used)
     */
    static final SimpleCubeColumn<Long> dataActivityDimension =
            new SimpleCubeColumn<Long>("DATA_ACTIVITY", -1L) {
                @Override
                public List<Long> query(CubeQuery input) {
                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<Long>(1) {{
                        // The flag is encoded as 2 for true and 1 for false, so neither state
                        // equals the column default of -1.
                        add(((InputVolumeBucket) input).isDataActivity() ? 2L : 1L);
                    }};
                }
            };

    /**
     * Screen ON
     */
    static final SimpleCubeColumn<Long> screenOnDimension =
            new SimpleCubeColumn<Long>("SCREEN_ON", 0L) {
                @Override
                public List<Long> query(CubeQuery input) {
                    if (!(input instanceof InputVolumeBucket)) {
                        return null;
                    }

                    return new ArrayList<Long>(1) {{
                        // The flag is encoded as 1 for true and 0 for false, so false gives the
                        // same value as the column default of 0.
                        add(((InputVolumeBucket) input).isScreenOn() ? 1L : 0L);
                    }};
                }
            };

    /**
     * Subscriber ID
     */
    static final SimpleCubeColumn<String> subscriberIdDimension =
            new SimpleCubeColumn<String>("SUBSCRIBER_ID", "") {
                @Override
                public List<String> query(CubeQuery cubeQuery) {
                    if (!(cubeQuery instanceof InputVolumeBucket)) {
                        return null;
                    }

                    // The cast bucket is held in a final local so that the anonymous list's
                    // initializer block can read it.
                    final InputVolumeBucket data = (InputVolumeBucket) cubeQuery;
                    return new ArrayList<String>(1) {{
                        final String subId = data.getSubscriberId();
                        // A null subscriber ID is stored as an empty string, which is the same as
                        // this column's default value.
                        if (subId != null) {
                            add(subId);
                        } else {
                            add("");
                        }
                    }};
                }
            };

    /**
     * Subscription ID
     */
    static final SimpleCubeColumn<Long> subscriptionIdDimension = new SimpleCubeColumn<Long>("SUBSCRIPTION_ID", -1L) {
        @Override
        public List<Long> query(CubeQuery cubeQuery) {
            if (!(cubeQuery instanceof InputVolumeBucket)) {
                return null;
            }

            return new ArrayList<Long>(1) {{
                // The subscription ID is a boxed Integer and may be null; null becomes -1, which
                // is the column default, and a value such as 3 is stored as 3L.
                final Integer id = ((InputVolumeBucket) cubeQuery).getSubscriptionId();
                if (id != null) {
                    add(id.longValue());
                } else {
                    add(-1L);
                }
            }};
        }
    };
}
