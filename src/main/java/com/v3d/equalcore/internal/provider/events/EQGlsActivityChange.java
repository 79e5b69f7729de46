package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;

/**
 *  Gls Activity change kpi event
 * 
 */
public class EQGlsActivityChange implements EQKpiEventInterface {

    /**
     * The activity Kpi
     */
    private EQActivityKpiPart mActivityKpiPart = new EQActivityKpiPart();

    /**
     * @return Activity kpi part
     */
    public EQActivityKpiPart getActivityKpiPart() {
        return mActivityKpiPart;
    }

    @Override
    public String formatString() {
        // Do nothing
        return null;
    }

    @Override
    public long getDate() {
        // Do nothing
        return 0;
    }

    @Override
    public int getIntValue() {
        // Do nothing
        return 0;
    }
}
