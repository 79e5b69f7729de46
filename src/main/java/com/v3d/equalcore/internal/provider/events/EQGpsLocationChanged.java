package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

/**
 * Location event holding a GPS kpi part; the date is always 0 and both value accessors throw.
 */
public class EQGpsLocationChanged implements EQKpiEventInterface {

    /**
     * The gps information
     */
    private EQGpsKpiPart mGpsKpiPart = new EQGpsKpiPart();

    /**
     * Constructor
     */
    public EQGpsLocationChanged()  {

    }

    /**
     * Prepare a GpsLocationEvent with the given status for serialisation 
     * 
     * @param status The new gps status
     */
    public EQGpsLocationChanged(EQLocationStatus status)  {
        // Set the status
        mGpsKpiPart.setStatus(status);

    }

    @Override
    public long getDate() {
        // Do nothing
        return 0;
    }

    @Override
    public int getIntValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String formatString() {
        throw new UnsupportedOperationException();
    }

    /**
     * 
     * @return The KPI part associated with this event.
     */
    public EQGpsKpiPart getGpsKpiPart() {
        return mGpsKpiPart;
    }

    /** 
     * 
     * @return True if the GPS has been disabled.
     */
    public boolean isDisabled() {
        // Any status other than GPS_ONLY, NETWORK_ONLY or BOTH, including no status set, counts as
        // disabled.
        return !(EQLocationStatus.GPS_ONLY == mGpsKpiPart.getStatus() ||EQLocationStatus.NETWORK_ONLY == mGpsKpiPart.getStatus() ||  EQLocationStatus.BOTH == mGpsKpiPart.getStatus());
    }

}
