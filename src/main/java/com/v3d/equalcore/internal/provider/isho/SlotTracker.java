package com.v3d.equalcore.internal.provider.isho;

import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Follows the radio bearer of one SIM slot and turns each bearer change into a start/end snapshot
 * pair, handed to the listener with the id of the voice call that the change belongs to, or with
 * no call id for a data change.
 * <p>
 * A change during a call waits in {@link #pendingEvents} until the call ends. A change outside a
 * call is observed for the voice observation period, since the call that caused it may show only
 * after it (see {@link ObservationTimeoutTask}); without a period it is handed on at once.
 */
class SlotTracker {

    private static final String TAG = "V3D-EQ-ISHO-SLM";

    /**
     * Receives the consolidated pairs of a slot.
     */
    interface Listener {
        void onConsolidatedEvent(SnapshotPair pair, Long callId);
    }

    final SimIdentifier identifier;
    final Listener listener;
    /**
     * Pairs that wait for the end of the current call.
     */
    final ArrayList<SnapshotPair> pendingEvents = new ArrayList<>();
    /**
     * Id of the ongoing voice call, null when there is none.
     */
    Long callId;
    /**
     * The running observations, one for each change outside a call whose period has not ended.
     */
    final ArrayList<ObservationTimeoutTask> observationTimeouts = new ArrayList<>();

    /**
     * Voice observation period in ms, null or not positive for none.
     */
    private final Long observationPeriod;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last snapshot of the slot, the start of the next pair.
     */
    private EQSnapshotKpi lastSnapshot;

    /**
     * @param identifier        the SIM slot followed
     * @param eventManager      fills the slot's first snapshot
     * @param listener          receives the consolidated pairs
     * @param observationPeriod voice observation period in ms, or null
     */
    SlotTracker(SimIdentifier identifier, KpiProviderService eventManager, Listener listener, Long observationPeriod) {
        this.identifier = identifier;
        this.listener = listener;
        this.observationPeriod = observationPeriod;
        EQSnapshotKpi snapshot = new EQSnapshotKpi();
        snapshot.setTimeStamp(System.currentTimeMillis());
        eventManager.fillKpiForSlot(identifier.getSlotIndex(), snapshot.getRadioInfo());
        lastSnapshot = snapshot;
    }

    void setCallId(Long callId) {
        this.callId = callId;
    }

    /**
     * Pairs the last snapshot of the slot with the new one.
     *
     * @param snapshot      snapshot taken at the bearer change
     * @param currentCallId id of the ongoing call, or null
     */
    void onRadioBearerChanged(EQSnapshotKpi snapshot, Long currentCallId) {
        SnapshotPair pair = new SnapshotPair(lastSnapshot, snapshot);
        lastSnapshot = snapshot;
        LogUtil.debug(TAG, "[" + identifier.getSlotIndex() + "] Bearer changed, callId = " + currentCallId);
        if (currentCallId != null) {
            pendingEvents.add(pair);
        } else if (observationPeriod != null && observationPeriod > 0) {
            ObservationTimeoutTask observationTimeout = new ObservationTimeoutTask(this, pair);
            observationTimeouts.add(observationTimeout);
            handler.postDelayed(observationTimeout, observationPeriod);
        } else {
            listener.onConsolidatedEvent(pair, null);
        }
    }

    /**
     * Hands on the pairs that waited for the ended call. On the call's slot they, and the pairs of
     * the running observations, are tied to the call; on other slots they are data changes.
     *
     * @param slotIndex slot of the ended call
     */
    void onVoiceCallHangup(int slotIndex) {
        boolean callSlot = slotIndex == identifier.getSlotIndex();
        Long endedCallId = callSlot ? callId : null;
        if (callSlot) {
            for (ObservationTimeoutTask observationTimeout : observationTimeouts) {
                handler.removeCallbacks(observationTimeout);
                pendingEvents.add(observationTimeout.pendingEvent);
            }
            observationTimeouts.clear();
        }
        for (SnapshotPair pair : new ArrayList<>(pendingEvents)) {
            listener.onConsolidatedEvent(pair, endedCallId);
        }
        pendingEvents.clear();
        callId = null;
    }
}
