package com.v3d.equalcore.internal.provider.radio2;

import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Radio KPI computed for one SIM slot, as {@link RadioKpiComputer} fills it.
 */
public class RadioKpiBuilder {

    private final SimIdentifier simIdentifier;
    private final EQRadioKpiPart radioKpiPart;

    RadioKpiBuilder(SimIdentifier simIdentifier, EQRadioKpiPart radioKpiPart) {
        this.simIdentifier = simIdentifier;
        this.radioKpiPart = radioKpiPart;
    }

    /**
     * @return the SIM slot the KPI is for
     */
    public SimIdentifier getSimIdentifier() {
        return simIdentifier;
    }

    /**
     * @return a copy of the radio KPI
     */
    public EQRadioKpiPart build() {
        return new EQRadioKpiPart(radioKpiPart);
    }
}
