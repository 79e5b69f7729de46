/*
 * Classifies a finished voice call KPI as 1 when no problem is found, 2 for a call failed after
 * dial, or 3 for a cutting or crappy call, based on the rule type and its string parameters.
 * evaluate switches on ruleType. Several branches hand the final choice to
 * CallDurationChecker.classifyCallDuration when the SLM flag is set, and pass along the separate
 * voiceCallRuleByID, whose CAF_MAX_QUALIFY_TIME bounds the session time. The VoWiFi branches first
 * merge the VoLTE and CSFB event lists into timestamp order through mergeEntries. Rule type 5 is
 * judged separately by evaluateOutgoing from callback code lists.
 */
package com.v3d.equalcore.internal.voicecheck;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.impl.voice.VoiceNetworkState;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataType;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.VoLteUserPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

public class VoiceCallRule {

    /**
     * Selects the branch of evaluate. Types without a case there, 5 among them, fall to the
     * default and return 1.
     */
    private final int ruleType;
    /**
     * String values read through getParam and getIntParam, and compared as a whole by matchesRule.
     */
    private final HashMap<String,String> params;
    private final CallDurationChecker callDurationChecker;

    /**
     * The parameter map and the checker are stored as passed, without copying.
     */
    public VoiceCallRule(int ruleType, HashMap<String,String> params, CallDurationChecker callDurationChecker) {
        this.ruleType = ruleType;
        this.params = params;
        this.callDurationChecker = callDurationChecker;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public boolean matchesRule(VoiceCallRule voiceCallRule) {
        // Two rules match when their types are equal and their parameter maps hold the same keys
        // with equal string values, whatever the insertion order.
        return ruleType == voiceCallRule.ruleType && params.equals(voiceCallRule.params);
    }

    public Integer getIntParam(String key) {
        try {
            // A missing key gives null here, and Integer.valueOf then throws
            // NumberFormatException, so both absent and non-numeric values return null. For
            // example, "30" gives 30 and "3s" gives null.
            return Integer.valueOf(params.get(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getRuleType() {
        return ruleType;
    }

    /**
     * @param voiceKpi The voice KPI
     * @param callBackSlmCodes1 codes list for callback rule
     * @param callBackSlmCodes2 codes list for callback rule (End)
     * @return 2 if an outgoing call has no callback code on both phases, otherwise 1
     */
    public int evaluateOutgoing(EQVoiceKpi voiceKpi, ArrayList<Integer> callBackSlmCodes1, ArrayList<Integer> callBackSlmCodes2) {
        // Any other rule type, or a call that is not outgoing, returns 1 without looking at the
        // code lists.
        if (ruleType == 5 && voiceKpi.getCallDirection() == EQDirection.OUTGOING.getKey()) {
            // Without callback code on both phases
            boolean hasCallbackCodeStart = callBackSlmCodes1.contains(3) || callBackSlmCodes1.contains(2) || callBackSlmCodes1.contains(1);
            boolean hasCallbackCodeEnd = callBackSlmCodes2.contains(2) || callBackSlmCodes2.contains(1);

            if (!hasCallbackCodeStart && !hasCallbackCodeEnd) {
                return 2;
            }
        }
        return 1;

    }

    /**
     * @param voiceKpi The voice KPI
     * @param voiceCallRuleByID can null
     * @param cafLevelList list of CALL_FAILED_AFTER_DIAl code for CAF
     * @param isCuttingOrCrappySLMCode SLM rule applied
     * @param volteMsgList list of VoLTE messages
     * @param csFallbackMsgList list of CSFB messages
     * @return 2 if Call Failed After Dial, 3 if Cutting or cappy, or 1 if not
     */
    public int evaluate(VoiceCallRule voiceCallRuleByID, EQVoiceKpi voiceKpi, VoiceNetworkState voiceNetworkState, ArrayList<Integer> cafLevelList, boolean isCuttingOrCrappySLMCode,
                        ArrayList<VoiceCallEventWrapper> volteMsgList, ArrayList<VoiceCallEventWrapper> csFallbackMsgList) {

        switch (ruleType) {
            case 1: // CAF on outgoing calls started in coverage, and on radio coverage at call end
            {
            	// Stays null when no by-ID rule is given or its parameter is absent or not
            	// numeric. The time limit is then skipped, so any session time qualifies.
            	Integer CAF_MAX_QUALIFY_TIME = null;
            	if(voiceCallRuleByID!=null){
            		CAF_MAX_QUALIFY_TIME = voiceCallRuleByID.getIntParam("CAF_MAX_QUALIFY_TIME");
            	}

                // Outgoing call started in coverage, never connected and within CAF_MAX_QUALIFY_TIME
                int statusCaF1;
                // The bound is inclusive: with a limit of 30, a session time of 30 gives 2 and 31
                // gives 1.
                if (voiceKpi.getVoiceKpiPart().getDirection() == EQDirection.OUTGOING.getKey()
                        && !voiceKpi.getRadioInfoStart().isUnderCoverage()
                        && voiceKpi.getVoiceKpiPart().getConnectedTimeAgg() == 0
                        && (CAF_MAX_QUALIFY_TIME == null || voiceKpi.getSessionTime() <= CAF_MAX_QUALIFY_TIME)) {
                    statusCaF1 = 2;
                } else {
                    statusCaF1 = 1;
                }

                // Ended under coverage without a covered radio after hangup: no failure
                int statusCaF2;
                // The end status is 1 when the end radio is under coverage and the first radio
                // after hangup is absent or also under coverage. Otherwise the SLM flag chooses
                // between a plain 3 and the duration check.
                if (voiceKpi.getRadioInfoEnd().isUnderCoverage() && (voiceKpi.getVoiceKpiPart() == null
                        || voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup() == null
                        || voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup().isUnderCoverage())) {
                    statusCaF2 = 1;
                } else if (!isCuttingOrCrappySLMCode) {
                    statusCaF2 = 3;
                } else {
                    statusCaF2 = callDurationChecker.classifyCallDuration(voiceKpi, voiceCallRuleByID);
                }

                LogUtil.verbose("V3D-EQ-VOICE-SLM", "Start Netstate status = " + statusCaF1 + ", End coverage status = " + statusCaF2);

                // A failure found in the start phase wins over whatever the end phase found.
                if (statusCaF1 == 2) {
                    // Call failed
                    return 2;
                }

                else
                    return statusCaF2;
            }

            case 2: // CAF on 3G end, or on 4G end when VoLTE is unavailable
            {
                // Without a network state, this rule never reports a problem.
                if (voiceNetworkState != null) {
                    // A 3G end always qualifies. A 4G end qualifies only when VoLTE is unavailable
                    // on both the phone and the network.
                    if ((voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.NORM_3G)
                            || (voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.NORM_4G
                            && (voiceNetworkState.isVoLteUnavailableOnPhone()
                            && voiceNetworkState.isVoLteUnavailableOnNetwork()))) {
                                // With the SLM flag off, the call is reported as 3 directly. With
                                // it on, classifyCallDuration returns 2 for an outgoing call that
                                // never connected and stayed within the by-ID rule's
                                // CAF_MAX_QUALIFY_TIME, and 3 otherwise. Cases 1, 3 and 4 follow
                                // the same pattern.
                                if (!isCuttingOrCrappySLMCode) {
                                    return 3;
                                }
                                return callDurationChecker.classifyCallDuration(voiceKpi, voiceCallRuleByID);
                            }
                }

                return 1;
            }

            case 3: // SLM on signal level at call end
            {
                // The thresholds come from this rule's own parameters, not from voiceCallRuleByID,
                // and each is compared inclusively.
                int valueRssi = voiceKpi.getRadioInfoEnd().getRssiDbm();
                Integer value2GRSSILevel = getIntParam("2G_RSSI_LEVEL");
                Integer value3GRSSILevel = getIntParam("3G_RSSI_LEVEL");
                Integer value4GRSSILevel = getIntParam("4G_RSSI_LEVEL");

                boolean is2GRHeadEnd = voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.NORM_2G;
                boolean is3GRHeadEnd = voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.NORM_3G;
                boolean is4GRHeadEnd = voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.NORM_4G;

                // True for a 2G end when the end RSSI or the first reading after hangup is at or
                // below the 2G threshold. With a threshold of -100, an end RSSI of -105 qualifies.
                boolean isLess2GRssiThenThreshold = is2GRHeadEnd && (valueRssi <= value2GRSSILevel || voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup() != null && voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup().getRssiDbm() <= value2GRSSILevel);
                // A further threshold is only checked when the previous ones did not match
                boolean isLess3GRssiThenThreshold = !isLess2GRssiThenThreshold && (is3GRHeadEnd && valueRssi <= value3GRSSILevel || voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup() != null && voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup().getRssiDbm() <= value3GRSSILevel);
                // Because && binds tighter than ||, the after-hangup reading is tested against the
                // 3G and 4G thresholds whatever the end generation. The 4G test reads signals
                // through extractSignal instead of getRssiDbm.
                boolean isLess4GRssiThenThreshold = !isLess2GRssiThenThreshold && !isLess3GRssiThenThreshold && (is4GRHeadEnd && extractSignal(voiceKpi.getRadioInfoEnd()) <= value4GRSSILevel || voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup() != null && extractSignal(voiceKpi.getVoiceKpiPart().getFirstRadioAfterHangup()) <= value4GRSSILevel);

                // If none is less then defined SLM LEVEL for concerned radio -> No SLM
                if (!isLess2GRssiThenThreshold && !isLess3GRssiThenThreshold && !isLess4GRssiThenThreshold) {
                    return 1;
                }

                if (!isCuttingOrCrappySLMCode) {
                    return 3;
                }

                return callDurationChecker.classifyCallDuration(voiceKpi, voiceCallRuleByID);
            }

            case 6: // Not connected 4G call with a short outgoing connected time
            {
                // Needs no aggregated connected time, a 4G end, and an outgoing connected time
                // strictly between 0 and CALL_DURATION_MAX. With a maximum of 5, a time of 3 gives
                // 2, while 5 or 0 gives 1.
                if (voiceKpi != null && voiceKpi.getVoiceKpiPart().getConnectedTimeAgg() <= 0
                        && voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.NORM_4G
                        && voiceKpi.getVoiceKpiPart().getOutConnectedTime() > 0
                        && voiceKpi.getVoiceKpiPart().getOutConnectedTime() < getIntParam("CALL_DURATION_MAX")) {
                    // Call failed after dial
                    return 2;
                }

                return 1;
            }

            case 4: // SLM Without SLM Code
            {
                if (voiceKpi != null && cafLevelList != null && cafLevelList.size() > 0) {
                    // Only the first entry is checked. Only a first entry equal to
                    // Integer.MAX_VALUE leads to a 3 or a duration-based result, and an empty or
                    // null list returns 1.
                    if (cafLevelList.get(0) == Integer.MAX_VALUE) {
                        if (!isCuttingOrCrappySLMCode) {
                            return 3;
                        }
                        return callDurationChecker.classifyCallDuration(voiceKpi, voiceCallRuleByID);
                    }
                }

                return 1;
            }

            case 8: // SLM On Handover failed on End phase
            {
                // Ended under coverage with an unknown end technology but a known start one: force 2G on the end
                if (voiceKpi.getRadioInfoEnd().isUnderCoverage() &&
                        voiceKpi.getTechnologyEnd().getTechnologyBearer().getGeneration() == EQNetworkGeneration.UNKNOWN &&
                        voiceKpi.getTechnologyStart().getTechnologyBearer().getGeneration() != EQNetworkGeneration.UNKNOWN) {
                    // Forcing technology handover
                    LogUtil.info("V3D-EQ-VOICE-SLM", "Force 2G network in radio end");
                    // Both the end technology and the end radio of the KPI passed in are set to
                    // GPRS, so later readers of this KPI see the change. The rule itself always
                    // returns 1.
                    voiceKpi.getTechnologyEnd().setTechnologyBearer(EQNetworkType.GPRS);
                    voiceKpi.getRadioInfoEnd().setTechnology(EQNetworkType.GPRS);
                }

                return 1;
            }

            case 9: // SLM VoWiFi to circuit call switch detection
            case 13: {
                boolean isSwitch = false;

                // Sort all this message by time
                ArrayList<VoiceCallEventWrapper> volteCallList = mergeEntries(volteMsgList, csFallbackMsgList);

                VoiceOverDataType previousVoiceOverDataType = null;
                // Looks for a VOWIFI event immediately followed in time order by a CIRCUIT_CALL
                // event. Any other type in between replaces the previous type, so VOWIFI, then
                // another type, then CIRCUIT_CALL is not a switch.
                for (VoiceCallEventWrapper voiceOverDataMsg : volteCallList) {
                    if (previousVoiceOverDataType != null &&
                            previousVoiceOverDataType.equals(VoiceOverDataType.VOWIFI) && voiceOverDataMsg.getVoiceOverDataType().equals(VoiceOverDataType.CIRCUIT_CALL)) {
                        isSwitch = true;
                        break;

                    } else {
                        previousVoiceOverDataType = voiceOverDataMsg.getVoiceOverDataType();
                    }
                }

                // Type 9 reports any switch as 3. Type 13 also needs some merged event whose VoLTE
                // user preference is DISABLED, and otherwise returns 1.
                if (isSwitch && ruleType == 9)
                    return 3;
                else if (isSwitch && ruleType == 13) {
                    boolean isVoLteDisabled = false;
                    for (VoiceCallEventWrapper voiceCallEvent : volteCallList) {
                        VoLteUserPreference voLteUserPreference = voiceCallEvent.getUserSettings().getPreference();

                        if (voLteUserPreference == VoLteUserPreference.DISABLED) {
                            isVoLteDisabled = true;
                            break;
                        }
                    }

                    if (isVoLteDisabled) {
                        return 3;
                    }
                }
                return 1;
            }

            case 10: { // SLM VoWiFi to circuit call switch with SSID change detection
                boolean isSwitch = false;

                // Sort all this message by time
                ArrayList<VoiceCallEventWrapper> voWifiCallList = mergeEntries(volteMsgList, csFallbackMsgList);

                VoiceOverDataType previousVoiceOverDataType = null;
                // Uses the same switch detection as types 9 and 13.
                for (VoiceCallEventWrapper voiceOverDataMsg : voWifiCallList) {
                    if (previousVoiceOverDataType != null &&
                            previousVoiceOverDataType.equals(VoiceOverDataType.VOWIFI) && voiceOverDataMsg.getVoiceOverDataType().equals(VoiceOverDataType.CIRCUIT_CALL)) {
                        isSwitch = true;
                        break;

                    } else {
                        previousVoiceOverDataType = voiceOverDataMsg.getVoiceOverDataType();
                    }
                }

                // Determine if there is a SSID change
                if (isSwitch) {

                    String beginSsid = null;
                    boolean isSsidChange = false;

                    // The first event carrying a Wi-Fi part sets the starting SSID. A later event
                    // with a non-null proto SSID and a different SSID marks a change. Events
                    // without a Wi-Fi part are skipped, and a switch without a change returns 1.
                    for (VoiceCallEventWrapper voiceOverDataMsg : voWifiCallList) {
                        EQWiFiKpiPart wifiKpiPartPhone = voiceOverDataMsg.getWifiKpiPart();

                        if (wifiKpiPartPhone != null) {
                            if (beginSsid == null) {
                                beginSsid = wifiKpiPartPhone.getSsid();

                            } else if (wifiKpiPartPhone.getProtoSsid() != null && !beginSsid.equals(wifiKpiPartPhone.getSsid())) {
                                isSsidChange = true;
                                break;
                            }
                        }
                    }

                    return isSsidChange ? 3 : 1;
                }

                return 1;
            }

            default:
                return 1;
        }
    }

    /**
     * Prefers the proto RSSI, then the proto served signal truncated toward zero, so -97.8 becomes
     * -97. With neither value it returns 0.
     */
    int extractSignal(EQRadioKpiPart radioKpi) {
        Integer protoRssiDbm = radioKpi.getProtoRssiDbm();
        Float protoServedSignal = radioKpi.getProtoServedSignal();

        if (protoRssiDbm != null) {
            return protoRssiDbm;
        } else if (protoServedSignal != null) {
            return protoServedSignal.intValue();
        }

        return 0;
    }

    private ArrayList<VoiceCallEventWrapper> mergeEntries(ArrayList<VoiceCallEventWrapper> volteMsgList, ArrayList<VoiceCallEventWrapper> csFallbackMsgList) {
        ArrayList<VoiceCallEventWrapper> sortedMessages = new ArrayList<>();

        // A null list counts as empty. The result is a new list, so the caller's lists keep their
        // own order.
        if (volteMsgList != null) {
            sortedMessages.addAll(volteMsgList);
        }
        if (csFallbackMsgList != null) {
            sortedMessages.addAll(csFallbackMsgList);
        }

        ArrayList<VoiceCallEventWrapper> sortedWithTimeList = new ArrayList<>(sortedMessages);

        // Collections.sort is stable, so events with equal timestamps keep the VoLTE entries ahead
        // of the CSFB entries.
        Collections.sort(sortedWithTimeList, new VoiceOverDataComparator());

        return sortedWithTimeList;
    }

}
