/*
 * Tracks one voice call's timings, error codes and radio and Wi-Fi events, and turns them into the
 * fields of an EQVoiceKpi. The constructor fills KPI defaults, starts collection of the
 * network-info and radio-event parts, and registers the session as a KpiEventReceiver. While the
 * call runs, the setters record millisecond timestamps, and onKpiEvent and recordCallState add
 * events to the voice-over-data collector. At the end, stopCall gathers error codes and fills
 * missing idle and offhook times, and stopRadioCollect and computeWifiTime stop collection, detach
 * the receiver and sum Wi-Fi time. finalizeSession then derives the direction and connected time
 * from the call log when they are missing, computes durations, the end id, CS fallback, fast
 * return and call type, and returns the KPI; handleAnonymousCall can cache the special status
 * beforehand.
 */
package com.v3d.equalcore.internal.provider.voice.monitor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.enums.EQMultiRabStatus;
import com.v3d.equalcore.internal.kpi.part.EQNetworkKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoLteEventDetector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceCallCodeCalculator;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceKpiBearerUpdater;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataCollector;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataHelper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataType;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.scenario.step.voice.excluded.EQVoiceErrorCodeStatus;
import com.v3d.equalcore.internal.scenario.step.voice.excluded.ErrorCodeRules;
import com.v3d.equalcore.internal.utils.MultiRabUtils;
import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Radio session of a voice call.
 */
class VoiceRadioSession implements KpiEventReceiver {

    /**
     * The application context is kept rather than the caller's; it serves the telephony service
     * lookup, the call-log queries and the data-enabled check.
     */
    private final Context context;
    private final VoiceCallCodeCalculator callCodeCalculator;

    /**
     * The KPI this session fills; finalizeSession returns this same instance once all fields are
     * set.
     */
    private EQVoiceKpi voiceKpi;

    private final VoiceOverDataHelper     voiceOverDataHelper;
    private final VoiceOverDataCollector  voiceOverDataCollector;
    private final VoiceOverDataResolver   voiceOverDataResolver;
    private final VoLteEventDetector      volteEventDetector;
    private final VoiceKpiBearerUpdater   bearerUpdater;
    /**
     * Collects radio changes over the call; finalizeSession reads its event list for CS fallback
     * and fast return.
     */
    private final EQRadioEventKpiPart     radioEventKpiPart;
    /**
     * Starts as given to the constructor; setDirection and finalizeSession may change it, and it
     * selects which timing fields and call-log filters apply.
     */
    private EQDirection             direction;
    /**
     * Holds the first non-null number given to setPhoneNumber; later numbers are ignored.
     */
    private String                  phoneNumber;

    private final KpiProviderService kpiProvider;
    private final AnonymousFilterSet anonymousFilter;
    /**
     * Raw codes and reasons gathered by collectErrorCodes; they feed the special status, the end
     * id and the termination text.
     */
    private ArrayList<Integer> errorCodes;
    private ArrayList<String> errorReasons;
    /**
     * Cached rule lookup; while it is null, finalizeSession resolves it again from the gathered
     * codes, so a null from handleAnonymousCall is looked up a second time.
     */
    private EQVoiceErrorCodeStatus specialStatus;
    /**
     * Timestamps in milliseconds where zero means the moment was not seen; most derived durations
     * are set only when the timestamps they need are above zero. An alerting time above zero turns
     * an error end into a drop (3) instead of a CAF (2).
     */
    private long                   alertingTime    = 0;
    private long                   connectedTime;
    private long                   dialTime;
    private int                    index;
    private boolean                switched;
    private long                   offhookTime;
    private long                   idleTime;
    private long                   startTime;
    /**
     * Running text of codes: each integer is added with a trailing comma, so codes 16 then 41 give
     * "16,41,".
     */
    private String                 errorCodesText;
    /**
     * finalizeSession appends "error_codes=" and the joined codes here, then stores the text as
     * the KPI termination code.
     */
    private StringBuffer terminationCodes = new StringBuffer();

    /**
     * The primary constructor.
     */
    VoiceRadioSession(
            Context context,
            EQServiceMode serviceMode,
            EQDirection direction,
            long startTimestamp,
            long referenceTimestamp,
            EQVoiceKpi eqVoiceKpi,
            VoiceOverDataHelper voiceOverDataHelper,
            VoiceCallCodeCalculator callCodeCalculator,
            VoiceOverDataCollector voiceOverDataCollector,
            VoiceOverDataResolver voiceOverDataResolver,
            VoLteEventDetector volteEventDetector,
            VoiceKpiBearerUpdater bearerUpdater,
            KpiProviderService kpiProviderService,
            AnonymousFilterSet anonymousFilterSet) {
        // The KPI gets its defaults from the start and reference timestamps before collection
        // starts on any of its parts.
        this.specialStatus = null;
        this.context = context.getApplicationContext();
        this.direction = direction;
        this.errorCodesText = "";
        this.voiceKpi = eqVoiceKpi;
        this.kpiProvider = kpiProviderService;
        this.anonymousFilter = anonymousFilterSet;

        KpiPopulator.getInstance().fillFullDefault(this.voiceKpi, startTimestamp, referenceTimestamp, kpiProviderService);

        this.voiceOverDataHelper = voiceOverDataHelper;
        this.callCodeCalculator = callCodeCalculator;

        this.voiceOverDataCollector = voiceOverDataCollector;
        this.voiceOverDataResolver = voiceOverDataResolver;
        this.volteEventDetector = volteEventDetector;

        this.bearerUpdater = bearerUpdater;

        // Network-info collection and the receiver attachment below are undone in computeWifiTime;
        // the radio-event collection at the end is undone only by stopRadioCollect.
        kpiProviderService.startCollecting(this.voiceKpi.getNetworkInfos());
        kpiProviderService.handleIdentifierAttached(this);

        // The direction key is written now; finalizeSession rewrites it only if it is still the
        // UNKNOWN key, since setDirection changes only the field.
        this.voiceKpi.getVoiceKpiPart().setDirection(direction.getKey());
        this.errorCodes = new ArrayList<>();
        this.errorReasons = new ArrayList<>();
        this.radioEventKpiPart = new EQRadioEventKpiPart();

        kpiProviderService.startCollecting(this.radioEventKpiPart);
    }


    /**
     * Time spent connected, or 0 when the call never connected; connected 5000 and idle 65000 give
     * 60000.
     */
    private long connectedDuration() {
        return this.connectedTime > 0L ? this.idleTime - this.connectedTime : 0L;
    }

    /**
     * Get the endId of this call, which is a variation of the errorCode to categorize a call.
     *
     * @param errorCodes      The raw error codes of this call.
     * @param reasons         The reason of this error code.
     * @param connectedTime   The connected time of this call.
     * @param specialCallType The special call type of this call from {@link EQVoiceErrorCodeStatus}, or
     *                        <code>null</code> if it is not found.
     */
    private int getEndId(ArrayList<Integer> errorCodes, ArrayList<String> reasons, long connectedTime, EQVoiceErrorCodeStatus specialCallType) {
        // End ids are 1 success, 2 CAF, 3 drop, 4 connected, 5 not connected, and
        // Integer.MAX_VALUE for a call not monitored. A special status takes precedence over raw
        // codes; without one, any code above 31 marks an error. With codes [16, 41] and alerting
        // 3000, 41 is above 31, giving 3; with alerting 0 it gives 2; codes [16] with a connected
        // duration of 60000 give 1.
        int endId;

        LogUtil.info("V3D-EQ-VOICE-SLM", "getEndId for Codes : " + errorCodes + "; For Status : " + specialCallType);

        // Only SUCCESS and CALL_ABORTED have their own rule; every other status reaches the
        // default branch and is split on connected time alone into 4 or 5.
        if (specialCallType != null) {

            switch (specialCallType) {
                case SUCCESS: {
                    if (connectedTime > 0L) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "SpeechTime > 0 : This is a SUCCESS");
                        endId = 1;
                    } else {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "SpeechTime == 0 : Don't monitor this call");
                        endId = Integer.MAX_VALUE;
                    }

                    return endId;
                }
                case CALL_ABORTED: {
                    // This branch reads the alertingTime field, not a parameter, so the connected
                    // time passed in plays no part in an aborted call.
                    if (this.alertingTime > 0L) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Alerting > 0 : This is a DROP");
                        endId = 3;
                    } else {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Alerting == 0 : This is a CAF");
                        endId = 2;
                    }

                    return endId;
                }
                default: {
                    if (connectedTime > 0L) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "SpeechTime > 0 : This is a CONNECTED CALL");
                        endId = 4;
                    } else {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "SpeechTime == 0 : This is a NOT_CONNECTED CALL");
                        endId = 5;
                    }
                    return endId;
                }
            }

        } else {
            LogUtil.debug("V3D-EQ-VOICE-SLM", "No Special rule, try to get classic code error");
            // A null or empty list takes the same connected-time split as a list holding no code
            // above 31.
            if (errorCodes != null && errorCodes.size() > 0) {
                boolean errorFound = false;

                for (int code : errorCodes) {
                    // codes above 31 are considered as errors
                    if (code > 31) {
                        errorFound = true;
                        break;
                    }
                }

                if (errorFound) {
                    LogUtil.debug("V3D-EQ-VOICE-SLM", "Classic code error found");
                    if (this.alertingTime > 0L) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Alerting > 0 : This is a DROP");
                        endId = 3;
                    } else {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Alerting == 0 : This is a CAF");
                        endId = 2;
                    }

                    return endId;
                } else if (connectedTime > 0L) {
                    LogUtil.debug("V3D-EQ-VOICE-SLM", "No classic code error found, and SpeechTime > 0 : This is a SUCCESS");
                    endId = 1;
                } else {
                    LogUtil.debug("V3D-EQ-VOICE-SLM", "No classic code error found, and SpeechTime == 0 : Don't Monitor this call");
                    endId = Integer.MAX_VALUE;
                }

                return endId;
            } else if (connectedTime > 0L) {
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Didn't receive error code, and SpeechTime > 0 : This is a SUCCESS");
                endId = 1;
            } else {
                LogUtil.debug("V3D-EQ-VOICE-SLM", "Didn't receive error code, and SpeechTime == 0 :  Don't Monitor this call");
                endId = Integer.MAX_VALUE;
            }

            return endId;
        }
    }

    /**
     * Navigate the list and building a comma separated list.
     *
     * @param errorList The list of errors to collect.
     */
    private void collectErrorCodes(List<?> errorList) {

        // Sorts a mixed list by element type: Integers go to errorCodes and the running text,
        // Strings go to errorReasons and the text through the separator helper, and nulls or other
        // types are skipped. stopCall calls this once for codes and once for reasons, so either
        // argument can fill either list; a null list is recreated before adding.
        if (errorList != null) {

            for (Object nextObject : errorList) {
                if (nextObject instanceof Integer) {
                    int errorCode = (Integer) nextObject;
                    this.errorCodesText += errorCode + ",";
                    if (this.errorCodes == null) {
                        this.errorCodes = new ArrayList<>();
                    }
                    this.errorCodes.add(errorCode);
                } else if (nextObject instanceof String) {
                    String errorReason = (String) nextObject;
                    this.errorCodesText = StringBuilderUtils.appendWithSeparator(new StringBuilder(), this.errorCodesText, errorReason, ",");
                    if (this.errorReasons == null) {
                        this.errorReasons = new ArrayList<>();
                    }
                    this.errorReasons.add(errorReason);
                }
            }

            LogUtil.info("V3D-EQ-VOICE-SLM", "Receive a list of errors for the last call (" + errorList + ")");
        }
    }


    /**
     * Create a string from the list of error codes and error reasons.
     *
     * @param errorCodes The list of error codes to join.
     * @param reasons    The list of reasons to join.
     */
    private String buildErrorCodesString(ArrayList<Integer> errorCodes, ArrayList<String> reasons) {

        // Joins the non-null codes, then every reason, with commas: codes [16, null, 41] and
        // reasons ["busy"] give "16,41,busy". The result is null only when errorCodes is null, and
        // the reasons are then ignored.
        String errorCodesString = null;
        StringBuilder codesStringBuilder = null;
        if (errorCodes != null) {
            for (Integer nextError : errorCodes) {
                if (nextError != null) {
                    if (codesStringBuilder == null) {
                        codesStringBuilder = new StringBuilder();
                    } else {
                        codesStringBuilder.append(",");
                    }

                    codesStringBuilder.append(nextError);
                }
            }

            if (reasons != null) {
                for (String nextString : reasons) {
                    if (codesStringBuilder == null) {
                        codesStringBuilder = new StringBuilder();
                    } else {
                        codesStringBuilder.append(",");
                    }

                    codesStringBuilder.append(nextString);
                }
            }

            // If nothing was appended the builder is still null, and String.valueOf then returns
            // the text "null" rather than a null reference.
            errorCodesString = String.valueOf(codesStringBuilder);
        }

        return errorCodesString;
    }

    /**
     * Try to find special status from the error codes and reasons of this call.
     *
     * @param errorCodes The error codes of this call.
     * @param reasons    The error reasons of this call.
     * @see EQVoiceErrorCodeStatus
     */
    private EQVoiceErrorCodeStatus getSpecialCallStatus(ArrayList<Integer> errorCodes, ArrayList<String> reasons) {
        // The rules see the joined text, codes first and then reasons, and a null code list yields
        // a null status without consulting ErrorCodeRules.
        LogUtil.info("V3D-EQ-VOICE-SLM", "getSpecialCallStatus : " + errorCodes + " reasons : " + reasons);

        EQVoiceErrorCodeStatus status = null;
        String errorCodesString = buildErrorCodesString(errorCodes, reasons);
        if (errorCodesString != null) {
            status = ErrorCodeRules.resolveStatus(errorCodesString);
        }

        return status;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    long getOffhookTime() {
        return this.offhookTime;
    }

    boolean isSwitched() {
        return this.switched;
    }

    /**
     * Stop collecting radio events.
     */
    void stopRadioCollect() {
        LogUtil.verbose("V3D-EQ-VOICE-SLM", "stopRadioCollect()");
        // A false return from stopCollecting is only logged; the session continues either way.
        if (!this.kpiProvider.stopCollecting(this.radioEventKpiPart)) {
            LogUtil.warning("V3D-EQ-VOICE-SLM", "Can't stop collecting radio event list");
        }
    }

    /**
     * Events listened to through the {@link KpiEventReceiver} interface.
     */
    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // A fresh set is built on each call; set semantics leave four distinct event kinds in it.
        HashSet<EQKpiEvents> resultList = new HashSet<>(1);
        resultList.add(EQKpiEvents.RADIO_BEARER_CHANGED);
        resultList.add(EQKpiEvents.RADIO_BEARER_CHANGED);
        resultList.add(EQKpiEvents.AGGREGATE_BEARER_CHANGED);
        resultList.add(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED);
        resultList.add(EQKpiEvents.WIFI_STATUS_CHANGED);
        return resultList;
    }

    /**
     * Besides the Wi-Fi sum, this ends the session's link to the provider: it fills the end parts,
     * stops network-info collection, detaches this receiver, then applies bearers from the
     * collected events.
     */
    void computeWifiTime() {

        KpiPopulator kpiPopulator = KpiPopulator.getInstance();
        // The end parts are filled before network collection stops and before this receiver
        // detaches, so they still see live providers.
        kpiPopulator.fillFullEnd(this.voiceKpi, this.kpiProvider);
        this.kpiProvider.stopCollecting(this.voiceKpi.getNetworkInfos());
        this.kpiProvider.handleIdentifierDetached(this);
        EQVoiceKpi voiceKpiRef = this.voiceKpi;
        VoiceOverDataType voiceOverDataType = VoiceOverDataType.VOWIFI;
        // Bearers are applied from the full event list whether or not any Wi-Fi event exists.
        this.bearerUpdater.applyTechnologyBearers(voiceKpiRef, this.voiceOverDataCollector.getEvents());

        boolean hasWifiCall = false;
        // This first pass only checks for a VOWIFI event; without one, the KPI's Wi-Fi time is
        // left as filled before.
        for (VoiceCallEventWrapper event : this.voiceOverDataCollector.getEvents()) {
            if (event.getVoiceOverDataType().equals(voiceOverDataType)) {
                hasWifiCall = true;
                break;
            }
        }

        if (hasWifiCall) {
            EQNetworkKpiPart networkInfos = voiceKpiRef.getNetworkInfos();
            int wifiTime = 0;
            VoiceOverDataType previousType = null;
            long previousTimestamp = 0L;
            // sum the time between a Wi-Fi event and the event that follows it
            for (VoiceCallEventWrapper event : this.voiceOverDataCollector.getEvents()) {
                // Each VOWIFI event adds the gap to the next event of any type. VOWIFI at 1000,
                // VOLTE at 4000, VOWIFI at 6000 and VOWIFI at 9000 give 3000 + 3000 = 6000; a
                // final VOWIFI event with no follower adds nothing, and one with timestamp 0 is
                // skipped.
                if (previousType != null && previousType == voiceOverDataType && previousTimestamp != 0L) {
                    // The running total is cast to int at every step, so it is held within int
                    // range.
                    wifiTime = (int) (event.getTimestamp() - previousTimestamp + wifiTime);
                }
                previousType = event.getVoiceOverDataType();
                previousTimestamp = event.getTimestamp();
            }
            networkInfos.setWifiTimeValue((long) wifiTime);
        }
    }

    void setIndex(int newIndex) {
        this.index = newIndex;
    }

    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    @Override
    public boolean equals(Object object) {
        // Given a String, the session compares it with its stored phone number, and a null number
        // matches no string; any other object falls back to Object identity.
        if (object instanceof String) {
            String number = (String) object;
            return this.phoneNumber != null && this.phoneNumber.equals(number);
        } else {
            return super.equals(object);
        }
    }

    void recordCallState(long timestamp, VoiceCallState state) {
        // Adds a collector event for an explicit call state with no event data; the technology
        // comes from a fresh radio fill by the provider rather than from a snapshot.
        EQWiFiKpiPart wifiPart = new EQWiFiKpiPart();
        EQRadioKpiPart radioKpi = this.kpiProvider.fillKpi(new EQRadioKpiPart());
        this.voiceOverDataCollector.addEvent(
                timestamp,
                null,
                this.kpiProvider.fillKpi(wifiPart),
                this.voiceOverDataCollector.getVoiceOverDataType(state, radioKpi.getTechnology()));
    }

    public void setDirection(EQDirection newDirection) {
        LogUtil.info("V3D-EQ-VOICE-SLM", "set Direction Status: " + newDirection + " current:" + this.direction);
        // OUTGOING always replaces the current value, while other values replace only UNKNOWN:
        // INCOMING then OUTGOING ends OUTGOING, and OUTGOING then INCOMING stays OUTGOING.
        if (newDirection == EQDirection.OUTGOING) {
            this.direction = newDirection;
        } else if (this.direction == EQDirection.UNKNOWN) {
            this.direction = newDirection;
        }

        LogUtil.info("V3D-EQ-VOICE-SLM", StringBuilderUtils.startBuilder("current Direction Status: ").append(this.direction).toString());
    }

    public void setPhoneNumber(String phoneNumber) {
        // The first non-null number wins, so "123" then "456" leaves "123".
        if (phoneNumber != null && this.phoneNumber == null) {
            this.phoneNumber = phoneNumber;
        }
    }

    void stopCall(ArrayList<?> errorCodes, ArrayList<String> errorReasons) {
        // One timestamp serves both fills. For an outgoing call with idle and offhook both 0, both
        // become that time; an incoming call gets only its idle time filled.
        long timestamp = System.currentTimeMillis();
        LogUtil.info("V3D-EQ-VOICE-SLM", "stopCall(" + errorCodes + ")");
        this.collectErrorCodes(errorCodes);
        this.collectErrorCodes(errorReasons);

        // fill in the missing timestamps with the stop time
        if (direction == EQDirection.OUTGOING) {
            if (idleTime == 0L) {
                LogUtil.warning("V3D-EQ-VOICE-SLM", "No idle time for this outgoing call");
                idleTime = timestamp;
            }

            // When an idle time was already set earlier than now, the timestamp is later than
            // idleTime and offhookTime stays 0.
            if (timestamp <= idleTime && offhookTime == 0L) {
                LogUtil.warning("V3D-EQ-VOICE-SLM", "No offhook time for this outgoing call");
                offhookTime = timestamp;
            }
        } else if (idleTime == 0L) {
            LogUtil.warning("V3D-EQ-VOICE-SLM", "No idle time for this incoming call");
            idleTime = timestamp;
        }
    }

    public boolean handleAnonymousCall(ArrayList<Integer> errorCodes, ArrayList<String> errorReasons, AnonymousFilterSet anonymousFilterSet) {

        // This flag is only logged; the return value does not depend on it.
        boolean livePhoneNumber = anonymousFilterSet.isAllowed(EQAnonymousFilter.PHONE_NUMBER);
        LogUtil.verbose("V3D-EQ-VOICE-SLM", StringBuilderUtils.startBuilder("My number is anonymous: ").append(this.phoneNumber)
                .append(" (").append(livePhoneNumber).append(")").toString());
        // The pattern needs a prefix of *, #, *#, ** or ##, at least one digit, any text, and a
        // final * or #, so "*#06#" matches and returns false while plain digits do not. A null or
        // empty number skips the match and returns true.
        if (!TextUtils.isEmpty(this.phoneNumber) && this.phoneNumber.matches("^((\\*|#|\\*#|\\*\\*|##)(\\d{1,})((.*?))(\\*|#))$")) {
            // the number is a USSD/service code, not a phone number
            LogUtil.verbose("V3D-EQ-VOICE-SLM",
                    StringBuilderUtils.startBuilder("My number is ")
                            .append(this.phoneNumber)
                            .append(" and he isn't anonymous, phone number is a USSD code")
                            .toString());
            return false;
        } else {
            LogUtil.verbose("V3D-EQ-VOICE-SLM", "good but maybe is USSD if is anonymous");
            // The special status is stored, so finalizeSession reuses it instead of resolving it
            // again. The end id computed here is thrown away.
            specialStatus = getSpecialCallStatus(errorCodes, errorReasons);
            getEndId(errorCodes, errorReasons, this.connectedDuration(), specialStatus);
            return true;
        }
    }

    /**
     * Receive an event from the provider.
     */
    @Override
    public void onKpiEvent(EQKpiEvents EQKpiEvent, long eventTimestamp, boolean success, EQKpiEventInterface data, EQSnapshotKpi
            lastEQSnapshotKpi) {
        // Every received event becomes a collector event carrying its data and a fresh Wi-Fi fill.
        // The state is IDLE only when the telephony service reports an idle call state and is null
        // otherwise. The technology is read from lastEQSnapshotKpi's radio info without a null
        // check, so the snapshot and its radio info must be present.
        EQWiFiKpiPart wifiKpi = this.kpiProvider.fillKpi(new EQWiFiKpiPart());
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        VoiceCallState state = null;
        if (telephonyManager != null && telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            state = VoiceCallState.IDLE;
        }

        this.voiceOverDataCollector.addEvent(
                eventTimestamp,
                data,
                wifiKpi,
                this.voiceOverDataCollector
                        .getVoiceOverDataType(state, lastEQSnapshotKpi.getRadioInfo().getTechnology()));
    }

    public void setAlertingTime(long newAlertingTime) {
        this.alertingTime = newAlertingTime;
    }

    void setSwitched(boolean newSwitched) {
        this.switched = newSwitched;
    }

    EQVoiceKpi finalizeSession() {
        LogUtil.info("V3D-EQ-VOICE-SLM", "finalizeSession()");
        // The number for this field is set before the anonymity filters below and does not depend
        // on them.
        this.voiceKpi.getVoiceKpiPart().setPhoneNumberForSSM(this.phoneNumber);
        // The call log is consulted only while the KPI direction is still UNKNOWN. The window
        // opens 120000 ms (two minutes) before the scenario id, which is compared as a millisecond
        // date, and rows are read newest first.
        if (this.voiceKpi.getVoiceKpiPart().getDirection() == EQDirection.UNKNOWN.getKey()) {
            long timeStart = this.voiceKpi.getScenarioId();
            String phoneNumber = this.phoneNumber;
            LogUtil.info("V3D-EQ-VOICE-SLM", "searchCallDurationFromDatabase(" + phoneNumber + ", " + timeStart + ")");
            Uri uri = Uri.parse("content://call_log/calls");

            String searchString = StringBuilderUtils.startBuilder("date >= ").append(timeStart - 120000L).toString();
            Cursor managedCursor = null;

            EQDirection newDirection = EQDirection.UNKNOWN;
            try {
                managedCursor = this.context.getContentResolver().query(uri, null, searchString, null, android.provider.CallLog.Calls.DATE + " DESC");
                if (managedCursor != null) {
                    if (managedCursor.moveToFirst()) {
                        do {
                            // retrieve info
                            int callState = managedCursor.getInt(managedCursor.getColumnIndex(CallLog.Calls.TYPE));
                            String phoneNumDB = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.NUMBER));
                            String callDate = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.DATE));

                            if (callDate != null) {
                                LogUtil.debug("V3D-EQ-VOICE-SLM", "Date from DB : " + callDate);
                            }

                            // The first row whose number matches by PhoneNumberUtils.compare
                            // decides: incoming type gives INCOMING, outgoing type gives OUTGOING,
                            // any other type UNKNOWN.
                            if (phoneNumber != null && phoneNumDB != null && PhoneNumberUtils.compare(phoneNumber, phoneNumDB)) {
                                LogUtil.verbose("V3D-EQ-VOICE-SLM", "Phone numbers seems to be the same, set the duration info");
                                switch (callState) {
                                    case CallLog.Calls.INCOMING_TYPE:
                                        newDirection = EQDirection.INCOMING;
                                        break;
                                    case CallLog.Calls.OUTGOING_TYPE:
                                        newDirection = EQDirection.OUTGOING;
                                        break;
                                    default:
                                        newDirection = EQDirection.UNKNOWN;
                                        break;
                                }
                                // The break leaves the do-while loop on the first match, so older
                                // rows are never read.
                                break;
                            } else {
                                LogUtil.verbose("V3D-EQ-VOICE-SLM", "Phone numbers are different ones, don't keep duration value");
                            }
                        } while (managedCursor.moveToNext());
                    } else {
                        LogUtil.warning("V3D-EQ-VOICE-SLM", "Cursor empty");
                    }
                }
            } catch (Exception ex) {
                LogUtil.info("V3D-EQ-VOICE-SLM", "Failed to get call in DB : " + ex);
            } finally {
                if (managedCursor != null) {
                    try {
                        managedCursor.close();
                    } catch (Exception ignore) {
                        // don't care if we can't close a cursor
                    }
                }
            }
            // Reached only on the UNKNOWN path, this replaces the field even if setDirection set
            // OUTGOING earlier, and stores UNKNOWN when no row matched or the query threw.
            this.direction = newDirection;
            this.voiceKpi.getVoiceKpiPart().setDirection(this.direction.getKey());
        }

        // The size is recorded only when SHORT_CODE is not allowed and the number only when
        // PHONE_NUMBER is not allowed; a null number gives a null size.
        if (!this.anonymousFilter.isAllowed(EQAnonymousFilter.SHORT_CODE)) {
            this.voiceKpi.getVoiceKpiPart().setPhoneNumberSize(this.phoneNumber != null ? this.phoneNumber.length() : null);
        }

        if (!this.anonymousFilter.isAllowed(EQAnonymousFilter.PHONE_NUMBER)) {
            this.voiceKpi.getVoiceKpiPart().setPhoneNumber(this.phoneNumber);
        }

        // The multi-RAB status is replaced only when data was not detected and MultiRabUtils
        // reports data off; an exception is logged and leaves the status unchanged.
        if (voiceKpi.getVoiceKpiPart().getMultiRab() != EQMultiRabStatus.DATA_DETECTED) {
            try {
                if (!MultiRabUtils.isDataEnabled(this.context.getApplicationContext())) {
                    this.voiceKpi.getVoiceKpiPart().setMultiRab(EQMultiRabStatus.DATA_DISABLED_BY_USER);
                }
            } catch (Exception ignore) {
                LogUtil.error("V3D-EQ-VOICE-SLM", ignore, "");
            }

        }

        // A second call-log pass runs only when no connected time was recorded. It filters by
        // CallLog types: 1 or 3 (incoming or missed) for INCOMING, 2 for OUTGOING, and no type
        // filter for UNKNOWN.
        if (this.connectedTime <= 0L) {
            String number = this.phoneNumber;
            long timeStart = this.voiceKpi.getScenarioId();
            EQDirection direction = this.direction;
            LogUtil.info("V3D-EQ-VOICE-SLM", "searchCallDurationFromDatabase(" + number + ", " + timeStart + "," + direction + ")");
            Uri callUri = Uri.parse("content://call_log/calls");
            String callColumns[] = new String[]{"number", "date", "duration"};
            String callSearch = StringBuilderUtils.startBuilder("date >= ").append(timeStart - 120000L).toString();
            if (direction == EQDirection.INCOMING) {
                callSearch = StringBuilderUtils.concatStrings(callSearch, " and (type = 1 or type = 3)");
            } else if (direction == EQDirection.OUTGOING) {
                callSearch = StringBuilderUtils.concatStrings(callSearch, " and type = 2");
            }

            Cursor managedCursor = null;
            int callDuration = -1;
            try {
                managedCursor = this.context.getContentResolver().query(callUri, callColumns, callSearch, null, android.provider.CallLog.Calls.DATE + " DESC");

                if (managedCursor != null && managedCursor.moveToFirst()) {
                    do {

                        String duration = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.DURATION));
                        String phoneNumDB = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.NUMBER));
                        String callDateDB = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.DATE));

                        if (callDateDB != null) {
                            LogUtil.debug("V3D-EQ-VOICE-SLM", "Date from DB : " + callDateDB);
                        }

                        if (duration != null) {
                            LogUtil.debug("V3D-EQ-VOICE-SLM", "Duration from DB : " + duration);
                            LogUtil.info("V3D-EQ-VOICE-SLM", "Number Searched : " + number + " ; Number from Db : " + phoneNumDB);

                            if (number != null && phoneNumDB != null && PhoneNumberUtils.compare(number, phoneNumDB)) {
                                LogUtil.verbose("V3D-EQ-VOICE-SLM",
                                        "Phone numbers seems to be the same, set the duration info");
                                // The duration column is in seconds, so "30" becomes 30000 ms;
                                // non-numeric text throws NumberFormatException, which is caught
                                // below and leaves callDuration at -1.
                                callDuration = 1000 * Integer.parseInt(duration);
                                break;
                            } else {
                                LogUtil.verbose("V3D-EQ-VOICE-SLM",
                                        "Phone numbers are different ones, don't keep duration value");
                            }
                        } else {
                            LogUtil.warning("V3D-EQ-VOICE-SLM", "Duration field was null");
                        }
                    } while (managedCursor.moveToNext());
                } else {
                    LogUtil.warning("V3D-EQ-VOICE-SLM", "Cursor empty");
                }
            } catch (Exception e) {
                LogUtil.info("V3D-EQ-VOICE-SLM", "Failed to get call in DB : " + e);
            } finally {
                if (managedCursor != null) {
                    try {
                        managedCursor.close();
                    } catch (Exception ignore) {
                        // don't care if we can't close a cursor
                    }
                }
            }

            // A zero duration still passes this test (0 > -1). For an outgoing call, idle 100000
            // and duration 30000 give connected 70000, and a zero duration gives connected equal
            // to idle; other directions take offhookTime as the connect moment.
            if (callDuration > -1) {
                if (this.direction == EQDirection.OUTGOING) {
                    this.connectedTime = this.idleTime - callDuration;
                } else {
                    this.connectedTime = this.offhookTime;
                }
            }

        }

        // With start 1000, dial 1500, alerting 4000, connected 9000 and idle 69000, an outgoing
        // call gets dialing 500, setup 3000, connected 8000 and session 68000, then establishing
        // 2500, remote alert 7500 and network released 67500.
        if (this.direction == EQDirection.OUTGOING) {
            if (this.startTime > 0L) {
                if (this.dialTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setDialingTime(this.dialTime - this.startTime);
                }

                if (this.alertingTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setOutSetupTime(this.alertingTime - this.startTime);
                }

                if (this.connectedTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setOutConnectedTime(this.connectedTime - this.startTime);
                }

                if (this.idleTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setOutSessionTime(this.idleTime - this.startTime);
                }
            }

            if (this.dialTime > 0L) {
                if (this.alertingTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setEstablishingTime(this.alertingTime - this.dialTime);
                }

                if (this.connectedTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setOutRemoteAlertTime(this.connectedTime - this.dialTime);
                }

                if (this.idleTime > 0L) {
                    this.voiceKpi.getVoiceKpiPart().setOutNetworkReleasedTime(this.idleTime - this.dialTime);
                }
            }
        }

        if (this.alertingTime > 0L) {
            // Ringing is set only when it is positive, so in the example above it is 5000; the
            // idle-minus-alerting span, 65000 there, goes to the outgoing or the incoming field by
            // direction.
            if (this.connectedTime > 0L && this.connectedTime - this.alertingTime > 0L) {
                this.voiceKpi.getVoiceKpiPart().setRingingTime(this.connectedTime - this.alertingTime);
            }

            if (this.idleTime > 0L) {
                if (this.direction == EQDirection.OUTGOING) {
                    this.voiceKpi.getVoiceKpiPart().setOutRemoteReleasedActivityTime(this.idleTime - this.alertingTime);
                } else {
                    this.voiceKpi.getVoiceKpiPart().setInSessionTime(this.idleTime - this.alertingTime);
                }
            }
        }

        if (this.connectedTime > 0L) {
            // This aggregate equals connectedDuration() whenever a connected time exists.
            this.voiceKpi.getVoiceKpiPart().setConnectedTimeAgg(this.idleTime - this.connectedTime);
        }

        if (this.specialStatus == null) {
            this.specialStatus = this.getSpecialCallStatus(this.errorCodes, this.errorReasons);
        }

        // The cached special status is reused here, so a status found by handleAnonymousCall is
        // not looked up again.
        this.voiceKpi.getVoiceKpiPart().setEndId(this.getEndId(this.errorCodes, this.errorReasons, this.connectedDuration(), this.specialStatus));
        // if the idle time or the connected time is not set then the call was not connected --> failure
        if (this.voiceKpi.getVoiceKpiPart().getEndId() != 2 && this.voiceKpi.getVoiceKpiPart().getEndId() != 3) {
            // The && pairs bind before the ||. An UNKNOWN direction always counts as answered;
            // otherwise an unconnected call has 1, 4 or MAX_VALUE replaced by 5. An incoming call
            // with no errors that never connected gets MAX_VALUE from getEndId, then 5 here.
            boolean considerAsAnswered = !(this.direction == EQDirection.INCOMING &&
                    this.connectedDuration() == 0
                    || (this.direction == EQDirection.OUTGOING && this.voiceKpi.getVoiceKpiPart().getConnectedTimeAgg() == 0));

            if (!considerAsAnswered) {
                LogUtil.info("V3D-EQ-VOICE-SLM", "Considered not answered");
                this.voiceKpi.getVoiceKpiPart().setEndId(5);
            } else {
                LogUtil.info("V3D-EQ-VOICE-SLM", StringBuilderUtils
                        .startBuilder("Considered as answered , status is : ")
                        .append(this.voiceKpi.getVoiceKpiPart().getEndId()).toString());
            }
        }

        Long csFallBackTime = null;
        // CS fallback is measured only when no VoLTE event was seen and the call started on 4G:
        // the first later non-4G radio event gives the delay, so a start at 10000 and 3G at 12500
        // give 2500, and the value stays null when none is found.
        boolean hasVoLTE = this.volteEventDetector.hasVolteEvent(this.voiceOverDataCollector.getEvents());
        if (!hasVoLTE && voiceKpi.getRadioInfoStart().getTechnology().getGeneration() == EQNetworkGeneration.NORM_4G) {
            // Call in 4G without VoLTE, check if we have switch to 3G for CS Fall Back
            synchronized (radioEventKpiPart) {
                for (EQRadioKpiPart radio : radioEventKpiPart.getRadioEventList()) {
                    if (radio.getTechnology().getGeneration() != EQNetworkGeneration.NORM_4G && radio.getTimestamp() > voiceKpi.getRadioInfoStart().getTimestamp()) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Call switch to 2G/3G (" + radio.getTimestamp() + ") - " + voiceKpi.getRadioInfoStart().getTimestamp());
                        csFallBackTime = radio.getTimestamp() - voiceKpi.getRadioInfoStart().getTimestamp();
                        break;
                    }
                }
                if (csFallBackTime == null) {
                    LogUtil.debug("V3D-EQ-VOICE-SLM", "Call doesn't switch to 3G/2G");
                }
            }
        } else {
            LogUtil.debug("V3D-EQ-VOICE-SLM", "Call started in 4G or VoLTE call (false)");
        }


        // The call type uses the offhook-to-idle span; the check below calls the calculator again
        // with the connected-to-idle span and skips fast return when the resolver reports VoLTE
        // capability and that second call returns 3.
        final int callTypeCode = this.callCodeCalculator.getCallTypeCode(this.offhookTime, this.idleTime, this.direction, voiceOverDataCollector.getEvents());
        Long fastReturnTime = null;

        boolean isVoLteTments = voiceOverDataResolver.isVoLteCapable() && this.callCodeCalculator.getCallTypeCode(this.connectedTime, this.idleTime, direction, voiceOverDataCollector.getEvents()) == 3;

        if (isVoLteTments) {
            LogUtil.debug("V3D-EQ-VOICE-SLM", "VoLTE Call, no Fast Return time");
        } else {
            synchronized (radioEventKpiPart) {
                for (EQRadioKpiPart radio : radioEventKpiPart.getRadioEventList()) {
                    // Fast return is the delay to the first 4G radio event at or after idle: idle
                    // 70000, 3G at 71000 and 4G at 72500 give 2500, and events before idle are
                    // skipped.
                    if (radio.getTimestamp() < this.idleTime) {
                        continue;
                    }
                    if (radio.getTechnology().getGeneration() == EQNetworkGeneration.NORM_4G) {
                        LogUtil.debug("V3D-EQ-VOICE-SLM", "Call switch 4G at " + radio.getTimestamp() + " fast return detected (" + this.idleTime + ")");
                        fastReturnTime = radio.getTimestamp() - idleTime;
                        break;
                    }
                }
                if (fastReturnTime == null) {
                    LogUtil.debug("V3D-EQ-VOICE-SLM", "No 4G found for fast return KPI");
                }
            }
        }

        LogUtil.verbose("V3D-EQ-VOICE-SLM", "csFallBackTime = " + csFallBackTime);
        LogUtil.verbose("V3D-EQ-VOICE-SLM", "callType = " + callTypeCode);
        LogUtil.verbose("V3D-EQ-VOICE-SLM", "fastReturnTime = " + fastReturnTime);
        this.voiceKpi.getVoiceKpiPart().setCSFallbackTime(csFallBackTime);
        this.voiceKpi.getVoiceKpiPart().setCallType(callTypeCode);
        this.voiceKpi.getVoiceKpiPart().setFastReturnType(fastReturnTime);
        // Codes [16, 41] with reasons ["busy"] give "error_codes=16,41,busy".
        terminationCodes.append("error_codes=").append(this.buildErrorCodesString(errorCodes, errorReasons));
        this.voiceKpi.getVoiceKpiPart().setTerminaisonCode(String.valueOf(terminationCodes));
        return this.voiceKpi;
    }

    void setStartTime(long newStartTime) {
        this.startTime = newStartTime;
    }

    public long getConnectedTime() {
        return this.connectedTime;
    }

    void setDialTime(long newDialTime) {
        this.dialTime = newDialTime;
    }

    public long getAlertingTime() {
        return this.alertingTime;
    }

    public void setIdleTime(long newIdleTime) {
        this.idleTime = newIdleTime;
    }

    long getStartTime() {
        return this.startTime;
    }

    void setOffhookTime(long offhookTime) {
        // Only the first non-zero offhook time sticks; passing 0 leaves the field open for a later
        // setter call or for stopCall's fill.
        if (this.offhookTime == 0L) {
            this.offhookTime = offhookTime;
        }
    }

    long getDialTime() {
        return this.dialTime;
    }

    public long getIdleTime() {
        return this.idleTime;
    }

    int getIndex() {
        return this.index;
    }

    @Override
    public String getIdentifier() {
        // Every session returns the same fixed identifier.
        return "VOICE_RADIO";
    }
}
