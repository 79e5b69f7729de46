package com.v3d.equalcore.internal.provider.location;

import com.v3d.android.library.location.LocationInformation;
import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

/**
 * Converter of LocationInformation to EQGpsKpi
 */
public class GpsKpiConverter {

    /**
     * Default constructor
     */
    public GpsKpiConverter(){
        //Empty
    }

    /**
     * Convert LocationInformation to GpsKpi
     * @param target to modify
     * @param sourceLocationInformation to use as source
     * @return the targeted object
     */
    public EQGpsKpiPart convert(EQGpsKpiPart target, LocationInformation sourceLocationInformation) {
        // The status stays NOT_AVAILABLE when the source or its origin is null, and then the
        // target is left untouched.
        EQLocationStatus lStatus = EQLocationStatus.NOT_AVAILABLE;

        if (sourceLocationInformation != null) {

            LocationInformation.Source sourceLsLSourceInfo = sourceLocationInformation.getSource();
            if (sourceLsLSourceInfo != null) {
                // DISABLED maps to DISABLE_BY_OS rather than NOT_AVAILABLE, so such a location
                // still fills every field of the part.
                switch (sourceLsLSourceInfo) {
                    case NETWORK:
                        lStatus = EQLocationStatus.NETWORK_ONLY;
                        break;
                    case GPS:
                        lStatus = EQLocationStatus.GPS_ONLY;
                        break;
                    case FUSED:
                        lStatus = EQLocationStatus.BOTH;
                        break;
                    case DISABLED:
                        lStatus = EQLocationStatus.DISABLE_BY_OS;
                        break;
                    default:
                        break;
                }
            }

            //Fill the part only when a location status is known
            if (lStatus != EQLocationStatus.NOT_AVAILABLE) {
                // The target must be non-null here; it is only dereferenced when a status is
                // known.
                target.setStatus(lStatus);
                target.setAccuracy(sourceLocationInformation.getAccuracy());
                target.setAltitude(sourceLocationInformation.getAltitude());
                target.setAltitudeAccuracy(sourceLocationInformation.getBearing());
                target.setLatitude(sourceLocationInformation.getLatitude());
                target.setLongitude(sourceLocationInformation.getLongitude());
                target.setProvider(sourceLocationInformation.getProvider());
                target.setSpeed(sourceLocationInformation.getSpeed());
                target.setTime(sourceLocationInformation.getTime());
            }
        }

        // The same target is returned whether or not any field was written.
        return target;
    }
}
