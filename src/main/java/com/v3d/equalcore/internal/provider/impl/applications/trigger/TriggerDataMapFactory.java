/*
 * Builds the initial per-SIM trigger state: for each SIM reported by SimInfoManager it reads that
 * slot's radio KPI and the screen KPI from KpiProviderService, checks tethering and packs the
 * result into a TriggerData keyed by slot index. Each call returns a new map; an empty SIM list
 * yields an empty map, and two SIMs with the same slot index keep only the later one.
 */
package com.v3d.equalcore.internal.provider.impl.applications.trigger;

import android.content.Context;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQScreenKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.TetheringUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TriggerDataMapFactory {
    public ConcurrentHashMap<Integer, TriggerData> createTriggerDataMap(Context context, KpiProviderService kpiProviderService, SimInfoManager simInfoManager) {
        ConcurrentHashMap<Integer, TriggerData> triggerDataMap = new ConcurrentHashMap<>();
        List<SimIdentifier> simIdentifiers = simInfoManager.getSimIdentifiers();
        for (SimIdentifier simIdentifier : simIdentifiers) {
            Integer slotIndex = simIdentifier.getSlotIndex();
            EQRadioKpiPart radioKpiPart = new EQRadioKpiPart();
            // The radio part is filled for this slot only, so generation and roaming come out per
            // SIM.
            kpiProviderService.fillKpiForSlot(simIdentifier.getSlotIndex(), radioKpiPart);

            EQScreenKpiPart screenKpiPart = new EQScreenKpiPart();
            kpiProviderService.fillKpi(screenKpiPart);

            EQNetworkStatus networkStatus = radioKpiPart.getNetState();

            TriggerData.Builder builder = new TriggerData.Builder(System.currentTimeMillis(), simIdentifier, simInfoManager.getPhoneNumber(simIdentifier), TriggerManager.resolveDefaultDataSim(simInfoManager, simIdentifiers, simIdentifier));
            builder.setGeneration(radioKpiPart.getNetworkTechnology());

            // National and international roaming both count; any other status gives false, which
            // setRoaming stores as 1.
            boolean roamingState = networkStatus == EQNetworkStatus.ROAMING_INTERNATIONAL || networkStatus == EQNetworkStatus.ROAMING;
            builder.setRoaming(roamingState);
            List<String> tetheringInterfaces = TetheringUtils.getTetheredInterfaces(context);
            // A null or empty interface list means tethering is off.
            boolean tetheringState = tetheringInterfaces != null && tetheringInterfaces.size() > 0;
            builder.setTetheringEnabled(tetheringState);
            builder.setScreenOnFlag(screenKpiPart.isScreenOn());
            triggerDataMap.put(slotIndex, builder.build());
        }
        return triggerDataMap;
    }
}
