package com.v3d.equalcore.internal.services.application.statistics.kpi;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.OptionalValue;

import java.util.Iterator;

/**
 * Maps a subscriber id to SIM details, either from the matching SIM slot or, failing that, from
 * the id alone.
 */
public class SimInfoResolver {
    private final KpiProviderService telephonyProvider;
    private final SimInfoManager simManager;

    public SimInfoResolver(KpiProviderService telephonyProvider, SimInfoManager simManager) {
        this.telephonyProvider = telephonyProvider;
        this.simManager = simManager;
    }

    EQSimKpiPart getSimInfo(String subscriberId) {
        EQSimKpiPart simKpiPart = new EQSimKpiPart();

        // A blank or whitespace-only id returns an empty part; a null id throws here.
        if (!subscriberId.trim().equals("")) {
            OptionalValue<SimIdentifier> simIndentifier = null;

            // Look for the SIM whose value matches the subscriber id
            Iterator<SimIdentifier> iterator = simManager.getSimIdentifiers().iterator();

            while (iterator.hasNext()) {
                SimIdentifier next = iterator.next();
                // The subscriber id is compared with each SIM's subscriber id (IMSI), and the first
                // SIM that matches wins.
                if (subscriberId.equals(simManager.getSubscriberId(next))) {
                    simIndentifier = new OptionalValue<>(next);
                    break;
                }
            }

            if (simIndentifier == null) {
                simIndentifier = new OptionalValue<>(); // default;
            }

            // If found we use this SIM slot to read infos
            if (simIndentifier.isPresent()) {
                return telephonyProvider.fillKpiForSlot(simIndentifier.get().getSlotIndex(), simKpiPart);
            }

            // If not found we put at least the subscriber id as IMSI, unless the IMSI is anonymized
            if (simManager.getAnonymousFilters().isAllowed(EQAnonymousFilter.IMSI)) {
                simKpiPart.setImsi(subscriberId);
            }
        }

        return simKpiPart;
    }
}
