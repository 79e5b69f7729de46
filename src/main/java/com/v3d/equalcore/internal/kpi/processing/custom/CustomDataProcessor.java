package com.v3d.equalcore.internal.kpi.processing.custom;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQCustomKpiPart;
import com.v3d.equalcore.internal.kpi.processing.KpiProcessor;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import k.e.b.a.log.LogUtil;

/**
 * Fills the custom part of a KPI through the provider.
 */
public class CustomDataProcessor extends KpiProcessor {

    /**
     * Service filling the custom KPI part
     */
    private final KpiProviderService provider;

    /**
     * Constructor
     * @param provider for Kpi fill
     */
    public CustomDataProcessor(KpiProviderService provider) {
        this.provider = provider;
    }

    /**
     * Apply processor logic to KPI.
     *
     * @param kpi to apply logic on
     * @return true if logic applied successfully, false otherwise
     */
    @Override
    public boolean apply(EQKpiInterface kpi) {
        // Only EQKpiBase carries a custom part, so any other KPI type is left unchanged and
        // reported as not processed.
        if (kpi instanceof EQKpiBase) {
            LogUtil.debug("V3D-CUSTOM-DATA", "BEGIN");
            EQKpiBase mergedKpi = (EQKpiBase) kpi;

            // Get the custom part, check if we have already it
            EQCustomKpiPart customKpiPart = mergedKpi.getCustomKpiPart();
            // New object
            if (customKpiPart == null) {
                // Creating and attaching the part before filling it means the provider always
                // writes into the part stored on the KPI.
                customKpiPart = new EQCustomKpiPart();
                mergedKpi.setCustomKpiPart(customKpiPart);
            }
            // Add custom KPI
            provider.fillKpi(customKpiPart);

            // Success is reported whatever the provider did, because fillKpi returns nothing
            // here.
            return true;
        }
        return false;
    }
}
