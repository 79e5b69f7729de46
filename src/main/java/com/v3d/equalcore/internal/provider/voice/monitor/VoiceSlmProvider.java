/*
 * Turns phone-state broadcasts and call-log batches into voice KPIs, with an optional survey once
 * the last call ends. PhoneStateReceiver and the VoiceCallLogParser started in onEnable both feed
 * CallEventHandler, whose messages end in handleCallEvent on the provider's looper.
 * handleCallEvent keeps one VoiceRadioSession per call id in activeCalls and updates its
 * timestamps from each state. An IDLE removes the session, and 500 ms later onCallTerminated pulls
 * error codes from the parser, finalizes and saves the KPI, sends the hangup event and, when no
 * call remains, picks a survey cell from the KPI's end id. currentCallId, surveyPending and
 * failDetectionTimer are shared across these steps, and onEnable must run first because
 * termination reads the parser it creates.
 */
package com.v3d.equalcore.internal.provider.voice.monitor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.survey.SurveyHandler;
import com.v3d.equalcore.internal.SafeModeReceiver;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallHangup;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStarted;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.voice.KpiResultHandler;
import com.v3d.equalcore.internal.provider.impl.voice.VoiceCallKpiProvider;
import com.v3d.equalcore.internal.provider.impl.voice.VoiceLocationCollector;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallInfo;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallLogParser;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.UserPreferenceReader;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoLteEventDetector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceCallCodeCalculator;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceKpiBearerUpdater;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverCapabilities;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataCollector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataHelper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;
import com.v3d.equalcore.internal.utils.MultiRabUtils;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

public class VoiceSlmProvider extends VoiceCallKpiProvider
        implements SurveyHandler {
    /**
     * Both must be granted for onStart to enable the provider; getPermissions returns this same
     * array.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Receives every call event, from the receiver through enqueueCall and from the log parser; it
     * is package-visible so the static helpers below can post to it.
     */
    final CallEventHandler callHandler;
    /**
     * Runs the delayed onCallTerminated on the same looper as callHandler, so termination and
     * event handling run one after another.
     */
    private final Handler handler;
    /**
     * Open calls keyed by call id; calls seen only through broadcasts sit under currentCallId,
     * which is 0 until a log id arrives. Entries are removed on IDLE or TIMEOUT_IDLE, and the
     * array is cleared once the last call is consolidated.
     */
    private final SparseArray<VoiceRadioSession> activeCalls = new SparseArray<>();
    private final KpiResultHandler kpiSaver;
    private final KpiProviderService kpiEventSink;
    private final ManagerRegistry equalServices;
    private final VoiceOverCapabilities voiceOverDataStore;
    /**
     * Starts GPS collection after the call ends, for the trigger value the log labels ON_EVENT.
     */
    private final VoiceLocationCollector gpsCollector;
    private final AnonymousFilterSet anonymousFilters;
    /**
     * Created and started in onEnable and stopped in onDisable; onCallTerminated reads error codes
     * and fail reasons from it, so it must exist before any call terminates.
     */
    private VoiceCallLogParser callUtils;
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Set by startOutgoingCall with a 30 s task; it is cancelled when a log batch, an error or a
     * broadcast state change arrives first.
     */
    private Timer failDetectionTimer;
    /**
     * Set when a valid KPI is saved and read when the last open call ends, to decide whether a
     * survey is shown.
     */
    private boolean surveyPending = false;
    /**
     * Last call id reported by the log; broadcast events carrying -1 borrow it. Reset to 0 when no
     * call remains.
     */
    private int currentCallId = 0;

    public VoiceSlmProvider(Context context, CellRegistryState settings, AnonymousFilterSet anonymousFilters, ConfigurationManager configurationManager, PermissionChecker permissionChecker, KpiProviderService.SnapshotListener snapshotListener, Looper looper, KpiProviderService kpiEventSink, LocationClient locationClient,
                             ManagerRegistry equalServices) {
        super(context, settings, configurationManager, permissionChecker, kpiEventSink, locationClient, looper, snapshotListener, 2);
        this.equalServices = equalServices;
        this.kpiEventSink = kpiEventSink;
        this.kpiSaver = new KpiResultHandler();

        // The READ_LOGS status is only logged; nothing below branches on it.
        int permissionCheck = context.checkCallingOrSelfPermission(Manifest.permission.READ_LOGS);
        handler = new Handler(looper);
        // Both handlers share the given looper, so queued call events and the delayed termination
        // never run at the same time.
        callHandler = new CallEventHandler(this, looper);
        LogUtil.verbose("QOS-EQ-VOICE-SLM", "READ_LOGS permission status : " + (permissionCheck == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));

        this.voiceOverDataStore = new VoiceOverCapabilities(telephonyManager);
        this.gpsCollector = new VoiceLocationCollector(settings.getGps(), kpiEventSink, kpiSaver, looper);
        this.anonymousFilters = anonymousFilters;

    }

    /**
     * Entry point for calls order.
     */
    private void handleCallEvent(final VoiceCallInfo event) {
        // Broadcast events carry id -1 and are attached to currentCallId; log events carry their
        // own id and move currentCallId to it.
        if(event.getCallId() == -1) {
            LogUtil.debug("QOS-EQ-VOICE-SLM", "Call id is unknown (-1), set the current call id (" + currentCallId + ")");
            //It means call is not coming from log but from receiver
            if(event.getState() == VoiceCallState.IDLE && activeCalls.size() == 0) {
                // A broadcast IDLE with nothing open is dropped before any session or GPS work.
                return;
            }
            event.setCallId(currentCallId);
        } else {
            // A new, higher log id adopts the session that broadcasts opened under key 0. Example:
            // a DIAL broadcast opens a session at key 0; a log entry with id 3 then moves it to
            // key 3 and sets currentCallId to 3, so later broadcasts reach the same session.
            if(event.getCallId() > currentCallId) {
                LogUtil.info("QOS-EQ-VOICE-SLM", "Call ID (" + event.getCallId() + " is greater than the current call ID (" + currentCallId + ")");
                VoiceRadioSession session = activeCalls.get(0);
                if (session != null) {
                    activeCalls.remove(0);
                    activeCalls.put(event.getCallId(), session);
                }
            }
            currentCallId = event.getCallId();
        }

        VoiceRadioSession session = activeCalls.get(event.getCallId());
        //If call never started
        if (session == null) {
            LogUtil.info("QOS-EQ-VOICE-SLM", "Call (" + event.getCallId() + ") not found in the list");
            EQVoiceKpi kpi = new EQVoiceKpi(EQServiceMode.SLM);

            // With GPS enabled and trigger value 3, which the log labels During Event, collection
            // starts now on the fresh KPI so it spans the call; onCallTerminated stops it.
            if(getSettings().getGps().isEnabled()) {
                if(getSettings().getGps().getLocationTrigger() == 3) {
                    LogUtil.verbose("QOS-EQ-VOICE-SLM", "Start GPs on Mode : During Event");
                    if (!containsKey("EQVoiceTask")) {
                        startGpsCollection(kpi);
                    }
                }
            }

            // Only a non-IDLE state opens a session; an IDLE for an id not in activeCalls creates
            // nothing.
            if (event.getState() != VoiceCallState.IDLE) {
                LogUtil.info("QOS-EQ-VOICE-SLM", "Create a new call");
                final VoiceOverDataResolver dataResolver = new VoiceOverDataResolver(voiceOverDataStore);
                // Each session gets its own resolver, which the code calculator, the data
                // collector and the session itself share, plus the KPI that GPS may already be
                // filling.
                session = new VoiceRadioSession(getContext(),
                        EQServiceMode.SLM,
                        event.getDirection(),
                        event.getTimestamp(),
                        event.getTimestamp(),
                        kpi, new VoiceOverDataHelper(), new VoiceCallCodeCalculator(dataResolver),
                        new VoiceOverDataCollector(dataResolver, new UserPreferenceReader(getContext().getContentResolver())),
                        dataResolver,
                        new VoLteEventDetector(), new VoiceKpiBearerUpdater(), this.kpiEventSink, anonymousFilters);

                activeCalls.put(event.getCallId(), session);
                // VOICE_CALL_STARTED is sent once per session, at the moment it is created.
                sendEventWithSnapshot(
                        EQKpiEvents.VOICE_CALL_STARTED,
                        new EQVoiceCallStarted(event.getTimestamp(), event.getNumber(), event.getDirection()),
                        System.currentTimeMillis(),
                        null);
            } else {
                LogUtil.info("QOS-EQ-VOICE-SLM", "Received an IDLE status without ongoing call, do nothing");
            }
        }

        if (session != null) {
            // Once any log event reaches the session it stays marked as switched; broadcast events
            // never clear the mark.
            if(event.isFromLog()) {
                session.setSwitched(true);
            }
            LogUtil.info("QOS-EQ-VOICE-SLM", "logEnable:" + session.isSwitched());
            // Every event, whatever its state, is recorded and replaces the stored number and
            // direction with its own values.
            session.recordCallState(System.currentTimeMillis(), event.getState());
            session.setPhoneNumber(event.getNumber());
            session.setDirection(event.getDirection());
            switch (event.getState()) {
                case IDLE:
                    session.setIdleTime(event.getTimestamp());
                    session.stopRadioCollect();
                    // Removed before termination so that onCallTerminated counts only the other
                    // calls still open.
                    activeCalls.remove(event.getCallId());

                    //Wait a little (500ms) to being sure all message are received before consolidate Kpi (ie : Call terminated and Call failed)
                    final VoiceRadioSession finishedSession = session;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onCallTerminated(finishedSession);
                        }
                    }, 500);
                    break;
                case DIAL:
                    // DIAL timestamps come only from the log. While the stored index is not yet
                    // DIAL's ordinal, the event sets the start time; once it is, a further DIAL
                    // sets the dial time. Example: DIAL logs at 1000 and 1200 on a session whose
                    // index starts elsewhere give start 1000, then dial 1200.
                    if (event.isFromLog()) {
                        if (session.getIndex() == event.getState().ordinal()) {
                            session.setDialTime(event.getTimestamp());
                        } else {
                            LogUtil.verbose("QOS-EQ-VOICE-SLM", "Set dialing start");
                            session.setStartTime(event.getTimestamp());
                        }
                        session.setIndex(event.getState().ordinal());
                    }
                    break;
                case INCOME:
                case ALERT:
                    if (event.isFromLog()) {
                        // Only the first INCOME/ALERT from the log sets the alerting time; later
                        // ones are ignored.
                        if (session.getAlertingTime() == 0) {
                            session.setAlertingTime(event.getTimestamp());
                        }
                    }
                    break;
                case OFFHOOK:
                    // Any source may set it, and a later OFFHOOK overwrites it; TIMEOUT_IDLE uses
                    // it to tell an answered call from an unanswered one.
                    session.setOffhookTime(event.getTimestamp());
                    break;
                case ACTIVE:
                    // Keeps the first ACTIVE time, so a repeated ACTIVE cannot push the call
                    // start later.
                    if (session.getConnectedTime() == 0) {
                        session.setConnectedTime(event.getTimestamp());
                    }
                    break;
                case TIMEOUT_IDLE:

                    // If we have an offhook message, then the call were answered
                    if(session.getOffhookTime() > 0) {
                        LogUtil.verbose("QOS-EQ-VOICE-SLM", "TIMEOUT_IDLE : OffHook received : consolidate call");

                        session.setIdleTime(event.getTimestamp());
                        session.stopRadioCollect();
                        activeCalls.remove(event.getCallId());

                        // Consolidated at once, without the 500 ms wait used for IDLE.
                        onCallTerminated(session);
                    }
                    // No offhook received: trash the call
                    else {
                        LogUtil.verbose("QOS-EQ-VOICE-SLM", "TIMEOUT_IDLE : No OffHook : trash call");
                        // The session is dropped with no KPI, hangup event or survey, and
                        // currentCallId keeps its value.
                        activeCalls.remove(event.getCallId());
                    }
                    break;

            }
        }
    }

    /**
     * Consolidates one finished session: gathers errors from the log parser, finalizes the KPI and
     * handles GPS. It then either only logs a rejected KPI or sends the hangup event and saves the
     * KPI. When no call is left it shows a survey and resets the shared state.
     */
    private void onCallTerminated(VoiceRadioSession session) {
        LogUtil.verbose("QOS-EQ-VOICE-SLM", "The call is terminated (" + session + ")");
        if (session != null) {
            // Both lists come from the parser, given whether other calls are still open and this
            // call's idle time; the same two lists feed stopCall and handleAnonymousCall.
            final ArrayList<Integer> callErrorCodes = callUtils.getErrorCodes(activeCalls != null && activeCalls.size() > 0, session.getIdleTime());
            final ArrayList<String> callFailureReason = callUtils.getFailReasons(activeCalls != null && activeCalls.size() > 0, session.getIdleTime());
            session.stopCall(callErrorCodes, callFailureReason);
            session.computeWifiTime();

            EQVoiceKpi voiceKpi = session.finalizeSession();

            //Accept Gps on Event
            if (getSettings().getGps().isEnabled() && !containsKey("EQVoiceTask")) {
                // gps on Event
                if (getSettings().getGps().getLocationTrigger() == 4) {
                    LogUtil.verbose("QOS-EQ-VOICE-SLM", "Start Gps on Mode : ON_EVENT");
                    // For trigger value 4 collection starts only now, on the finalized KPI.
                    gpsCollector.startCollecting(voiceKpi);
                }
                // If it is mixed Mode, finalize the gps session
                else if (getSettings().getGps().getLocationTrigger() == 3 && !voiceKpi.isExtraGpsCollected()) {
                    // For trigger value 3 the collection started with the call is stopped here,
                    // flagged as collected and the KPI saved; the flag check keeps this from
                    // running twice for the same KPI.
                    stopGpsCollection(voiceKpi);
                    voiceKpi.setExtraGpsCollected(true);
                    kpiSaver.saveKpi(voiceKpi, equalServices);
                }
            } else {
                // With GPS disabled or an EQVoiceTask key present, no collection runs here, so the
                // extra-GPS flag is set at once; other trigger values with GPS enabled leave it
                // unset.
                voiceKpi.setExtraGpsCollected(true);
            }

            // These keep -1 when the KPI is rejected; if surveyPending was set by an earlier call,
            // the switch below then maps -1 to the default cell.
            int endId = -1;
            long scenarioId = -1;
            // A false result from handleAnonymousCall rejects the KPI unless an EQVoiceTask key is
            // present, in which case the else branch runs anyway; a rejected KPI is only logged,
            // never sent or saved.
            if (!session.handleAnonymousCall(callErrorCodes, callFailureReason, anonymousFilters) && !containsKey("EQVoiceTask")) {
                LogUtil.info("QOS-EQ-VOICE-SLM", "KPI not valid");
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Number = " + session.getPhoneNumber());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Dialing = " + session.getStartTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Establishing = " + session.getDialTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Offhook = " + session.getOffhookTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Alerting = " + session.getAlertingTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Active = " + session.getConnectedTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Idle = " + session.getIdleTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Logs = " + session.isSwitched());
            } else {
                //Save status for the rest of the treatment
                endId = voiceKpi.getVoiceKpiPart().getEndId();
                scenarioId = voiceKpi.getScenarioId();
                LogUtil.info("QOS-EQ-VOICE-SLM", "Result=" + voiceKpi);
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Number = " + voiceKpi.getVoiceKpiPart().getPhoneNumber());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Dialing = " + session.getStartTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Establishing = " + session.getDialTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Offhook = " + session.getOffhookTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Alerting = " + session.getAlertingTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Active = " + session.getConnectedTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Idle = " + session.getIdleTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Dialing = " + voiceKpi.getVoiceKpiPart().getDialingTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Establishing = " + voiceKpi.getVoiceKpiPart().getEstablishingTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Ringing = " + voiceKpi.getVoiceKpiPart().getOutConnectedTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Active = " + voiceKpi.getVoiceKpiPart().getConnectedTimeAgg());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Session time = " + voiceKpi.getVoiceKpiPart().getOutSessionTime());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Status = " + voiceKpi.getVoiceKpiPart().getEndId());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Direction = " + voiceKpi.getVoiceKpiPart().getDirection());
                LogUtil.debug("QOS-EQ-VOICE-SLM", "Logs = " + session.isSwitched());

                // Marks that a survey may follow once the last open call ends.
                if (!containsKey("EQVoiceTask")) {
                    surveyPending = true;
                } else {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "SSM Voice Task, do not add Kpi or show survey");
                }

                LogUtil.info("QOS-EQ-VOICE-SLM", "Logs are enabled, or status calculation is disabled from config, don't launch call analysis for Jelly Bean process");
                // The hangup event goes out whether or not an EQVoiceTask key is present.
                sendEventWithSnapshot(
                        EQKpiEvents.VOICE_CALL_HANGUP,
                        new EQVoiceCallHangup(voiceKpi,SimIdentifier.empty),
                        System.currentTimeMillis(),
                        null);

                if (!containsKey("EQVoiceTask")) {
                    LogUtil.debug("QOS-EQ-VOICE-SLM", "No more callbacks for SSM voice: save Kpi");
                    // Radio collection is flagged complete before saving, since nothing more is
                    // collected for this KPI here.
                    voiceKpi.setExtraRadioCollected(true);
                    kpiSaver.saveKpi(voiceKpi, equalServices);
                } else {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "SSM Voice Task, do not save Kpi");
                }
            }
            // The survey and the reset wait until the last open call has terminated; until then
            // currentCallId and surveyPending carry over.
            if (activeCalls != null && activeCalls.size() == 0) {
                if (!containsKey("EQVoiceTask")) {
                    //No survey is asked here when a drop or caf survey is configured for a pending result
                    boolean isEnableSurvey = surveyPending && (getSettings().getCell("drop") != null || getSettings().getCell("caf") != null);
                    // When isEnableSurvey is true nothing is shown and surveyPending keeps its
                    // value for the next terminated call.
                    if (!isEnableSurvey) {
                        LogUtil.verbose("QOS-EQ-VOICE-SLM", "ask for survey (" + endId + ", " + surveyPending + ")");
                        if (surveyPending) {
                            CellRecord record = null;
                            // Maps the end id to a survey cell. Inside this branch no drop or caf
                            // cell exists, so ids 2 and 3 get null and fall back to default below.
                            // Example: endId 1 picks success, and endId -1 from a rejected call
                            // picks default.
                            switch (endId) {
                                case 0:
                                    record = getSettings().getCell("unknown");
                                    break;
                                case 1:
                                    record = getSettings().getCell("success");
                                    break;
                                case 2:
                                    record = getSettings().getCell("caf");
                                    break;
                                case 3:
                                    record = getSettings().getCell("drop");
                                    break;
                                case 4:
                                    record = getSettings().getCell("connected");
                                    break;
                                case 5:
                                    record = getSettings().getCell("notconnected");
                                    break;
                                default:
                                    record = getSettings().getCell("default");
                                    break;
                            }

                            //Fall back to the default survey configuration
                            if (record == null) {
                                record = getSettings().getCell("default");
                            }

                            EQSurveyImplManager api = equalServices.getSurveyManager();
                            if (record != null && api != null) {
                                try {
                                    // A survey is shown only when both a cell and a survey manager
                                    // exist; the second id is the cell id plus 1000, and the
                                    // config name matches the one registered in onEnable.
                                    api.showSurvey(EQService.VOICE,
                                            EQServiceMode.SLM,
                                            scenarioId,
                                            record.getCellId(),
                                            record.getCellId() + 1000, getSurveyConfigName());
                                } catch (EQTechnicalException e) {
                                    LogUtil.error("QOS-EQ-VOICE-SLM", e, "");
                                }
                            }
                        }
                        // Cleared whether or not a survey could be shown.
                        surveyPending = false;
                    }

                } else {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "SSM Voice Task, do not add Kpi or show survey");
                    surveyPending = false;
                }

                //Reset list of active call
                activeCalls.clear();
                currentCallId = 0;
                failDetectionTimer = null;
            } else {
                // Reached while other calls remain open; the survey and the reset run when the
                // last of them terminates.
                LogUtil.debug("QOS-EQ-VOICE-SLM", "The call has not been found in the list, no action");
            }
        }
    }

    /**
     * Cancels the outgoing call failure detection timer, if any.
     */
    private void cancelFailTimer() {
        // The reference is kept after cancel; startOutgoingCall replaces it, and onDisable or the
        // last termination sets it to null.
        if(failDetectionTimer != null) {
            failDetectionTimer.cancel();
        }
    }

    @Override
    protected boolean isSupported() {
        // Needs telephony; from API 22, where isVoiceCapable exists, the device must also be voice
        // capable, while older versions skip that check.
        return EQManagerUtils.hasTelephony(getContext()) && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !telephonyManager.isVoiceCapable());
    }

    @Override
    public void onStart() {
        LogUtil.info("QOS-EQ-VOICE-SLM", "alertPermissionsChange()");

        //Enable
        if (isConfigEnabled() && helper.hasAllPermissions(REQUIRED_PERMISSIONS)) {
            // The started flag keeps a repeated onStart from enabling twice; onEnable checks it
            // again under its lock.
            if (!started.get()) {
                onEnable();
            }
        } else { //Disable
            onDisable();
        }

    }

    @Override
    public String[] getPermissions() {
        return REQUIRED_PERMISSIONS;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // Builds a new set on each call, holding the three voice event keys.
        HashSet<EQKpiEvents> keys = new HashSet<>();
        keys.add(EQKpiEvents.VOICE_CALL_STATE_CHANGED);
        keys.add(EQKpiEvents.VOICE_CALL_HANGUP);
        keys.add(EQKpiEvents.VOICE_CALL_STARTED);
        return keys;
    }

    @Override
    public synchronized void onEnable() {
        if (started.get()) {
            LogUtil.warning("QOS-EQ-KPI-PROVIDER", "Voice service is already running");
            return;
        }
        if (isConfigEnabled()) {
            LogUtil.info("QOS-EQ-VOICE-SLM", "Service is enabled");
            // The started flag is set only after the location check passes, so a failed check
            // leaves the provider able to start later.
            if (isLocationAvailable()) {
                started.set(true);
                super.onEnable();

                //Start the call log monitor
                callUtils = new VoiceCallLogParser(getContext(), callHandler);
                callUtils.start();

                //Setup the receiver for voice events
                phoneStateReceiver = new PhoneStateReceiver();
                // One receiver instance is registered with two filters; the single
                // unregisterReceiver in onDisable removes both registrations.
                getContext().registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
                getContext().registerReceiver(phoneStateReceiver, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));

                try {
                    // Registers this provider as the survey consumer under the same config name
                    // that showSurvey uses.
                    EQSurveyImplManager surveyManager = equalServices.getSurveyManager();
                    if (surveyManager != null) {
                        surveyManager.addSurveyConsumerInterface(getSurveyConfigName(), this);
                    }
                } catch (EQFunctionalException e) {
                    LogUtil.debug("QOS-EQ-VOICE-SLM", "Can't add surveyConsumerInterface : " + e);
                }

            } else {
                LogUtil.info("QOS-EQ-VOICE-SLM", "Miss PROCESS_OUTGOING_CALLS & READ_PHONE_STATE permissions or phone capabilities");
            }
        } else {
            LogUtil.info("QOS-EQ-VOICE-SLM", "Service is disabled");
        }
    }

    @Override
    public synchronized void onDisable() {
        LogUtil.info("QOS-EQ-VOICE-SLM", "stopProvider");
        super.onDisable();

        //Stop the call log monitor; onEnable starts a new one
        if (callUtils != null) {
            callUtils.stop();
        }

        //Stop receiver
        if (phoneStateReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is logged and the field is still cleared.
                getContext().unregisterReceiver(phoneStateReceiver);
            } catch (IllegalArgumentException e) {
                LogUtil.error("QOS-EQ-VOICE-SLM", e, "");
            }
            // With the field null, a late broadcast to the old instance makes it unregister itself
            // in onReceiveProtected.
            phoneStateReceiver = null;
        }

        //Unregister from the survey manager
        try {
            EQSurveyImplManager surveyManager = equalServices.getSurveyManager();
            if (surveyManager != null) {
                surveyManager.unregisterSurveyConsumerInterface(getSurveyConfigName());
            }
        } catch (EQFunctionalException e) {
            LogUtil.debug("QOS-EQ-VOICE-SLM", "Can't unregister surveyConsumerInterface : " + e);
        }

        //Reset list of active call
        activeCalls.clear();
        // Open sessions are dropped without KPIs, while currentCallId and surveyPending keep their
        // values.
        if (failDetectionTimer != null) {
            failDetectionTimer.cancel();
            failDetectionTimer = null;
        }

        // Clearing started last lets onEnable run again after a full teardown.
        started.set(false);
    }

    /**
     * Survey callback that hands the completed survey and its ORM to the survey manager to fill
     * the KPI; with no manager it is only logged.
     */
    @Override
    public void saveSurvey(
            EQSurveyImpl surveyWorker, EQSurveyORM orm, int kpiType) {
        LogUtil.info("QOS-EQ-VOICE-SLM", "onReceiveSurvey()");

        //Add survey
        EQSurveyImplManager api = equalServices.getSurveyManager();
        if (api != null) {
            LogUtil.info("QOS-EQ-VOICE-SLM", "Received survey Worker : " + surveyWorker);
            api.fillSurveyKpiWithoutServices(surveyWorker, orm);
        } else {
            LogUtil.warning("QOS-EQ-VOICE-SLM", "No Survey Worker found");
        }
    }

    /**
     * Key used to register and unregister the survey consumer and to tag the surveys shown in
     * onCallTerminated.
     */
    public String getSurveyConfigName() {
        return EQServiceFactory.getServiceInternal(EQService.VOICE).getConfigName();
    }

    /**
     * Dispatches parser messages and enqueueCall posts on the provider's looper. Codes 100 and 400
     * carry VoiceCallInfo lists, and only 100 runs the missing-call check first; 500 carries
     * strings and 200 integers, and both only cancel the fail timer; 300 ends all open calls.
     */
    public static class CallEventHandler extends WeakReferenceHandler {
        CallEventHandler(VoiceSlmProvider ref, Looper looper) {
            super(ref, looper);
        }

        @Override
        public void onMessage(Object owner, Message msg) {
            VoiceSlmProvider ref = (VoiceSlmProvider) owner;
            switch (msg.what) {
                case 100:
                    // Each list is copied before handling, so later changes to msg.obj do not
                    // affect processing.
                    ArrayList<VoiceCallInfo> newLogs = new ArrayList<>();
                    for (VoiceCallInfo log : (List<VoiceCallInfo>) msg.obj) {
                        newLogs.add(log);
                    }
                    handleCallLogs(ref, newLogs, true);
                    break;
                case 400:
                    ArrayList<VoiceCallInfo> logs = new ArrayList<>();
                    for (VoiceCallInfo log : (List<VoiceCallInfo>) msg.obj) {
                        logs.add(log);
                    }
                    handleCallLogs(ref, logs, false);
                    break;
                case 500:
                    ArrayList<String> lines = new ArrayList<>();
                    for (String log : (List<String>) msg.obj) {
                        lines.add(log);
                    }
                    handleStringLogs(ref, lines);
                    break;
                case 200:
                    ArrayList<Integer> states = new ArrayList<>();
                    for (Integer state : (List<Integer>) msg.obj) {
                        states.add(state);
                    }
                    handleCallIds(ref, states);
                    break;
                case 300:
                    terminateAllCalls(ref);
                    break;
                default:
                    break;
            }
        }

        /**
         * Wraps a single broadcast event as a one-item 400 message, so it follows the log path
         * without the missing-call check.
         */
        void enqueueCall(VoiceCallInfo call) {
            ArrayList<VoiceCallInfo> calls = new ArrayList<>();
            calls.add(call);
            sendMessage(obtainMessage(400, calls));
        }
    }

    /**
     * Linear scan of the batch for the id; an empty batch returns false for every id, so in
     * handleCallLogs it ends every open call.
     */
    private boolean isCallPresent(int callId, ArrayList<VoiceCallInfo> callInfos) {
        LogUtil.debug("QOS-EQ-VOICE-SLM", "isCallPresent : " + callId + "; CallList : " + callInfos);
        boolean isCallPresent = false;
        for (VoiceCallInfo callInfo : callInfos) {
            LogUtil.debug("QOS-EQ-VOICE-SLM", "compare with call id in call list : " + callInfo.getCallId());
            if (callInfo.getCallId() == callId) {
                isCallPresent = true;
                break;
            }
        }
        if(!isCallPresent) {
            LogUtil.debug("QOS-EQ-VOICE-SLM", "No more Call detected");
        }
        return isCallPresent;
    }

    /**
     * Converts broadcasts into VoiceCallInfo events: a new outgoing call becomes DIAL, ringing
     * becomes an incoming ALERT, and OFFHOOK and IDLE become events of unknown direction under
     * currentCallId.
     */
    public class PhoneStateReceiver extends SafeModeReceiver {

        @Override
        public void onReceiveProtected(Context context, Intent intent) {

            // Only the instance held in phoneStateReceiver acts; any other, such as one left after
            // onDisable, unregisters itself.
            if (phoneStateReceiver != null && phoneStateReceiver == this) {

                //Retrieve information
                String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                long eventTime = System.currentTimeMillis();
                // The incoming-number extra is tried first; the outgoing-call intent supplies
                // EXTRA_PHONE_NUMBER instead.
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                if (phoneNumber == null) {
                    phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                }

                String action = intent.getAction();
                if (action != null) {
                    LogUtil.debug("QOS-EQ-KPI-PROVIDER", ">> :" + action);
                }

                //Retrieve action
                boolean isOutboundCall = Intent.ACTION_NEW_OUTGOING_CALL.equals(action);

                LogUtil.info("QOS-EQ-VOICE-SLM", "Service receive information (" + extraState + "," + phoneNumber + "," + (isOutboundCall ? "OUTGOING" : "INCOMING") + ")");
                VoiceCallInfo event;

                VoiceCallState callplan = null;
                // Any state other than OFFHOOK or IDLE, including a missing one, maps to ALERT;
                // the outgoing-call test below runs before callplan is used.
                if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
                    callplan = VoiceCallState.OFFHOOK;
                } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(extraState)) {
                    callplan = VoiceCallState.IDLE;
                } else {
                    callplan = VoiceCallState.ALERT;
                }

                if (isOutboundCall) {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "Voice Log Event set OUTGOING");
                    // Outgoing calls start with id -1, so handleCallEvent attaches them to
                    // currentCallId.
                    event = new VoiceCallInfo(eventTime, -1, VoiceCallState.DIAL, phoneNumber, EQDirection.OUTGOING, false);
                    startOutgoingCall(VoiceSlmProvider.this, event);
                } else if (callplan == VoiceCallState.ALERT) {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "Voice Log Event set INCOMING");
                    // Nothing is queued for this ALERT, but passing it through still cancels the
                    // fail timer.
                    event = new VoiceCallInfo(eventTime, -1, callplan, phoneNumber, EQDirection.INCOMING, false);
                    handleCallStateChange(VoiceSlmProvider.this, event);
                } else if (callplan == VoiceCallState.IDLE && MultiRabUtils.isCallFromAndroidApi(getContext().getApplicationContext())) {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "Receive idle state but detect a call from android API");
                } else {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "Voice Log Event set UNKNOWN");
                    // OFFHOOK and IDLE use currentCallId rather than -1, so an IDLE from here
                    // skips the early return in handleCallEvent; handleCallStateChange guards it
                    // instead.
                    event = new VoiceCallInfo(eventTime, currentCallId, callplan, phoneNumber, EQDirection.UNKNOWN, false);
                    handleCallStateChange(VoiceSlmProvider.this, event);
                }
            } else {
                try {
                    getContext().unregisterReceiver(this);
                } catch (IllegalArgumentException e) {
                    LogUtil.error("QOS-EQ-VOICE-SLM", e, "");
                }
            }
        }

    }

    /**
     * Cancels any previous timer, then arms a fresh 30 s VoiceTimeoutTask before queuing the DIAL;
     * a log batch, an error or a state change arriving sooner cancels it.
     */
    static void startOutgoingCall(VoiceSlmProvider provider, VoiceCallInfo voiceCallInfo) {
        provider.cancelFailTimer();
        //Call start received from system, start the timer to detect fail
        LogUtil.debug("QOS-EQ-VOICE-SLM", "onNewOutgoingCall");
        provider.failDetectionTimer = new Timer(StringBuilderUtils.finish(new StringBuilder("TIMER_VoiceKpiProvider_StartFailOutgoingCallDetection_")));
        provider.failDetectionTimer.schedule(new VoiceTimeoutTask(provider), 30000L);

        //Forward the event to the handler
        provider.callHandler.enqueueCall(voiceCallInfo);
    }

    /**
     * Only the non-null check matters: the ids are logged and the fail timer cancelled.
     */
    static void handleCallIds(VoiceSlmProvider provider, ArrayList<Integer> newCallIds) {
        //New call log received from carrier, stop timer
        provider.onCallError(newCallIds);
    }

    static void handleCallLogs(VoiceSlmProvider provider, ArrayList<VoiceCallInfo> newLogs, boolean isStartLog) {
        LogUtil.debug("QOS-EQ-VOICE-SLM", "onReceiveNewLog : " + newLogs + " from logs : " + isStartLog);
        final ArrayList<VoiceCallInfo> logs = new ArrayList<>(newLogs);

        // Only 100 batches cancel the timer and look for open calls that the batch no longer
        // lists.
        if (isStartLog) {
            //New call log received from carrier, stop timer
            provider.cancelFailTimer();

            synchronized (provider.activeCalls) {
                int activeCallsCount = provider.activeCalls.size();
                // When the batch holds fewer entries than there are open calls, each open id
                // absent from it gets a synthesized IDLE marked as from the log. Example: open ids
                // 3 and 4 with a batch holding only id 4 end call 3, which terminates 500 ms
                // later.
                if (logs.size() < activeCallsCount) {
                    int[] callIds = new int[activeCallsCount];
                    for (int i = 0; i < activeCallsCount; i++) {
                        callIds[i] = provider.activeCalls.keyAt(i);
                    }
                    for (int i = 0; i < activeCallsCount; i++) {
                        // System androïd a pu supprimer/doublon des objets hangups ou des id de call dans les logs
                        // Le correcteur permet de ne détecter qu'un hangup si les logs sont manquant
                        int callId = callIds[i];
                        // Ids are read from a copy taken before the loop, since handleCallEvent
                        // removes entries from the same SparseArray during the loop.
                        if (callId != -1 && !provider.isCallPresent(callId, logs)) {
                            LogUtil.info("QOS-EQ-VOICE-SLM", "Log indicates the call is terminated");
                            provider.handleCallEvent(new VoiceCallInfo(System.currentTimeMillis(), callId, VoiceCallState.IDLE, null, EQDirection.UNKNOWN, true));
                        }
                    }
                } else {
                    LogUtil.info("QOS-EQ-VOICE-SLM", "No call is terminated");
                }
            }

        }


        // After any synthesized IDLEs, each batch entry goes through handleCallEvent in its
        // original order.
        for (VoiceCallInfo newLog : newLogs) {
            provider.handleCallEvent(newLog);
        }
    }

    /**
     * Ends every open call with a synthesized IDLE marked as from the log; each one terminates 500
     * ms later.
     */
    static void terminateAllCalls(VoiceSlmProvider provider) {
        synchronized (provider.activeCalls) {
            int activeCallsCount = provider.activeCalls.size();
            // The ids are copied first, because each IDLE removes an entry and positions shift as
            // the loop runs.
            int[] callIds = new int[activeCallsCount];
            for (int i = 0; i < activeCallsCount; i++) {
                callIds[i] = provider.activeCalls.keyAt(i);
            }
            for (int i = 0; i < activeCallsCount; i++) {
                int callId = callIds[i];
                LogUtil.info("QOS-EQ-VOICE-SLM", "Log indicates the call is terminated");
                provider.handleCallEvent(new VoiceCallInfo(System.currentTimeMillis(), callId, VoiceCallState.IDLE, null, EQDirection.UNKNOWN, true));
            }
        }
    }

    static void handleCallStateChange(VoiceSlmProvider provider, VoiceCallInfo voiceCallInfo) {
        // Any broadcast state change cancels the fail timer, even an ALERT that is otherwise
        // ignored.
        provider.cancelFailTimer();
        switch (voiceCallInfo.getState()) {
            // INCOME is never produced by PhoneStateReceiver, which uses ALERT, and ALERT falls
            // to default; only OFFHOOK and IDLE are enqueued from the receiver path here, while
            // outgoing DIAL goes through startOutgoingCall.
            case INCOME:
                provider.callHandler.enqueueCall(voiceCallInfo);
                break;
            case OFFHOOK:
                provider.callHandler.enqueueCall(voiceCallInfo);
                break;
            case IDLE:
                // An IDLE is queued only while a call is open; with none, the broadcast is logged
                // and dropped.
                synchronized (provider.activeCalls) {
                    if (provider.activeCalls.size() > 0) {
                        provider.callHandler.enqueueCall(voiceCallInfo);
                    } else {
                        LogUtil.warning("QOS-EQ-VOICE-SLM", "We received a IDLE status with no call in the list");
                    }
                }
                break;
            default:
                break;
        }
    }

    static void handleStringLogs(VoiceSlmProvider voiceSlmProvider, ArrayList<String> logs) {
        voiceSlmProvider.onCallError(logs);
    }

    /**
     * Accepts any list; a non-null one, empty or not, cancels the fail timer and is logged, while
     * null does nothing.
     */
    private void onCallError(ArrayList<?> code) {
        if (code != null) {
            //Error received for the last call, stop timer
            cancelFailTimer();

            LogUtil.info("QOS-EQ-VOICE-SLM", "Receive a error for the last call (" + code + ")");
        }
    }
}
