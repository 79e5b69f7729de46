/*
 * Sets the location status on a KPI's GPS part from the step configuration's GPS status code, and
 * reports whether that configuration has GPS enabled; the one method does both, reading the
 * configuration given at construction on every call.
 */
package com.v3d.equalcore.internal.scenario;

import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

public class GpsStatusUpdater
{
    private final StepConfig stepConfig;

    public GpsStatusUpdater(StepConfig config) {
        stepConfig = config;
    }

    public boolean applyGpsStatus(EQKpiBase eqKpiBase) {
        EQGpsKpiPart gpsKpiPart = eqKpiBase.getGpsInfos();

        if (gpsKpiPart != null) {
            final EQLocationStatus status;
            // Code 2 maps to DISABLE_BY_SERVER and 3 to DISABLE_BY_USER; every other value,
            // including 0 and negatives, maps to UNKNOWN.
            switch (stepConfig.getGps().getStatus()) {
                case 2:
                    status = EQLocationStatus.DISABLE_BY_SERVER;
                    break;
                case 3:
                    status = EQLocationStatus.DISABLE_BY_USER;
                    break;
                default:// Any other status
                    status = EQLocationStatus.UNKNOWN;
                    break;
            }

            gpsKpiPart.setStatus(status);
        }
        // The return value comes from the configuration alone, so a KPI with no GPS part is left
        // untouched but still gets true when GPS is enabled.
        return stepConfig.getGps().isEnabled();
    }
}
