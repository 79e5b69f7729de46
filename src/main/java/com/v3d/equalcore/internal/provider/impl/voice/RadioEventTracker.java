/*
 * Keeps one radio-event KPI part per SIM slot. createParts builds a part for each given SIM,
 * stores it by slot index and starts the provider service's collection into it. sendParts later
 * hands each stored part back to the service to stop collection for that slot. getRadioPart
 * returns an empty value for any slot that createParts has not filled, so createParts has to run
 * first.
 */
package com.v3d.equalcore.internal.provider.impl.voice;

import android.util.SparseArray;

import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.OptionalValue;

import java.util.List;

class RadioEventTracker {
    private final KpiProviderService provider;
    private final List<SimIdentifier> simIdentifiers;
    /**
     * Keyed by slot index, so if two SIM identifiers share a slot, the later one's part replaces
     * the earlier one's in this map.
     */
    private final SparseArray<EQRadioEventKpiPart> radioParts = new SparseArray<>();

    RadioEventTracker(KpiProviderService provider, List<SimIdentifier> simIdentifiers) {
        this.provider = provider;
        this.simIdentifiers = simIdentifiers;
    }

    OptionalValue<EQRadioEventKpiPart> getRadioPart(int slotIndex) {
        if (radioParts.get(slotIndex) != null) {
            return new OptionalValue<>(radioParts.get(slotIndex));
        }
        return new OptionalValue<>();
    }

    void createParts() {
        for (SimIdentifier simIdentifier : simIdentifiers) {
            final EQRadioEventKpiPart part = new EQRadioEventKpiPart();
            radioParts.put(simIdentifier.getSlotIndex(), part);
            provider.startRadioEventCollection(simIdentifier.getSlotIndex(), part);
        }
    }

    void sendParts() {
        for (SimIdentifier simIdentifier : simIdentifiers) {
            provider.stopCollectionForSlot(simIdentifier.getSlotIndex(), radioParts.get(simIdentifier.getSlotIndex()));
        }
    }
}
