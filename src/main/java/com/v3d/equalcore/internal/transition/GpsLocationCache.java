/*
 * Keeps one process-wide holder for the most recent valid GPS KPI part. Both the configuration
 * builder and the transition checker read from it.
 */
package com.v3d.equalcore.internal.transition;

import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

public class GpsLocationCache {

    private static GpsLocationCache instance;

    private static final Object lock = new Object();

    private EQGpsKpiPart gpsPart;

    private GpsLocationCache(){}

    /**
     * Creates the instance lazily, under the lock, so concurrent first calls still share one
     * object.
     */
    public static GpsLocationCache getInstance(){
        synchronized (lock) {
            if (instance == null){
                instance = new GpsLocationCache();
            }
            return instance;
        }
    }

    public EQGpsKpiPart getGpsPart() {
        return gpsPart;
    }

    /**
     * Invalid parts are ignored, so the last valid fix stays cached.
     */
    public void updateGpsPart(EQGpsKpiPart gpsKpi){
        if (gpsKpi.isValid()){
            this.gpsPart = gpsKpi;
        }
    }
}
