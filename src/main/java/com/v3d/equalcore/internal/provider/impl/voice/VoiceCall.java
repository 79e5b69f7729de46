package com.v3d.equalcore.internal.provider.impl.voice;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeVoiceKit;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.NetworkHandOverTracker;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoLteEventDetector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceCallCodeCalculator;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceKpiBearerUpdater;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataCollector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataHelper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.extracollect.ExtraCollectScheduler;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * One call followed by the {@link VoiceKpiProvider}: it keeps the call's state as the call events
 * arrive (dialing, alerting, off hook, active, idle) and drives the {@link VoiceRadioProvider} that
 * collects the radio side of the call and turns it into the voice KPI.
 */
class VoiceCall {

    private static final String TAG = "V3D-EQ-VOICE-SLM";

    private final VoiceRadioProvider radioProvider;

    private final CellRegistryState registryState;

    private final EQVoiceKpi kpi;

    /**
     * Direction of the call, handed to the radio provider when the call is consolidated.
     */
    EQDirection direction;

    /**
     * Error codes of the call, given to the status rules (a first code Integer.MAX_VALUE marks a
     * redial of the same number).
     */
    private ArrayList<Integer> logs;

    /**
     * Whether call events of this call were read from the radio logs.
     */
    private boolean logEnabled;

    /**
     * Ordinal of the last dialing state received, -1 before any.
     */
    private int lastState = -1;

    /**
     * True once the call was dropped without a KPI.
     */
    private boolean discarded;

    /**
     * True once the KPI was computed a first time.
     */
    private boolean finalized;

    VoiceCall(Context context, CellRegistryState state, EQServiceMode mode, EQDirection direction, int scenarioId, long startTime, long inAlertingTime, EQVoiceKpi kpi,
              VoiceOverDataHelper voiceOverDataHelper, VoiceCallCodeCalculator callCodeCalculator,
              VoiceOverDataCollector voiceOverDataCollector, VoiceOverDataResolver voiceOverDataResolver,
              VoLteEventDetector volteDetector,
              VoiceKpiBearerUpdater voiceKpiBearerUpdater, ExtraCollectScheduler extraCollectScheduler,
              KpiProviderService providerService, SimInfoManager simInfoManager, NetworkHandOverTracker handOverTracker,
              AnonymousFilterSet anonymousFilter) {
        this.registryState = state;
        this.direction = direction;
        this.kpi = kpi;
        this.radioProvider = new VoiceRadioProvider(context, state, mode, direction, scenarioId, startTime, inAlertingTime, kpi,
                voiceOverDataHelper, callCodeCalculator, voiceOverDataCollector, voiceOverDataResolver, volteDetector,
                voiceKpiBearerUpdater, extraCollectScheduler, providerService, simInfoManager, handOverTracker, anonymousFilter);
    }

    /**
     * Records a call state, from which the radio provider tells whether the call runs over VoLTE.
     */
    void updateState(long timestamp, VoiceCallState state) {
        radioProvider.addVoLteDetected(timestamp, state);
    }

    String getNumber() {
        return radioProvider.getPhoneNumber();
    }

    /**
     * Keeps the first number that is not null.
     */
    void setNumber(String number) {
        radioProvider.setPhoneNumber(number);
    }

    /**
     * Marks the call as overtaken by another call that started while it was still followed: the
     * call is flagged and its KPI records a double call.
     */
    void markEnded(boolean ended) {
        radioProvider.setFlagged(ended);
        radioProvider.setDoubleCall(ended);
    }

    ArrayList<Integer> getLogs() {
        return logs;
    }

    void setLogs(ArrayList<Integer> logs) {
        this.logs = logs;
    }

    void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    int getLastState() {
        return lastState;
    }

    void setLastState(int lastState) {
        this.lastState = lastState;
    }

    long getDialingTime() {
        return radioProvider.getStartTime();
    }

    /**
     * Start of the dialing: the call's start time.
     */
    void setDialingStartTime(long timestamp) {
        radioProvider.setStartTime(timestamp);
    }

    long getEstablishingTime() {
        return radioProvider.getRadioTime();
    }

    /**
     * A further dialing state: the time the radio establishes the call.
     */
    void updateDialingTime(long timestamp) {
        radioProvider.setRadioTime(timestamp);
    }

    long getAlertingTime() {
        return radioProvider.getAlertingTime();
    }

    void setAlertingTime(long timestamp) {
        radioProvider.setAlertingTime(timestamp);
    }

    long getOffhookTime() {
        return radioProvider.getOffhookTime();
    }

    void setOffhookTime(long timestamp) {
        radioProvider.setOffhookTime(timestamp);
    }

    /**
     * @return the time the call became active (picked up), 0 before
     */
    long getActiveTime() {
        return radioProvider.getPickUpTime();
    }

    void setActiveTime(long timestamp) {
        radioProvider.setPickUpTime(timestamp);
    }

    /**
     * @return the hang up time, 0 before
     */
    long getIdleTime() {
        return radioProvider.getHangUpTime();
    }

    void setIdleTime(long timestamp) {
        radioProvider.setHangUpTime(timestamp);
    }

    void setHandsFreeKit(HandsFreeVoiceKit kit) {
        radioProvider.setHandsFreeKit(kit);
    }

    boolean isHandsetDetected() {
        return radioProvider.getHandsFreeKit() == HandsFreeVoiceKit.KIT_DETECTED;
    }

    EQVoiceKpi getKpi() {
        return kpi;
    }

    /**
     * @return the SIM of the call once its KPI is computed, {@link SimIdentifier#empty} before
     */
    SimIdentifier getHangupInfo() {
        return finalized ? radioProvider.findCurrentSimIdentifier() : SimIdentifier.empty;
    }

    /**
     * A discarded call, or one to a USSD/service code, gives no KPI.
     */
    boolean isKpiValid(AnonymousFilterSet anonymousFilters) {
        return !discarded && radioProvider.isAnonymousCandidate(anonymousFilters);
    }

    /**
     * The call is over: ping and audio sampling stop, the end radio parts are taken and the KPI is
     * computed a first time. Without status calculation no analysis follows, so the radio event
     * collection stops here too.
     */
    void consolidate() {
        LogUtil.debug(TAG, "consolidate() logs enabled: " + logEnabled);
        radioProvider.direction = direction;
        radioProvider.stopCall(null);
        radioProvider.endCollection();
        radioProvider.finalizeSession();
        finalized = true;
        if (!registryState.getSnapshot().isEnabled()) {
            radioProvider.stopRadioCollect();
        }
    }

    /**
     * Collects the radio after the hang up until {@link #finishCall()}.
     */
    void prepareForAnalysis() {
        radioProvider.startExtraCollect();
    }

    /**
     * Ends the analysis: the radio collection stops and the KPI is computed again with the radio
     * seen after the hang up and the call's error codes.
     */
    void finishCall() {
        radioProvider.stopRadioCollect();
        radioProvider.stopCall(logs);
        radioProvider.finalizeSession();
        finalized = true;
    }

    /**
     * Drops the call without a KPI (no off hook before the time out).
     */
    void discard() {
        discarded = true;
        release();
    }

    /**
     * Stops every collection of the call.
     */
    void release() {
        radioProvider.stopCall(null);
        radioProvider.stopTracking();
        radioProvider.stopRadioCollect();
    }
}
