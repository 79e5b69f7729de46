/*
 * Tracks phone calls from Android call-state broadcasts and turns each one into an EQVoiceKpi that
 * is saved and may lead to a survey. CallStateReceiver maps each broadcast to a VoiceCallInfo, and
 * CallHandler posts it to the provider's Looper, so handleNewLogs and processCallEvent run on that
 * thread. There, events are matched to VoiceCall objects kept in callsById by call id, and state
 * timestamps are recorded until IDLE or TIMEOUT_IDLE ends the call. handleCallTerminated then
 * either saves the KPI at once or keeps the call in finishedCalls for a delayed CallEndTask. A new
 * call to the same number within the redial delay flags a finished call. onEnable must run before
 * any broadcast arrives, and onDisable undoes it.
 */
package com.v3d.equalcore.internal.provider.impl.voice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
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
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.voicecheck.VoiceCallProfile;
import com.v3d.equalcore.internal.voicecheck.VoiceCallRule;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeConnectionState;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeVoiceKit;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallHangup;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStarted;
import com.v3d.equalcore.internal.provider.events.HeadsetEventChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallInfo;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.NetworkHandOverTracker;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.UserPreferenceReader;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoLteEventDetector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceCallCodeCalculator;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceKpiBearerUpdater;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverCapabilities;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataCollector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataHelper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.extracollect.ExtraCollectScheduler;
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;
import com.v3d.equalcore.internal.utils.MultiRabUtils;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

/**
 * @class VoiceKpiProvider Provide a mecanism to know when a call start or end. May also collect Location infos.
 */
public class VoiceKpiProvider extends VoiceCallKpiProvider implements SurveyHandler {

    /**
     * Receiver of the call state broadcasts.
     */
    private CallStateReceiver callReceiver; // BroadcastReceiver pour les evenements d'appel

    /**
     * Timer started on a new outgoing call to detect a failed call start.
     */
    private Timer outgoingTimer;


    /**
     * KpiSaver to use to save current call kpi
     */
    private final KpiResultHandler kpiSaver;

    /**
     * List of current call. This list is used to get event between two call
     */
    private final SparseArray<VoiceCall> callsById = new SparseArray<>();

    /**
     * List of finished Calls. This list is used to flag a redial of the same number.
     */
    private final ArrayList<VoiceCall> finishedCalls = new ArrayList<>();

    /**
     * Does survey is need after the end of a call.
     */
    private boolean surveyPending = false;

    /**
     * The current call ID.
     */
    private int currentCallId = 0;

    /**
     * Built from the telephonyManager inherited from the superclass, and handed to every
     * VoiceOverDataResolver created for a new call.
     */
    private final VoiceOverCapabilities voiceOverDataStore;

    /**
     * Supplies the survey manager; it is read again on each use, so a null manager just skips
     * survey work.
     */
    private final ManagerRegistry surveyHolder;

    /**
     * Passed to each VoiceCall, SimInfoManager and isKpiValid, so one filter set decides the
     * validity of every call.
     */
    private final AnonymousFilterSet contextHolder;

    /**
     * Package-visible so the static handlers can post to it; every event goes through it, which
     * keeps call processing on the Looper given to the constructor.
     */
    final CallHandler handler;

    /**
     * Used both to send snapshot events and to attach or detach the per-call headset listener.
     */
    private final KpiProviderService kpiEventRegistry;

    /**
     * Gets the same kpiSaver as this provider, so a KPI whose GPS collection ends there is saved
     * the same way.
     */
    private final VoiceLocationCollector gpsManager;

    /**
     * Holds the headset listener of the most recently created call; the IDLE branch of
     * processCallEvent detaches this instance.
     */
    private KpiEventReceiver kpiListener;

    /**
     * Permission requises par le provider
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_PHONE_STATE};

    /**
     * Constructor of provider
     *
     * @param pContext             Application context
     * @param pSettings            Context Settings
     * @param pConfigurationManager Configuration Manager
     * @param pListener            Snapshot listener
     */
    /*package*/VoiceKpiProvider(final Context pContext,
                                final CellRegistryState pSettings,
                                final AnonymousFilterSet pContextHolder,
                                final ConfigurationManager pConfigurationManager,
                                final PermissionChecker pPermissionHelper,
                                final KpiProviderService.SnapshotListener pListener,
                                final KpiProviderService pKpiEventRegistry,
                                final LocationClient pGoogleLocationClient,
                                final ManagerRegistry pSurveyHolder, final Looper pLooper) {
        // Must run first: telephonyManager, used just below for VoiceOverCapabilities, comes from
        // the superclass.
        super(pContext, pSettings, pConfigurationManager, pPermissionHelper, pKpiEventRegistry, pGoogleLocationClient, pLooper, pListener, 2);
        kpiEventRegistry = pKpiEventRegistry;
        surveyHolder = pSurveyHolder;
        contextHolder = pContextHolder;
        // Created before gpsManager because the collector is built with this saver.
        kpiSaver = new KpiResultHandler();
        voiceOverDataStore = new VoiceOverCapabilities(telephonyManager);

        gpsManager = new VoiceLocationCollector(pSettings.getGps(), pKpiEventRegistry, kpiSaver, pLooper);
        // Keeps this provider as its owner; messages it receives are cast back to VoiceKpiProvider
        // in onMessage.
        handler = new CallHandler(this, pLooper);

    }


    /**
     * Ask for a survey.
     *
     * @param pEndId Call end id
     */
    private void requestSurvey(final int pEndId, final long pScenarioId) {
        // Does nothing unless a call set surveyPending. The end id picks a cell key: 1 gives
        // "success" and 3 gives "drop"; any other value, such as the -1 used for invalid calls,
        // gives "default".
        LogUtil.verbose("V3D-EQ-VOICE-SLM", "ask for survey (" + pEndId + ", " + surveyPending + ")");
        String typeKey = "";
        if (surveyPending) {
            switch (pEndId) {
                case 0:
                    typeKey = "unknown";
                    break;
                case 1:
                    typeKey = "success";
                    break;
                case 2:
                    typeKey = "caf";
                    break;
                case 3:
                    typeKey = "drop";
                    break;
                case 4:
                    typeKey = "connected";
                    break;
                case 5:
                    typeKey = "notconnected";
                    break;
                default:
                    typeKey = "default";
                    break;
            }

            // A missing cell for the specific key falls back to the "default" cell, so a
            // configuration that only defines "default" still gets a survey for every end id.
            CellRecord params = getSettings().getCell(typeKey);

            if (params == null) {
                params = getSettings().getCell("default");
            }

            EQSurveyImplManager surveyWrapper = surveyHolder.getSurveyManager();

            // Needs both a cell and a survey manager. If either is missing, no survey is shown,
            // and callers still clear surveyPending.
            if (params != null && surveyWrapper != null) {

                try {
                    // Passes the cell id twice, the second time offset by 1000. A technical
                    // failure is only logged, so call processing goes on.
                    surveyWrapper.showSurvey(EQService.VOICE, EQServiceMode.SLM, pScenarioId, params.getCellId(), params.getCellId() + 1000, getServiceConfigName());
                } catch (EQTechnicalException e) {
                    LogUtil.error("V3D-EQ-VOICE-SLM", e, "");
                }
            }
        }
    }

    /**
     * Method called when a new outgoing call received
     *
     * @param pVoiceCall the VoiceCallInfo of the new outgoing call
     */
    /*package*/ static void handleNewOutgoingCall(VoiceKpiProvider pProvider, VoiceCallInfo pVoiceCall) {


        // Cancels any earlier detection timer, so at most one start-failure check is pending for
        // the newest outgoing call.
        pProvider.cancelOutgoingTimer();

        LogUtil.debug("V3D-EQ-VOICE-SLM", "onNewOutgoingCall");

        // start the fail detection timer
        pProvider.outgoingTimer = new Timer("TIMER_" + VoiceKpiProvider.class.getSimpleName() + "_" + "StartFailOutgoingCallDetection_");
        // StartFailDetectionTask runs 15000 ms later on the timer's own thread, unless an ALERT,
        // OFFHOOK or IDLE broadcast or a matching DIAL/ALERT cancels it first.
        pProvider.outgoingTimer.schedule(new StartFailDetectionTask(pProvider), 15000);

        // The DIAL event itself is not handled here; it is queued and processed later on the
        // handler's Looper by handleNewLogs.
        pProvider.handler.postCall(pVoiceCall);
    }

    /**
     * Looked up on each call. onEnable and onDisable both use it, so registration and
     * unregistration use the same key.
     */
    public String getServiceConfigName() {
        return EQServiceFactory.getServiceInternal(EQService.VOICE).getConfigName();
    }

    /**
     * Method called when new logs are received
     *
     * @param pCallsEvent the list of VoiceCallInfo to treat
     */
    /*package*/ static void handleNewLogs(final VoiceKpiProvider pProvider, final ArrayList<VoiceCallInfo> pCallsEvent) {
        // Runs on the handler's Looper. Each event is checked under the callsById lock, and only
        // DIAL and ALERT events are compared against a call already stored under the same id.
        LogUtil.debug("V3D-EQ-VOICE-SLM", "onReceiveNewLog : " + pCallsEvent);
        // iterate the VoiceCallInfo list
        for (VoiceCallInfo voiceCallInfo : pCallsEvent) {
            LogUtil.verbose("V3D-EQ-VOICE-SLM", "Receive a new event (" + voiceCallInfo + ")");


            // lock the list of current calls
            synchronized (pProvider.callsById) {
                // if call state is DIAL or ALERT
                if (voiceCallInfo.getState() == VoiceCallState.DIAL || voiceCallInfo.getState() == VoiceCallState.ALERT) {
                    // and a call is already in call state
                    VoiceCall remainingVoiceCall = pProvider.callsById.get(voiceCallInfo.getCallId());
                    // Numbers count as different when the stored number is non-null and not equal,
                    // which includes a new null, or when the stored number is null and the new one
                    // isn't. Two nulls count as the same call.
                    if (remainingVoiceCall != null) {
                        // and the number of this call is different from the number of the remaining call
                        if ((remainingVoiceCall.getNumber() != null && !remainingVoiceCall.getNumber().equals(voiceCallInfo.getNumber())) || (remainingVoiceCall.getNumber() == null && voiceCallInfo.getNumber() != null)) {
                            LogUtil.verbose("V3D-EQ-VOICE-SLM", "Number from current call : " + remainingVoiceCall.getNumber());
                            LogUtil.verbose("V3D-EQ-VOICE-SLM", "Number from new event : " + voiceCallInfo.getNumber());
                            LogUtil.verbose("V3D-EQ-VOICE-SLM", "RECEIVE New call event : Non ended call still in the list");
                            // mark the current call as ended
                            remainingVoiceCall.markEnded(true);
                            // and there offhook is received
                            if (remainingVoiceCall.getOffhookTime() > 0) {
                                // The stored call already went off-hook, so it is still live: the
                                // new DIAL/ALERT is dropped without processing, and only the
                                // pending start-failure check is cancelled.
                                LogUtil.verbose("V3D-EQ-VOICE-SLM", "Waiting call has received offhook event, ignore new call");
                                pProvider.cancelOutgoingTimer();
                            }
                            // or there is no offHook
                            else {
                                LogUtil.warning("V3D-EQ-VOICE-SLM", "No offhook event for remaining call, ignore it and start a new one");
                                // Example: a call to A is stored under id 0 with no offhook, and a
                                // DIAL for B arrives with id 0. A's logs are cleared, entry 0 is
                                // removed, and B is processed as a new call.
                                remainingVoiceCall.setLogs(null);
                                pProvider.callsById.remove(0);
                                pProvider.processCallEvent(voiceCallInfo);
                            }
                        }
                        // or the number of this call is the same as the number of the remaining call
                        else {
                            // Same number, for example a DIAL followed by an ALERT for one
                            // outgoing call. The call is treated as progressing, so the failure
                            // timer is stopped and the event updates the existing call.
                            LogUtil.verbose("V3D-EQ-VOICE-SLM", "A call remain, but the phone number is the same, keep going");
                            pProvider.cancelOutgoingTimer();
                            pProvider.processCallEvent(voiceCallInfo);
                        }
                    }
                    // if no call is in call state
                    else {
                        LogUtil.verbose("V3D-EQ-VOICE-SLM", "No remaining call found, keep going");
                        pProvider.processCallEvent(voiceCallInfo);
                    }
                }
                // For all other events
                else {
                    // States other than DIAL and ALERT skip the number comparison and go straight
                    // to processCallEvent.
                    pProvider.processCallEvent(voiceCallInfo);
                }
            }
        }
    }

    /**
     * Method to call if the current call is considered as terminated
     */
    private void handleCallTerminated(final VoiceCall pCurrentCall) {
        // Called only after the call was removed from callsById, so the size check near the end
        // shows whether any other call is still ongoing.
        LogUtil.verbose("V3D-EQ-VOICE-SLM", "The call is terminated (" + pCurrentCall + ")");
        if (pCurrentCall != null) {
            // These stay -1 for an invalid call, so a later requestSurvey falls back to the
            // "default" cell.
            int endId = -1;
            long scenarioId = -1;

            // Logs are emptied here, before the call is added to finishedCalls, so a redial marker
            // can only be set afterwards by a new call to the same number.
            pCurrentCall.setLogs(new ArrayList<Integer>()); // reset the logs of the call
            // get the kpi to use
            final EQVoiceKpi kpi = pCurrentCall.getKpi();

            // Sent for every terminated call, valid or not, and before the validity check.
            sendEventWithSnapshot(EQKpiEvents.VOICE_CALL_ENDED_NO_VSC, new EQVoiceCallHangup(kpi,pCurrentCall.getHangupInfo()), System.currentTimeMillis(), null);

            // Get Location if enable
            if (getSettings().getGps().isEnabled() && !containsKey("EQVoiceTask")) {
                if (getSettings().getGps().getLocationTrigger() == 4) {
                    LogUtil.verbose("V3D-EQ-VOICE-SLM", "Start Gps on Mode : ON_EVENT");
                    gpsManager.startCollecting(kpi);
                } else if (getSettings().getGps().getLocationTrigger() == 3) {
                    // The extra-GPS flag guards against stopping and saving twice for the same
                    // KPI.
                    if (!kpi.isExtraGpsCollected()) {
                        stopGpsCollection(kpi);
                        kpi.setExtraGpsCollected(true);
                        kpiSaver.saveKpi(kpi, surveyHolder);
                    }
                }
            } else {
                // With GPS off or an "EQVoiceTask" entry present, no GPS step runs, so the flag is
                // set directly.
                kpi.setExtraGpsCollected(true);
            }
            // if the call is not valid
            if (!pCurrentCall.isKpiValid(contextHolder) && !containsKey("EQVoiceTask")) {
                LogUtil.info("V3D-EQ-VOICE-SLM", "KPI not valid");
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Number = " + pCurrentCall.getNumber());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Dialing = " + pCurrentCall.getDialingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Establishing = " + pCurrentCall.getEstablishingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Offhook = " + pCurrentCall.getOffhookTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Alerting = " + pCurrentCall.getAlertingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Active = " + pCurrentCall.getActiveTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Idle = " + pCurrentCall.getIdleTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Logs = " + pCurrentCall.getLogs());
            }
            // if the call is valid
            else {

                // Captured here so the survey request at the end of this method can use the real
                // end status and scenario.
                endId = kpi.getVoiceKpiPart().getEndId();
                scenarioId = kpi.getScenarioId();

                LogUtil.info("V3D-EQ-VOICE-SLM", "Result=" + kpi);
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Number = " + kpi.getVoiceKpiPart().getPhoneNumber());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Dialing = " + pCurrentCall.getDialingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Establishing = " + pCurrentCall.getEstablishingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Offhook = " + pCurrentCall.getOffhookTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Alerting = " + pCurrentCall.getAlertingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Active = " + pCurrentCall.getActiveTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Idle = " + pCurrentCall.getIdleTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Dialing = " + kpi.getVoiceKpiPart().getDialingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Establishing = " + kpi.getVoiceKpiPart().getEstablishingTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Ringing = " + kpi.getVoiceKpiPart().getOutConnectedTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Active = " + kpi.getVoiceKpiPart().getConnectedTimeAgg());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Session time = " + kpi.getVoiceKpiPart().getOutSessionTime());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Status = " + kpi.getVoiceKpiPart().getEndId());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Direction = " + kpi.getVoiceKpiPart().getDirection());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Logs = " + pCurrentCall.getLogs());
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Handset Detected : " + pCurrentCall.isHandsetDetected());

                // a survey may be needed after the call
                if (!containsKey("EQVoiceTask")) {

                    // Marks that this call may need a survey. Whether it is shown now or by
                    // CallEndTask is decided once no call remains.
                    surveyPending = true;
                } else {
                    LogUtil.info("V3D-EQ-VOICE-SLM", "SSM Voice Task, do not add Kpi or show survey");

                }


                // Kept for redial detection and for CallEndTask. The lock is needed because
                // CallEndTask removes entries from its own Timer thread.
                synchronized (finishedCalls) {
                    finishedCalls.add(pCurrentCall);
                }


                // With snapshots enabled, saving is deferred to CallEndTask. Otherwise the hangup
                // event and save happen at once in the else branch.
                if (getSettings().getSnapshot().isEnabled()) {
                    pCurrentCall.prepareForAnalysis();

                    Timer endCallTimer = new Timer();
                    // Default delay is 5000 ms, changed only when rule 4 exists. Example: level
                    // 8000 and redial delay 3000 give 8000; level 0 and delay 3000 give 3000;
                    // equal values of 4000 give 4000; both 0 keep 5000.
                    int timeOut = 5000;
                    VoiceCallProfile voiceParams = getSettings().getSnapshot();
                    if (voiceParams != null) {
                        if (voiceParams.hasValue(4) && voiceParams.getRule(4) != null) {
                            VoiceCallRule voiceRule = voiceParams.getRule(4);
                            Integer delta = 0;
                            if (voiceRule != null) {
                                delta = voiceRule.getIntParam("SAMEPHONE_REDIAL_DELAY");
                                if (delta == null) {
                                    delta = 0;
                                }
                            }
                            // The larger of level and redial delay wins, so the call stays in
                            // finishedCalls at least as long as the redial window it is checked
                            // against.
                            if (voiceParams.getLevel() > 0 && voiceParams.getLevel() > delta) {
                                timeOut = voiceParams.getLevel();
                            } else if (delta > 0 && delta > voiceParams.getLevel()) {
                                timeOut = delta;
                            } else if (voiceParams.getLevel() > 0 && delta > 0 && delta == voiceParams.getLevel()) {
                                timeOut = voiceParams.getLevel();
                            }
                        }
                    } else {
                        LogUtil.warning("V3D-EQ-VOICE-SLM", "No VoiceParams found.");
                    }
                    LogUtil.info("V3D-EQ-VOICE-SLM", "EndCall Timer fired in : " + timeOut + " ms");
                    // Each terminated call gets its own Timer thread, and the task removes it from
                    // finishedCalls when it runs.
                    endCallTimer.schedule(new CallEndTask(pCurrentCall, null), timeOut);
                } else {
                    LogUtil.info("V3D-EQ-VOICE-SLM", "Logs are enabled, or status calculation is disabled from config, don't launch call analysis for Jelly Bean process");
                    // Immediate path: the hangup event is sent and, unless an "EQVoiceTask" entry
                    // is present, the KPI is marked radio-collected and saved right away.
                    sendEventWithSnapshot(EQKpiEvents.VOICE_CALL_HANGUP, new EQVoiceCallHangup(kpi,pCurrentCall.getHangupInfo()), System.currentTimeMillis(), null);
                    if (!containsKey("EQVoiceTask")) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "No more callbacks for SSM voice: save Kpi");
                        kpi.setExtraRadioCollected(true);
                        kpiSaver.saveKpi(kpi, surveyHolder);
                    } else {
                        LogUtil.info("V3D-EQ-VOICE-SLM", "SSM Voice Task, do not save Kpi");
                    }
                }

            }
            // if not call is remaining in the list
            if (callsById.size() == 0) {
                // Survey and reset only happen once no call remains, for example after the second
                // of two overlapping calls ends.
                if (!containsKey("EQVoiceTask")) {
                    // Show survey if is needed.
                    if (!shouldShowSurvey() || !getSettings().getSnapshot().isEnabled()) {
                        // Asked now when no drop/caf survey is configured or snapshots are off.
                        // Otherwise it waits for CallEndTask, which asks using the finished KPI.
                        requestSurvey(endId, scenarioId);
                        surveyPending = false;
                    }
                } else {
                    LogUtil.info("V3D-EQ-VOICE-SLM", "SSM Voice Task, do not add Kpi or show survey");
                    surveyPending = false;

                }

                // clear the call reference
                callsById.clear();
                // reinitialize the callID
                currentCallId = 0;
                // reset the timer for outgoing call. (no more need)
                outgoingTimer = null;
            }
            // if there are remaining calls in the list:
            else {
                LogUtil.debug("V3D-EQ-VOICE-SLM", "The call has not been found in the list, no action");
            }
        }
    }

    /**
     * Any receiver-built event cancels the start-failure timer. Only ALERT, OFFHOOK and IDLE are
     * queued for processing; other states are dropped here.
     */
    static void handleCallEvent(VoiceKpiProvider provider, VoiceCallInfo pVoiceCall) {
        provider.cancelOutgoingTimer();
        switch (pVoiceCall.getState()) {
            case ALERT:
            case OFFHOOK:
            case IDLE:
                provider.handler.postCall(pVoiceCall);
                break;
            default:
                break;
        }
    }

    /**
     * Create or fill call object in the list of current calls
     */
    private void processCallEvent(final VoiceCallInfo pVoiceCall) {
        // get the current call object
        VoiceCall currentCall;
        // if the call id is unknown.
        if (pVoiceCall.getCallId() == -1) {
            // A -1 id is resolved to currentCallId, so id-less events update whichever call was
            // seen last.
            LogUtil.debug("V3D-EQ-VOICE-SLM", "Call id is unknown (-1), set the current call id (" + currentCallId + ")");
            // ignore an IDLE event when no call is ongoing
            if (pVoiceCall.getState() == VoiceCallState.IDLE && callsById.size() == 0) {
                // An IDLE with no call in progress carries nothing to end, so it is dropped before
                // any KPI is created.
                return;
            }
            // set the `callID` as the current call id
            pVoiceCall.setCallId(currentCallId);

        }
        else {
            // A higher id means the call waiting under key 0 has just been given its real id.
            // Example: a call stored under 0 and an event with id 2 move that call to key 2, and
            // currentCallId becomes 2.
            if (pVoiceCall.getCallId() > currentCallId) {
                LogUtil.info("V3D-EQ-VOICE-SLM", "Call ID (" + pVoiceCall.getCallId() + " is greater than the current call ID (" + currentCallId + ")");
                // get the call in the 'waiting list'
                currentCall = callsById.get(0);
                if (currentCall != null) {
                    callsById.remove(0);
                    callsById.put(pVoiceCall.getCallId(), currentCall);
                }
            }

            // set the current call id
            currentCallId = pVoiceCall.getCallId();
        }

        // get the current call
        currentCall = callsById.get(pVoiceCall.getCallId());
        // if not currentCall is found
        if (currentCall == null) {
            // No call is stored under this id. A KPI is created, and GPS may start, before the
            // IDLE check below decides whether a VoiceCall is made.
            LogUtil.info("V3D-EQ-VOICE-SLM", "Call (" + pVoiceCall.getCallId() + ") not found in the list");

            EQVoiceKpi kpi = new EQVoiceKpi(EQServiceMode.SLM);

            //1: Start GPS
            if (getSettings().getGps().getLocationTrigger() == 3 && !containsKey("EQVoiceTask")) {
                // With trigger 3, GPS runs from call creation, and handleCallTerminated stops it
                // when the call ends.
                LogUtil.verbose("V3D-EQ-VOICE-SLM", "Start GPs on Mode : During Event");
                startGpsCollection(kpi);
            }

            // only for not idle status, because when call is ended we receive an IDL event
            if (pVoiceCall.getState() != VoiceCallState.IDLE) {
                // Only a non-IDLE event can open a call, because every call ends with an IDLE that
                // must not create a new one.
                LogUtil.info("V3D-EQ-VOICE-SLM", "Create a new call");

                // One resolver instance is shared by the code calculator, data collector,
                // extra-collect scheduler and the call itself, so they all resolve voice-over-data
                // state from the same object.
                VoiceOverDataResolver lVoiceOverResolver = new VoiceOverDataResolver(voiceOverDataStore);
                NetworkHandOverTracker lNetworkTracker = new NetworkHandOverTracker(kpi.getNetworkInfos());

                //2: Create the call
                currentCall = new VoiceCall(getContext(),
                        getSettings(),
                        EQServiceMode.SLM,
                        pVoiceCall.getDirection(),
                        pVoiceCall.getCallId(),
                        pVoiceCall.getTimestamp(),
                        pVoiceCall.getTimestamp(),
                        kpi,
                        new VoiceOverDataHelper(),
                        new VoiceCallCodeCalculator(lVoiceOverResolver),
                        new VoiceOverDataCollector(lVoiceOverResolver, new UserPreferenceReader(getContext().getContentResolver())),
                        lVoiceOverResolver,
                        new VoLteEventDetector(),
                        new VoiceKpiBearerUpdater(),
                        new ExtraCollectScheduler(lVoiceOverResolver, kpiEventRegistry, new UserPreferenceReader(getContext().getContentResolver())),
                        kpiEventRegistry,
                        new SimInfoManager(getContext(), contextHolder),
                        lNetworkTracker,
                        contextHolder
                );

                // Final copy so the anonymous listener can reach the call it was created for.
                final VoiceCall waitingCall = currentCall;
                // Listens only for Bluetooth audio, Bluetooth connection and wired-headset changes
                // while this call is open.
                kpiListener = new KpiEventReceiver() {
                    @Override
                    public HashSet<EQKpiEvents> getEvents() {
                        return new HashSet<EQKpiEvents>() {{
                            add(EQKpiEvents.BLUETOOTH_ACTION_AUDIO_STATE_CHANGED);
                            add(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED);
                            add(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED);
                        }};
                    }

                    @Override
                    public String getIdentifier() {
                        return "VoiceKpiProvider";
                    }

                    @Override
                    public void onKpiEvent(EQKpiEvents pEtype, long pTime, boolean pAdditionalInfo, EQKpiEventInterface pEvent, EQSnapshotKpi pSnapshot) {
                        LogUtil.info("V3D-EQ-VOICE-SLM", "Received event : " + pEtype);
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        switch (pEtype) {
                            case BLUETOOTH_ACTION_AUDIO_STATE_CHANGED:
                            case BLUETOOTH_CONNECTION_STATE_CHANGED:
                            case WIRED_HEADSET_STATE_CHANGED:
                                // A hands-free kit is flagged when the headset event reports
                                // CONNECTED or when Bluetooth SCO audio is on. The flag is only
                                // ever set here, never cleared.
                                if (pEvent instanceof HeadsetEventChanged && (((HeadsetEventChanged) pEvent).getConnectionState() == HandsFreeConnectionState.CONNECTED || (audioManager != null && audioManager.isBluetoothScoOn()))) {
                                    LogUtil.verbose("V3D-EQ-VOICE-SLM", "Bluetooth Device detected during call");
                                    waitingCall.setHandsFreeKit(HandsFreeVoiceKit.KIT_DETECTED);
                                }
                                break;
                            default:
                                break;

                        }
                    }
                };
                // Attached for each new call; the matching detach happens in the IDLE branch
                // below.
                kpiEventRegistry.handleIdentifierAttached(kpiListener);

                // Covers a headset that was already routing audio before the call began, since no
                // state-change event would arrive for it.
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null && audioManager.isBluetoothScoOn()) {
                    LogUtil.verbose("V3D-EQ-VOICE-SLM", "Bluetooth Device communication detected on call start");
                    currentCall.setHandsFreeKit(HandsFreeVoiceKit.KIT_DETECTED);
                }

                // add to the list of current call
                callsById.put(pVoiceCall.getCallId(), currentCall);

                //check if the current number is equal to the number of a previous finished call.
                LogUtil.info("V3D-EQ-VOICE-SLM", "flagWaitingCallWithSameNumber(" + pVoiceCall.getNumber() + ")");
                // Redial check: a finished call counts as redialed when its number matches by
                // PhoneNumberUtils.compare and this call starts within the configured delay after
                // its idle time.
                if (pVoiceCall.getNumber() != null) {
                    synchronized (finishedCalls) {
                        if (finishedCalls.size() > 0) {
                            for (VoiceCall call : finishedCalls) {
                                LogUtil.debug("V3D-EQ-VOICE-SLM", "Check if the current number is equal to " + call.getNumber());
                                if (PhoneNumberUtils.compare(pVoiceCall.getNumber(), call.getNumber())) {
                                    if (checkRedialDelay(call.getIdleTime(), pVoiceCall.getTimestamp())) {
                                        // flag the finished call as redialed
                                        final ArrayList<Integer> ASCII_MAX = new ArrayList<>();
                                        // The finished call's logs are replaced by a one-element
                                        // list holding Integer.MAX_VALUE, which marks it as
                                        // redialed.
                                        ASCII_MAX.add(Integer.MAX_VALUE);
                                        call.setLogs(ASCII_MAX);
                                    }
                                } else {
                                    LogUtil.info("V3D-EQ-VOICE-SLM", "Redialing threshold time for a same number is passed");
                                }
                            }
                        }
                    }
                }

                //3: Say that we are start the call
                sendEventWithSnapshot(EQKpiEvents.VOICE_CALL_STARTED, new EQVoiceCallStarted(pVoiceCall.getTimestamp(), pVoiceCall.getNumber(), pVoiceCall.getDirection()), System.currentTimeMillis(), null);
            } else {
                // Nothing is stored, so currentCall stays null and the state update below is
                // skipped.
                LogUtil.info("V3D-EQ-VOICE-SLM", "Received an IDL status without ongoing call, do nothing");
            }
        }

        // Runs for both new and existing calls, so the very first event also goes through the
        // state switch.
        if (currentCall != null) {
            // Once any event for this call comes from a log, log mode stays on for the rest of the
            // call.
            if (pVoiceCall.isFromLog()) {
                currentCall.setLogEnabled(true);
            }
            LogUtil.info("V3D-EQ-VOICE-SLM", "logEnable:" + currentCall.getLogs());

            // The generic state update runs before the state-specific switch, for every event.
            currentCall.updateState(pVoiceCall.getTimestamp(), pVoiceCall.getState());
            // Overwritten by every event, including with a null number.
            currentCall.setNumber(pVoiceCall.getNumber());

            //set direction

            EQDirection pDirection = pVoiceCall.getDirection();
            LogUtil.info("V3D-EQ-VOICE-SLM", "set Direction Status: " + pDirection
                    + " current:" + currentCall.direction);

            // OUTGOING always wins, while other directions only fill an UNKNOWN. Example: a call
            // marked INCOMING becomes OUTGOING if an OUTGOING event follows, but never goes back.
            if (pDirection == EQDirection.OUTGOING) {
                currentCall.direction = pDirection;
            } else if (currentCall.direction == EQDirection.UNKNOWN) {
                currentCall.direction = pDirection;
            }

            LogUtil.info("V3D-EQ-VOICE-SLM", "current Direction Status: "
                    + currentCall.direction);


            switch (pVoiceCall.getState()) {
                case DIAL:
                    // lastState is stored only here, so a repeated DIAL extends the dialing time
                    // while the first DIAL after any other state restarts it.
                    if (currentCall.getLastState() == pVoiceCall.getState().ordinal()) {
                        currentCall.updateDialingTime(pVoiceCall.getTimestamp());
                    } else {
                        LogUtil.verbose("V3D-EQ-VOICE-SLM", "Set dialing start");
                        currentCall.setDialingStartTime(pVoiceCall.getTimestamp());
                    }
                    currentCall.setLastState(pVoiceCall.getState().ordinal());
                    break;

                case ALERT:
                    //set only before the first alerting
                    if (currentCall.getAlertingTime() == 0) {
                        // A zero alerting time means none was recorded yet, so only the first
                        // ALERT timestamp is kept.
                        currentCall.setAlertingTime(pVoiceCall.getTimestamp());
                    }
                    break;

                case ACTIVE:
                    //set only before the first active
                    if (currentCall.getActiveTime() == 0) {
                        // Same first-only rule as ALERT, using the zero check on active time.
                        currentCall.setActiveTime(pVoiceCall.getTimestamp());
                    }
                    break;
                case OFFHOOK:
                    // Unlike ALERT and ACTIVE, the last OFFHOOK timestamp wins.
                    currentCall.setOffhookTime(pVoiceCall.getTimestamp());
                    break;
                case IDLE:
                    // Consolidation runs before termination, and the call is removed from
                    // callsById before handleCallTerminated, which relies on an empty map to
                    // trigger the survey and the reset.
                    currentCall.setIdleTime(pVoiceCall.getTimestamp());
                    currentCall.consolidate();

                    if (kpiListener != null) {
                        // Detaches the most recent per-call listener, so no headset events reach
                        // the ended call.
                        kpiEventRegistry.handleIdentifierDetached(kpiListener);
                    }

                    // remove from the list of ongoing call
                    callsById.remove(pVoiceCall.getCallId());
                    // handle the end of the call
                    handleCallTerminated(currentCall);
                    break;
                // A call that never went off-hook is discarded instead of consolidated; both paths
                // still remove it and run handleCallTerminated.
                case TIMEOUT_IDLE:
                    // if an offHook is receive, create the kpi otherwise, release the call.
                    if (currentCall.getOffhookTime() > 0) {
                        LogUtil.verbose("V3D-EQ-VOICE-SLM", "TIMEOUT_IDLE : OffHook received : consolidate call");
                        currentCall.setIdleTime(pVoiceCall.getTimestamp());
                        currentCall.consolidate();
                    } else {
                        LogUtil.verbose("V3D-EQ-VOICE-SLM", "TIMEOUT_IDLE : No OffHook found");
                        currentCall.discard();
                    }
                    callsById.remove(pVoiceCall.getCallId());
                    handleCallTerminated(currentCall);

                    break;

                default:

                    break;
            }
        }
    }


    /**
     * Method to check received time with the previously stored
     *
     * @return true if the time elapsed since the previous time is less than the configured redial delay
     */

    private boolean checkRedialDelay(long pPrevTime, long pTime) {
        // Example: previous idle at 10000 ms, new call at 12000 ms, delay 5000 gives 2000 < 5000,
        // so true. Without rule 4 or its SAMEPHONE_REDIAL_DELAY parameter, the result is always
        // false.
        LogUtil.debug("V3D-EQ-VOICE-SLM", "checkRedialDelay()");
        if (getSettings().getSnapshot().hasValue(4) && getSettings().getSnapshot().getRule(4).getIntParam("SAMEPHONE_REDIAL_DELAY") != null) { // check if redial delay is available or not
            int delay = getSettings().getSnapshot().getRule(4).getIntParam("SAMEPHONE_REDIAL_DELAY");
            LogUtil.debug("V3D-EQ-VOICE-SLM", "Difference between timestamps : " + (pTime - pPrevTime));
            LogUtil.debug("V3D-EQ-VOICE-SLM", "Delay from config : " + delay);
            // Strict comparison: a gap exactly equal to the delay counts as passed.
            if ((pTime - pPrevTime) < delay) {
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Delay Not Passed");
                return true;
            } else {
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Delay Passed");
                return false;
            }
        } else {
            LogUtil.debug("V3D-EQ-VOICE-SLM", "Didn't find rule to handle Redialing delay for same phone number");
            return false;
        }
    }

    /**
     * Cancel the outgoing call timer if not null
     */
    private void cancelOutgoingTimer() {
        // The reference is kept after cancelling; handleCallTerminated clears it once no call
        // remains, and onDisable clears it too.
        if (outgoingTimer != null) {
            outgoingTimer.cancel();
        }
    }

    /**
     * Check if the survey should be called
     */
    private boolean shouldShowSurvey() {
        // True only with a survey pending and a "drop" or "caf" cell configured. In that case
        // handleCallTerminated leaves the survey to CallEndTask when snapshots are on.
        return surveyPending && (getSettings().getCell("drop") != null || getSettings().getCell("caf") != null);
    }

    @Override
    public void onStart() {
        LogUtil.info("V3D-EQ-VOICE-SLM", "alertPermissionsChange()");
        // Enables only when configured and all required permissions are granted, and does nothing
        // if already started. Any other state tears the provider down.
        if (isConfigEnabled() && helper.hasAllPermissions(REQUIRED_PERMISSIONS)) {
            if (!started.get()) {
                onEnable();
            }
        } else {
            onDisable();
        }
    }

    @Override
    public String[] getPermissions() {
        // The same array that onStart checks with hasAllPermissions.
        return REQUIRED_PERMISSIONS;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // A new set on each call, listing the events this provider emits through
        // sendEventWithSnapshot.
        HashSet<EQKpiEvents> lEvents = new HashSet<EQKpiEvents>();
        lEvents.add(EQKpiEvents.VOICE_CALL_STATE_CHANGED);
        lEvents.add(EQKpiEvents.VOICE_CALL_HANGUP);
        lEvents.add(EQKpiEvents.VOICE_CALL_STARTED);
        lEvents.add(EQKpiEvents.VOICE_CALL_ENDED_NO_VSC);
        return lEvents;
    }

    @Override
    protected boolean isSupported() {
        // Requires telephony. isVoiceCapable is only queried on API 22 and later, where
        // TelephonyManager provides it, so older devices with telephony always count as supported.
        return EQManagerUtils.hasTelephony(getContext())
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || telephonyManager.isVoiceCapable());
    }

    @Override
    /**
     * Start the callDetection service
     */
    public void onEnable() {
        // If the service is currently started
        if (started.get()) {
            // The started flag makes a second enable a no-op, so receivers are never registered
            // twice by repeated starts.
            LogUtil.warning("V3D-EQ-KPI-PROVIDER", "Voice service is already running");
        }
        // if not started.
        else {
            // check the service status.
            if (isConfigEnabled()) {
                LogUtil.info("V3D-EQ-VOICE-SLM", "Service is enabled");
                // The receiver is registered only when isLocationAvailable passes; otherwise
                // nothing is registered and started stays false.
                if (isLocationAvailable()) {
                    super.onEnable();

                    // Marked started before the receiver is registered, so a concurrent onStart
                    // sees it and skips enabling again.
                    started.set(true);

                    // A fresh receiver replaces any previous one. An older instance that still
                    // gets a broadcast sees it is no longer callReceiver and unregisters itself.
                    callReceiver = new CallStateReceiver();

                    // add some intent filters
                    getContext().registerReceiver(callReceiver, new IntentFilter("android.intent.action.NEW_OUTGOING_CALL"));
                    // Same receiver, registered for outgoing-call and phone-state broadcasts; one
                    // unregisterReceiver call in onDisable removes both.
                    getContext().registerReceiver(callReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));

                    try {
                        // Registers this provider as the SurveyHandler for the voice config name.
                        // A functional failure is only logged, and the provider still runs.
                        EQSurveyImplManager surveyWrapper = surveyHolder.getSurveyManager();
                        if (surveyWrapper != null) {
                            surveyWrapper.addSurveyConsumerInterface(getServiceConfigName(), this);
                        }
                    } catch (EQFunctionalException e) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Can't add surveyConsumerInterface : " + e);
                    }


                } else {
                    LogUtil.info("V3D-EQ-VOICE-SLM", "Miss PROCESS_OUTGOING_CALLS & READ_PHONE_STATE permissions or phone capabilities");
                }
            } else {
                LogUtil.info("V3D-EQ-VOICE-SLM", "Service is disabled");
            }
        }
    }

    /**
     * Fully stop the callDetection service
     */
    @Override
    public void onDisable() {
        LogUtil.info("V3D-EQ-VOICE-SLM", "stopProvider");
        // Superclass teardown runs first; the unregister below tolerates a receiver that is
        // already gone.
        super.onDisable();
        if (callReceiver != null) {
            try {
                // Unregistered before calls are released, so no new broadcast can create or update
                // a call during teardown.
                getContext().unregisterReceiver(callReceiver);
            } catch (IllegalArgumentException e) {
                LogUtil.error("V3D-EQ-VOICE-SLM", e, "");
            }

            // clear the reference
            callReceiver = null;

            // iterate all current calls
            if (callsById != null) {
                // Releases every call still open; finished calls waiting on their CallEndTask are
                // not touched here.
                for (int i = 0; i < callsById.size(); i++) {
                    callsById.valueAt(i).release();
                }
            }
        }
        try {
            // Mirrors the registration in onEnable under the same config name, and a failure is
            // only logged.
            EQSurveyImplManager surveyWrapper = surveyHolder.getSurveyManager();
            if (surveyWrapper != null) {
                surveyWrapper.unregisterSurveyConsumerInterface(getServiceConfigName());
            }
        } catch (EQFunctionalException e) {
            LogUtil.debug("V3D-EQ-VOICE-SLM", "Can't unregister surveyConsumerInterface : " + e);
        }

        // clear the callsList
        callsById.clear();
        // clear the outgoingTimer
        if (outgoingTimer != null) {
            // Cancels a pending start-failure check, so no StartFailDetectionTask fires after
            // teardown.
            outgoingTimer.cancel();
            outgoingTimer = null;
        }
        // Cleared last so onEnable can run again after a full stop.
        started.set(false);
    }


    @Override
    public void saveSurvey(EQSurveyImpl pEventDTO, EQSurveyORM pSurvey, int pType) {
        // Called by the survey system through SurveyHandler; fills the survey KPI through the
        // survey manager, or only logs when none is available.
        LogUtil.info("V3D-EQ-VOICE-SLM", "onReceiveSurvey()");
        EQSurveyImplManager surveyWrapper = surveyHolder.getSurveyManager();
        if (surveyWrapper != null) {
            LogUtil.info("V3D-EQ-VOICE-SLM", "Received survey Worker : " + pEventDTO);
            surveyWrapper.fillSurveyKpiWithoutServices(pEventDTO, pSurvey);
        } else {
            LogUtil.warning("V3D-EQ-VOICE-SLM", "No Survey Worker found");
        }
    }


    /**
     * Class to manage all call events
     */
    public class CallStateReceiver extends SafeModeReceiver {

        @Override
        public void onReceiveProtected(final Context pContext, final Intent pIntent) {
            // if call receiver and me are the same.
            if (callReceiver != null && callReceiver == this) {
                // get the informations from the intent
                final String lState = pIntent.getStringExtra("state");
                // Timestamp is taken on receipt, so every event from one broadcast shares this
                // time.
                final long lTime = System.currentTimeMillis();
                // Check if it's outgoing number or ingoing number
                String lNumber = pIntent.getStringExtra("incoming_number");
                // Incoming calls carry the number in "incoming_number". Otherwise the outgoing
                // extra is used, which may also be null.
                if (lNumber == null) {
                    lNumber = pIntent.getStringExtra("android.intent.extra.PHONE_NUMBER");
                }
                boolean lIsOutgoing = false;
                final String action = pIntent.getAction();
                if (action != null) {
                    LogUtil.debug("V3D-EQ-KPI-PROVIDER", ">> :" + action);
                }
                // if this is an outgoing event
                if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
                    // Only the outgoing-call action sets this; every phone-state broadcast is
                    // treated as not outgoing.
                    lIsOutgoing = true;
                }
                LogUtil.info("V3D-EQ-VOICE-SLM", "Service receive information (" + lState + "," + lNumber + "," + (lIsOutgoing ? "OUTGOING" : "INCOMING") + ")");

                VoiceCallState lVoiceState = VoiceCallState.IDLE;

                // OFFHOOK and IDLE map directly. Any other state, including RINGING or a missing
                // state extra, becomes ALERT.
                if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(lState)) {
                    lVoiceState = VoiceCallState.OFFHOOK;
                } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(lState)) {
                    lVoiceState = VoiceCallState.IDLE;
                } else {
                    lVoiceState = VoiceCallState.ALERT;
                }

                // detect the outgoing state of the current call
                if (lIsOutgoing) {
                    LogUtil.info("V3D-EQ-VOICE-SLM", "Voice Log Event set OUTGOING");

                    // An outgoing broadcast always becomes a DIAL with OUTGOING direction,
                    // whatever state was read above.
                    final VoiceCallInfo voiceCall = new VoiceCallInfo(lTime,
                            0,
                            VoiceCallState.DIAL,
                            lNumber, EQDirection.OUTGOING, false);
                    // Unlike handleCallEvent, this path also arms the 15000 ms start-failure
                    // timer.
                    handleNewOutgoingCall(VoiceKpiProvider.this, voiceCall);
                } else {
                    //First test as state could be tested
                    if (VoiceCallState.ALERT == lVoiceState) {
                        LogUtil.info("V3D-EQ-VOICE-SLM", "Voice Log Event set INCOMING");

                        // Only an ALERT from a phone-state broadcast is tagged INCOMING.
                        final VoiceCallInfo voiceCall = new VoiceCallInfo(lTime,
                                0,
                                lVoiceState,
                                lNumber, EQDirection.INCOMING, false);
                        handleCallEvent(VoiceKpiProvider.this, voiceCall);
                    } else if ((VoiceCallState.IDLE == lVoiceState) && MultiRabUtils.isCallFromAndroidApi(getContext().getApplicationContext())) {
                        // This IDLE is dropped without being queued, so the open call is not ended
                        // by it.
                        LogUtil.info("V3D-EQ-VOICE-SLM", "Receive idle state but detect a call from android API");
                    } else {
                        LogUtil.info("V3D-EQ-VOICE-SLM", "Voice Log Event set UNKNOWN");

                        // OFFHOOK and the remaining IDLE events get UNKNOWN direction, which never
                        // overwrites a direction already set on the call.
                        final VoiceCallInfo voiceCall = new VoiceCallInfo(lTime,
                                0,
                                lVoiceState,
                                lNumber, EQDirection.UNKNOWN, false);
                        handleCallEvent(VoiceKpiProvider.this, voiceCall);
                    }
                }
                // if not the same.
            } else {
                try {
                    // A stale receiver removes itself, so only the current callReceiver feeds
                    // events.
                    getContext().unregisterReceiver(this);
                } catch (IllegalArgumentException e) {
                    LogUtil.error("V3D-EQ-VOICE-SLM", e, "");
                }
            }
        }
    }

    /**
     * TIMERTASK to run to save the kpi after a time
     */
    private class CallEndTask extends TimerTask {
        /**
         * The call to call back.
         */
        private VoiceCall call;

        /**
         * Constructor of the timer task
         *
         * @param pCall The call to call back
         */
        CallEndTask(final VoiceCall pCall, final StartFailDetectionTask t) {
            // Only the call is kept; the second argument is not stored.
            call = pCall;
        }

        @Override
        public void run() {
            // remove the concerned kpi
            synchronized (finishedCalls) {
                // Removing the call first ends its redial window, since processCallEvent only
                // checks calls still in finishedCalls.
                finishedCalls.remove(call);
            }

            // The call is finished before its KPI is read, so the KPI saved below reflects the
            // finished call.
            call.finishCall();
            //Save KPI

            final EQVoiceKpi kpi = call.getKpi();

            // Same save rule as the immediate path in handleCallTerminated: skipped when an
            // "EQVoiceTask" entry is present.
            if (!containsKey("EQVoiceTask")) {
                LogUtil.debug("V3D-EQ-VOICE-SLM", "No more callbacks for SSM voice: save Kpi");

                kpi.setExtraRadioCollected(true);
                kpiSaver.saveKpi(kpi, surveyHolder);
            } else {
                LogUtil.info("V3D-EQ-VOICE-SLM", "SSM Voice Task, do not save Kpi");
            }


            //Survey here
            if (shouldShowSurvey()) {

                // Handles the survey that handleCallTerminated deferred, using the finished KPI's
                // end id and scenario; clearing the flag afterwards stops a second request.
                requestSurvey(kpi.getVoiceKpiPart().getEndId(), kpi.getScenarioId());
                surveyPending = false;
            }

            // With snapshots enabled, the hangup event is sent only here, after the delay, instead
            // of in handleCallTerminated.
            sendEventWithSnapshot(EQKpiEvents.VOICE_CALL_HANGUP, new EQVoiceCallHangup(kpi,call.getHangupInfo()), System.currentTimeMillis(), null);


        }


    }


    /**
     * Classes to handle call messages
     */
    static class CallHandler extends WeakReferenceHandler {
        /**
         * Runs onMessage on the given Looper with the provider passed back as the owner.
         */
        CallHandler(VoiceKpiProvider pOwner, Looper pLooper) {
            super(pOwner, pLooper);
        }

        @Override
        public void onMessage(Object pOwner, Message pMessage) {
            // The owner is always the VoiceKpiProvider given to the constructor.
            VoiceKpiProvider provider = (VoiceKpiProvider) pOwner;
            // Only message code 400, the code postCall uses, is handled; any other message is
            // ignored.
            if (pMessage.what == 400) {
                // The posted list is copied before handleNewLogs iterates it.
                ArrayList<VoiceCallInfo> list = new ArrayList<>();
                for (VoiceCallInfo voiceCallInfo : (List<VoiceCallInfo>) pMessage.obj) {
                    list.add(voiceCallInfo);
                }

                // This is the only place handleNewLogs is called, so all call-state processing
                // runs on this Looper.
                handleNewLogs(provider, list);
            }
        }

        /**
         * Post the call event to the handler
         *
         * @param pCallsEvent The voice call to manage
         */
        void postCall(VoiceCallInfo pCallsEvent) {
            // Wraps one event in a list so single broadcasts and batches share the handleNewLogs
            // path.
            ArrayList<VoiceCallInfo> lCallsList = new ArrayList<VoiceCallInfo>();
            lCallsList.add(pCallsEvent);
            // Queued rather than run directly, so the receiver returns at once and events are
            // processed in arrival order.
            sendMessage(obtainMessage(400, lCallsList));
        }

    }
}
