/*
 * Turns radio and activity callbacks from the information providers into KPI events and hands each
 * to KpiProviderService.dispatchKpiEvent. On a cell change it compares the first RadioInformation
 * of the old and new lists. It dispatches one event for each changed field (network status, data
 * status, network type, cell location, RSSI), tagged with a SimIdentifier, and then a
 * RADIO_UPDATED event. Activity changes become an EQGlsActivityChange dispatched with no SIM
 * identifier, while SIM state changes are only logged.
 */
package com.v3d.equalcore.internal.provider;

import com.v3d.android.library.location.gls.activity.ActivityInformation;
import com.v3d.android.library.location.gls.activity.ActivityListener;
import com.v3d.android.library.radio.radio.RadioCellListener;
import com.v3d.android.library.radio.radio.model.CellInformation;
import com.v3d.android.library.radio.radio.model.NetworkType;
import com.v3d.android.library.radio.radio.model.RadioInformation;
import com.v3d.android.library.radio.sim.SimInformation;
import com.v3d.android.library.radio.sim.SimStatusListener;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper;
import com.v3d.equalcore.internal.provider.events.EQGlsActivityChange;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioDataStateChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioLocationChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioNetstatChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioRssiChanged;
import com.v3d.equalcore.internal.provider.events.RadioUpdated;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.mappers.radio.RadioStatusMapper;

import k.e.b.a.log.LogUtil;

import java.util.Arrays;
import java.util.List;

public class InformationProviderEventDetector
        implements SimStatusListener, RadioCellListener, ActivityListener {

    private final ActivityInfoMapper activityMapper = new ActivityInfoMapper();
    /**
     * Every dispatch casts this to ProviderEventSink to reach its KpiProviderService, so the
     * listener given to the constructor must be a ProviderEventSink; any other EventListener fails
     * with a ClassCastException at the first event.
     */
    private final EventListener listener;

    public InformationProviderEventDetector(EventListener listener) {
        this.listener = listener;
    }

    /**
     * True when both are the same reference, which covers both being null, otherwise defers to
     * equals on a non-null lhs. For example (null, null) gives true, (null, 5) and (5, null) give
     * false, and two distinct Integer objects holding 5 give true.
     */
    private static <T> boolean equalsNullSafe(T lhs, T rhs) {
        if (lhs != rhs) {
            return lhs != null && lhs.equals(rhs);
        } else {
            return true;
        }
    }

    @Override
    public void onActivityChanged(ActivityInformation activityInformation) {
        // The mapper fills the activity part of a fresh event, and null is passed as the
        // identifier because an activity change is not tied to a SIM.
        EQGlsActivityChange event = new EQGlsActivityChange();
        activityMapper.mapActivity(event.getActivityKpiPart(), activityInformation);
        KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.GLS_ACTIVITY_CHANGE, event, null);
    }

    @Override
    public void onCellsChanged(List<RadioInformation> oldList, List<RadioInformation> newList) {

        LogUtil.verbose("InformationProviderEventDetector", "onRadioInformationsChanged(" + oldList + ", " + newList + ")");

        // Only the first entry of each list is compared; an empty list counts as no information.
        RadioInformation oldInformation = oldList.isEmpty() ? null : oldList.get(0);
        RadioInformation newInformation = newList.isEmpty() ? null : newList.get(0);

        if (newInformation != null) {
            SimInformation simInformation = newInformation.getSimInformation();
            if (simInformation != null) {
                Integer slotIndex = simInformation.getSlotIndex();
                if (slotIndex != null) {
                    Integer subscriptionId = simInformation.getSubscriptionId();
                    // A missing subscription id becomes -1, but a missing slot index stops all
                    // dispatching for this callback, including RADIO_UPDATED.
                    SimIdentifier identifier = new SimIdentifier(slotIndex, subscriptionId != null ? subscriptionId : -1);

                    // Change events need both an old and a new entry, so the first callback with
                    // an empty old list only produces RADIO_UPDATED.
                    if (oldInformation != null) {
                        CellInformation oldCellInformation = oldInformation.getCellInformation();
                        CellInformation newCellInformation = newInformation.getCellInformation();

                        // Compared with a plain equals on the old status, so the old
                        // RadioInformation must return a non-null network status; both statuses
                        // are mapped and carried in the event.
                        if (!oldInformation.getNetworkStatus().equals(newInformation.getNetworkStatus())) {
                            EQNetworkStatus oldNetworkStatus = RadioStatusMapper.toNetworkStatus(oldInformation.getNetworkStatus());
                            EQNetworkStatus newNetworkStatus = RadioStatusMapper.toNetworkStatus(newInformation.getNetworkStatus());
                            EQRadioNetstatChanged event = new EQRadioNetstatChanged(oldNetworkStatus, newNetworkStatus, identifier);
                            KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.RADIO_NETSTAT_CHANGED, event, identifier);
                        }

                        // Only the new data status goes into the event, unlike the netstat event,
                        // which carries both statuses.
                        if (!oldInformation.getDataStatus().equals(newInformation.getDataStatus())) {
                            EQDataStatus newDataStatus = RadioStatusMapper.toDataStatus(newInformation.getDataStatus());
                            EQRadioDataStateChanged event = new EQRadioDataStateChanged(newDataStatus, identifier);
                            KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.RADIO_DATA_STATE_CHANGED, event, identifier);
                        }

                        if (!equalsNullSafe(oldInformation.getNetworkType(), newInformation.getNetworkType())) {
                            NetworkType type = newInformation.getNetworkType();
                            // A change to a null network type is detected by the null-safe
                            // comparison but dispatches nothing, because there is no new type to
                            // map.
                            if(type != null) {
                                EQNetworkType eqNetworkType = RadioStatusMapper.toNetworkType(type, type.getGeneration());
                                EQRadioBearerChanged event = new EQRadioBearerChanged(eqNetworkType, identifier);
                                KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.RADIO_BEARER_CHANGED, event, identifier);
                            }
                        }

                        // Location and RSSI checks need cell information on both sides; if either
                        // is missing, both checks are skipped.
                        if (oldCellInformation != null && newCellInformation != null) {

                            boolean cellIdsDifferent = !equalsNullSafe(oldCellInformation.getCid(), newCellInformation.getCid());
                            boolean areaCodesDifferent = !equalsNullSafe(oldCellInformation.getAreaCode(), newCellInformation.getAreaCode());

                            // Fires when the cell id or the area code differs, but only if both
                            // new values are present. For example old cid 10 / lac 5 and new cid
                            // 10 / lac 6 dispatch a location event with (10, 6), while a new null
                            // cid dispatches nothing.
                            if (cellIdsDifferent || areaCodesDifferent) {
                                Integer cid = newCellInformation.getCid();
                                Integer lac = newCellInformation.getAreaCode();
                                if(cid != null && lac != null){
                                    EQRadioLocationChanged event = new EQRadioLocationChanged(cid, lac);
                                    KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.RADIO_LOCATION_CHANGED, event, identifier);
                                }
                            }

                            boolean newRssiAvailable = newCellInformation.getRssiDbm() != null;
                            boolean rssiDifferent = !equalsNullSafe(oldCellInformation.getRssiDbm(), newCellInformation.getRssiDbm());

                            // Old null and new -85 dBm dispatches an RSSI event with -85; old -85
                            // and new null dispatches nothing, because the new value must be
                            // present.
                            if (newRssiAvailable && rssiDifferent) {
                                Integer rssi = newCellInformation.getRssiDbm();
                                if(rssi != null){
                                    EQRadioRssiChanged event = new EQRadioRssiChanged(rssi, identifier);
                                    KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.RADIO_RSSI_CHANGED, event, identifier);
                                }
                            }

                        }
                    }

                    // Dispatched after any change events whenever the new entry has a SIM with a
                    // slot index, even when nothing changed.
                    RadioUpdated event = new RadioUpdated(identifier);
                    KpiProviderService.dispatchKpiEvent(((ProviderEventSink) listener).provider, EQKpiEvents.RADIO_UPDATED, event, identifier);
                }
            }
        }

    }

    /**
     * SIM state changes are logged at verbose level and produce no KPI event.
     */
    @Override
    public void onSimStatesChanged(List<? extends SimInformation> oldList, List<? extends SimInformation> newList) {

        LogUtil.verbose("InformationProviderEventDetector", "onSimInformationsChanged(" + oldList + ", " + newList + ")");

    }

    // Event listener interface
    public interface EventListener {
    }

    /**
     * The seven event types that onActivityChanged and onCellsChanged dispatch; Arrays.asList
     * gives a fixed-size list, so add and remove throw.
     */
    public static final List<EQKpiEvents> RADIO_EVENTS = Arrays.asList(
            EQKpiEvents.RADIO_NETSTAT_CHANGED,
            EQKpiEvents.RADIO_BEARER_CHANGED,
            EQKpiEvents.RADIO_DATA_STATE_CHANGED,
            EQKpiEvents.RADIO_RSSI_CHANGED,
            EQKpiEvents.RADIO_LOCATION_CHANGED,
            EQKpiEvents.RADIO_UPDATED,
            EQKpiEvents.GLS_ACTIVITY_CHANGE
    );

}
