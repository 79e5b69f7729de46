/*
 * Defines the dimension columns of the hands-free cube, each an anonymous SimpleCubeColumn whose
 * query method turns one HandsFreeDetectionModel into the single Long stored under its column
 * name. Enum-valued fields are stored as their ordinal, so reordering those enum constants changes
 * the meaning of rows already stored. A query object that is not a HandsFreeDetectionModel yields
 * an empty list rather than null. The static block builds all ten columns once when the class
 * loads, and HandsFreeCube registers nine of them.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class CubeColumns {
    public static final SimpleCubeColumn BEARER_GENERATION;
    public static final SimpleCubeColumn CALL_STATUS;
    public static final SimpleCubeColumn DAY;
    public static final SimpleCubeColumn HANDS_FREE_TYPE;
    public static final SimpleCubeColumn HOUR;
    public static final SimpleCubeColumn NET_STATE;
    public static final SimpleCubeColumn PROXIMITY_TYPE;
    public static final SimpleCubeColumn SIM_SLOT;
    public static final SimpleCubeColumn USER_LOCATION;
    public static final SimpleCubeColumn WIFI_STATUS;

    static {
        // Timestamp truncated to the start of its day in UTC
        DAY = new SimpleCubeColumn<Long>("DATE", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                // Capacity 1 because a matching model yields exactly one value, while any other
                // query leaves the list empty.
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    HandsFreeDetectionModel handsFreeDetectionModel = (HandsFreeDetectionModel) cubeQuery;
                    Calendar gregorianCalendar = GregorianCalendar.getInstance();
                    // The zone is set before the instant, so the fields below are read and cleared
                    // in UTC.
                    gregorianCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                    gregorianCalendar.setTimeInMillis(handsFreeDetectionModel.getTimestamp());
                    // Example: an instant at 18:45:30.500 UTC becomes 00:00:00.000 UTC of the same
                    // day, returned as epoch milliseconds.
                    gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    gregorianCalendar.set(Calendar.MINUTE, 0);
                    gregorianCalendar.set(Calendar.SECOND, 0);
                    gregorianCalendar.set(Calendar.MILLISECOND, 0);
                    arrayList.add(Long.valueOf(gregorianCalendar.getTimeInMillis()));
                }
                return arrayList;
            }
        };
        // Timestamp truncated to the start of its hour in UTC
        HOUR = new SimpleCubeColumn<Long>("DATE", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    HandsFreeDetectionModel handsFreeDetectionModel = (HandsFreeDetectionModel) cubeQuery;
                    Calendar gregorianCalendar = GregorianCalendar.getInstance();
                    // Here the instant is set before the zone; setTimeZone keeps the instant and
                    // only changes how fields are computed, so the fields read below are still UTC
                    // fields.
                    gregorianCalendar.setTimeInMillis(handsFreeDetectionModel.getTimestamp());
                    gregorianCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Minutes are removed by subtracting the current minute value rather than
                    // setting it to zero. Example: 10:37:15.250 UTC minus 37 minutes is
                    // 10:00:15.250, and the next two lines make it 10:00:00.000.
                    gregorianCalendar.add(Calendar.MINUTE, -gregorianCalendar.get(Calendar.MINUTE));
                    gregorianCalendar.set(Calendar.SECOND, 0);
                    gregorianCalendar.set(Calendar.MILLISECOND, 0);
                    arrayList.add(Long.valueOf(gregorianCalendar.getTimeInMillis()));
                }
                return arrayList;
            }
        };
        // This and the other enum-backed columns store getX().ordinal(), so the model getter must
        // return non-null or query throws NullPointerException; for example, an enum's third
        // constant is stored as 2.
        NET_STATE = new SimpleCubeColumn<Long>("NETSTATE", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getNetstate().ordinal()));
                }
                return arrayList;
            }
        };
        // The value comes from getNetworkGeneration(), which CubeInserter replaces with the radio
        // bearer generation for records taken during a voice call.
        BEARER_GENERATION = new SimpleCubeColumn<Long>("AGGREGATE_BEARER", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getNetworkGeneration().ordinal()));
                }
                return arrayList;
            }
        };
        CALL_STATUS = new SimpleCubeColumn<Long>("VOICE_CALL", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getCallStatus().ordinal()));
                }
                return arrayList;
            }
        };
        WIFI_STATUS = new SimpleCubeColumn<Long>("WIFI_STATUS", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getWiFiStatus().ordinal()));
                }
                return arrayList;
            }
        };
        PROXIMITY_TYPE = new SimpleCubeColumn<Long>("PROXIMITY", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getProximityType().ordinal()));
                }
                return arrayList;
            }
        };
        // The value stored under USER_LOCATION comes from getActivityType().
        USER_LOCATION = new SimpleCubeColumn<Long>("USER_LOCATION", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getActivityType().ordinal()));
                }
                return arrayList;
            }
        };
        HANDS_FREE_TYPE = new SimpleCubeColumn<Long>("HANDS_FREE_TYPE", 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getHandsFreeType().ordinal()));
                }
                return arrayList;
            }
        };
        // Unlike the enum columns, the SIM slot identifier is stored directly, not as an ordinal,
        // and this column passes -1L instead of 0L to the SimpleCubeColumn constructor.
        SIM_SLOT = new SimpleCubeColumn<Long>("SIM_SLOT", -1L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getSimSlotIdentifier()));
                }
                return arrayList;
            }
        };
    }
}
