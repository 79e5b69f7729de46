/*
 * Keeps a set of radio-event KPI parts and feeds each one a mapped radio snapshot on every cell
 * change. The first part subscribed registers this dispatcher as a SIM callback with the radio
 * provider, and removing the last part unregisters it. All three methods synchronize on this
 * instance, so the set is never changed while onCellsChanged iterates it.
 */
package com.v3d.equalcore.internal.provider;

import com.v3d.android.library.radio.radio.RadioCellListener;
import com.v3d.android.library.radio.radio.model.RadioInformation;
import com.v3d.android.library.radio.sim.SimInformationExtended;
import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.mappers.radio.RadioInformationProviderMapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioEventDispatcher implements RadioCellListener {

    private final InformationProviders hub;
    private final RadioInformationProviderMapper mapper;
    /**
     * Set semantics make subscribing the same part twice a no-op, so it needs only one removePart.
     */
    private Set<EQRadioEventKpiPart> parts = new HashSet<>();

    public RadioEventDispatcher(InformationProviders hub, RadioInformationProviderMapper mapper) {
        this.hub = hub;
        this.mapper = mapper;
    }

    public synchronized void subscribeForSim(int simCardId, EQRadioEventKpiPart part) {

        if (parts.add(part)) {

            // Only the first part triggers registration, so later calls join that registration and
            // their simCardId is not used. If no current SIM has a matching slot index, nothing is
            // registered, yet the part stays in the set.
            if (parts.size() == 1) {

                for (SimInformationExtended subscription : hub.getSimProvider().getCurrentSimInformations()) {
                    Integer slotIndexSubscription = subscription.getSlotIndex();
                    if (slotIndexSubscription != null && slotIndexSubscription.intValue() == simCardId) {
                        hub.getRadioProvider().registerSimCallback(this, subscription);
                    }
                }
            }
        }

    }

    public synchronized void removePart(EQRadioEventKpiPart part) {
        if (parts.remove(part)) {
            // Unregisters only when the set becomes empty; removing a part that was never added
            // changes nothing.
            if (parts.size() == 0) {
                hub.getRadioProvider().unregisterCallback(this);
            }
        }
    }

    @Override
    public synchronized void onCellsChanged(List<RadioInformation> oldList, List<RadioInformation> newList) {

        for (EQRadioEventKpiPart part : parts) {

            // Each part gets its own EQRadioKpiPart, mapped from the first entry of the new list,
            // so parts never share a radio object.
            EQRadioKpiPart radio = new EQRadioKpiPart();

            // An empty list carries no cell to report, so no event is added for it.
            if (newList.isEmpty()) {
                continue;
            }
            RadioInformation newInformation = newList.get(0);

            mapper.mapRadioInformation(radio, newInformation);

            part.addRadioEvent(radio);
        }

    }

}
