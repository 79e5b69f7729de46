/*
 * Copies an activity reading from the location library into an EQActivityKpiPart. The library's
 * connection status and activity type are translated into the KPI enums case by case, and
 * confidence and time are passed through unchanged. The same part object is filled in place and
 * returned.
 */
package com.v3d.equalcore.internal.provider.activity;

import com.v3d.android.library.location.gls.activity.ActivityInformation;
import com.v3d.equalcore.internal.kpi.enums.EQActivityConnectionStatus;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;

public class ActivityInfoMapper {

    /**
     * Complete the activity part with the info available in {@link ActivityInformation}
     * @param activityKpi the activity part
     * @param activityInformation the information
     * @return the activity part completed
     */
    public EQActivityKpiPart mapActivity(EQActivityKpiPart activityKpi, ActivityInformation activityInformation) {
        // A null reading leaves the part untouched and returns it as given. When the reading is
        // non-null, activityKpi must not be null, since the first setter would throw.
        if (activityInformation != null) {

            EQActivityConnectionStatus status;
            // Each listed library status maps to the KPI constant of the same name, and any status
            // not listed falls to UNKNOWN. A null status would make the switch throw a
            // NullPointerException.
            switch (activityInformation.getConnectionStatus()) {
                case SUCCESS:
                    status = EQActivityConnectionStatus.SUCCESS;
                    break;
                case OS_DISABLED:
                    status = EQActivityConnectionStatus.OS_DISABLED;
                    break;
                case SCENARIO_DISABLED:
                    status = EQActivityConnectionStatus.SCENARIO_DISABLED;
                    break;
                case NOT_AVAILABLE:
                    status = EQActivityConnectionStatus.NOT_AVAILABLE;
                    break;
                default:
                    status = EQActivityConnectionStatus.UNKNOWN;
                    break;
            }

            activityKpi.setActivityConnectionStatus(status);

            EQActivityType activityType;
            // The mapping is one to one for the seven listed types. For example RUNNING becomes
            // RUNNING and TILTING becomes TILTING, while any other value becomes UNKNOWN. A null
            // type throws in the switch, as for the status.
            switch (activityInformation.getActivityType()) {
                case IN_VEHICLE:
                    activityType = EQActivityType.IN_VEHICLE;
                    break;
                case IN_BICYCLE:
                    activityType = EQActivityType.IN_BICYCLE;
                    break;
                case ON_FOOT:
                    activityType = EQActivityType.ON_FOOT;
                    break;
                case STILL:
                    activityType = EQActivityType.STILL;
                    break;
                case TILTING:
                    activityType = EQActivityType.TILTING;
                    break;
                case WALKING:
                    activityType = EQActivityType.WALKING;
                    break;
                case RUNNING:
                    activityType = EQActivityType.RUNNING;
                    break;
                default:
                    activityType = EQActivityType.UNKNOWN;
                    break;
            }
            activityKpi.setActivityType(activityType);

            // Confidence and timestamp are copied as they are, with no range check or unit
            // conversion.
            activityKpi.setConfidence(activityInformation.getConfidence());
            activityKpi.setTimestamp(activityInformation.getTime());
        }
        return activityKpi;
    }
}
