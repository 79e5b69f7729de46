package com.v3d.equalcore.internal.provider.impl.voice.utils;

import android.content.Context;
import android.text.TextUtils;

import k.e.b.a.log.LogUtil;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.voice.monitor.VoiceSlmProvider.CallEventHandler;
import com.v3d.equalcore.internal.utils.logcat.LogLineListener;
import com.v3d.equalcore.internal.utils.logcat.LogcatReader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to parse radio logs collected from {@link LogcatReader} for SLM collection.<br/>
 * Extracts the current calls, the failure cause codes and the failure reasons,
 * and sends them to the handler.
 */
public class VoiceCallLogParser {

    //log reader instance
    private LogcatReader logReader;

    //error codes for current parsing
    private ArrayList<Integer> errorCodes;

    //error messages for current parsing
    private ArrayList<String> failReasons;

    //receives the parsed results
    private CallEventHandler handler;

    /**
     * Time of the last fail cause line; it is only logged by the getters, not used to filter
     * codes.
     */
    private long errorTimestamp;

    /**
     * Constructor.
     * @param context
     * @param handler
     */
    public VoiceCallLogParser(Context context, CallEventHandler handler){
        // SET HANDLER
        this.handler = handler;

        // CREATE READER
        logReader = new LogcatReader(context, "radio", new String[] { "RILJ:*", "*:S" }, true);

        // ADD LISTENER FOR GET_CURRENT_CALLS
        logReader.addListener(".*D/RILJ .*< GET_CURRENT_CALLS.*", new LogLineListener() {
            @Override
            public void onLogLine(long lineTimestamp, String line) {
                parseCurrentCalls(lineTimestamp, line);
            }
        });

        // ADD LISTENER FOR LAST_CALL_FAIL_CAUSE
        logReader.addListener(".*D/RILJ .*< LAST_CALL_FAIL_CAUSE.*", new LogLineListener() {
            @Override
            public void onLogLine(long lineTimestamp, String line) {
                // Three formats reach this listener: LastCallFailCause objects, CommandException
                // messages, and the plain brace form handled by parseFailCause.
                if(line.contains("com.android.internal.telephony.LastCallFailCause")){
                    parseCauseAndVendor(VoiceCallLogParser.this, lineTimestamp, line);
                }else if(line.contains("com.android.internal.telephony.CommandException")){
                    parseCommandException(VoiceCallLogParser.this, lineTimestamp, line);
                }
                else{
                    parseFailCause(lineTimestamp, line);
                }
            }
        });

        // ADD LISTENER FOR UNSOL_CALL_PROGRESS_INFO
        logReader.addListener(".*V/RILJ .*< UNSOL_CALL_PROGRESS_INFO.*", new LogLineListener() {
            @Override
            public void onLogLine(long lineTimestamp, String line) {
                // Transform the UNSOL_CALL_PROGRESS_INFO log in LAST_CALL_FAIL_CAUSE parsable log or DIALING log
                parseUnsolCallProgress(VoiceCallLogParser.this, lineTimestamp, line);
            }
        });
    }

    /**
     * This function extract failure message from a log line.
     * @param timestamp line timestamp
     * @param line line to parse
     */
    private void parseFailCause(long timestamp, String line){
        LogUtil.info("V3D-EQ-VOICE-SLM", "Found LAST_CALL_FAIL_CAUSE (" + line + ")");

        //declare pattern to retrieve information
        Pattern p;
        //pattern for getting data on a log line
        p = Pattern.compile("\\{(.*?)\\}", Pattern.CASE_INSENSITIVE |  Pattern.DOTALL);
        //declare matcher
        Matcher m;

        //message
        String errorInfo;

        //codes found on this line
        ArrayList<Integer> codes = new ArrayList<>();

        //create matcher
        m = p.matcher(line);
        //find the cause code on the line
        if (m.find()) {
            //get the code from the line
            errorInfo = m.group(1);

            //if code is filled, continue
            if ((errorInfo != null) && (!TextUtils.isEmpty(errorInfo))) {
                //multiple codes in the line
                if (errorInfo.indexOf(",") != -1) {

                    LogUtil.warning("V3D-EQ-VOICE-SLM", "More than one code has returned from the radio (" + errorInfo + ")");
                    //Split and trim
                    String[] errorSplit = errorInfo.split(",");

                    //add each integer to the code list
                    for(String code : errorSplit){
                        try {
                            codes.add(Integer.parseInt(code.trim()));
                        }catch (Exception ex){
                            LogUtil.warning("V3D-EQ-VOICE-SLM", "The code returned isn't a number (" + code + ")");
                        }
                    }
                }
                else{
                    try {
                        codes.add(Integer.parseInt(errorInfo.trim()));
                    }catch (Exception ex){
                        // No -1 is added despite the message; the code list just stays without
                        // that entry.
                        LogUtil.warning("V3D-EQ-VOICE-SLM", "The code returned isn't a number (" + errorInfo + "), force to -1");
                    }
                }
            } else {
                LogUtil.error("V3D-EQ-VOICE-SLM", "Reason for the failure call found but is empty");
            }
        } else {
            LogUtil.error("V3D-EQ-VOICE-SLM", "No reason found for this call fail");
        }

        //save codes and timestamp of the found error message
        errorCodes = codes;
        this.errorTimestamp = timestamp;

        //send message with related codes
        handler.sendMessage(handler.obtainMessage(200, codes));
    }

    /**
     * This function parses lines with multiple informations about error and vendor
     * @param parser parser receiving the results
     * @param timestamp line timestamp
     * @param line line to parse
     */
    static void parseCauseAndVendor(VoiceCallLogParser parser, long timestamp, String line) {
        LogUtil.info("V3D-EQ-VOICE-SLM", "Found LAST_CALL_FAIL_CAUSE : " + line);

        // The captured group keeps surrounding spaces, which are stripped before parsing.
        Matcher error = Pattern.compile("causeCode:( .*? )").matcher(line);
        Matcher vendor = Pattern.compile("vendorCause:( .*? )\\[").matcher(line);


        int codeError;
        String vendorCause;
        ArrayList<String> vendorCauses = new ArrayList<>();
        ArrayList<Integer> errorCodes = new ArrayList<>();

        while(error.find()) {
            try {
                codeError = Integer.parseInt(error.group(1).replaceAll("\\s+", ""));
                errorCodes.add(codeError);
            } catch (Exception e){
                LogUtil.error("V3D-EQ-VOICE-SLM", "Can't parse codeError : " + e.getMessage());
            }
        }
        while (vendor.find()) {try {
                vendorCause = vendor.group(1).trim();
                // A vendor cause printed as the text "null" is skipped.
                if (!vendorCause.equals("null")){
                    vendorCauses.add(vendorCause);
                }
            } catch (Exception e){
                LogUtil.error("V3D-EQ-VOICE-SLM", "Can't parse vendorCause : " + e.getMessage());
            }
        }

        parser.failReasons = vendorCauses;
        parser.errorCodes = errorCodes;
        parser.errorTimestamp = timestamp;

        // Each half sends its own message, so a line with neither codes nor vendor causes sends
        // 300 twice.
        if (errorCodes.size() > 0) {
            parser.handler.sendMessage(parser.handler.obtainMessage(200, errorCodes));
        } else {
            parser.handler.sendEmptyMessage(300);
        }
        if (vendorCauses.size() > 0) {
            parser.handler.sendMessage(parser.handler.obtainMessage(500, vendorCauses));
        }else{
            parser.handler.sendEmptyMessage(300);
        }
    }

    /**
     * This function extract failure reason from a log line.
     * @param parser parser receiving the results
     * @param timestamp line timestamp
     * @param line line to parse
     */
    static void parseCommandException(VoiceCallLogParser parser, long timestamp, String line){

        LogUtil.info("V3D-EQ-VOICE-SLM", "Found LAST_CALL_FAIL_CAUSE : " + line);

        Matcher commandExceptionMessage = Pattern.compile("CommandException:( .*? )").matcher(line);

        String message;
        ArrayList<String> messages = new ArrayList<>();

        while(commandExceptionMessage.find()){
            try {
                message = commandExceptionMessage.group(1).replaceAll("\\s+", "");
                messages.add(message);
            } catch (Exception e){
                LogUtil.error("V3D-EQ-VOICE-SLM", "Can't parse codeError : " + e.getMessage());
            }
        }

        // Error codes are left as they were; only reasons and timestamp are replaced.
        parser.failReasons = messages;
        parser.errorTimestamp = timestamp;

        if (messages.size() > 0) {
            parser.handler.sendMessage(parser.handler.obtainMessage(500, messages));
        } else {
            parser.handler.sendEmptyMessage(300);
        }
    }

    /**
     * This function parse call list from a log and send it to the calling class.
     * @param timestamp log line timestamp
     * @param line log line to parse
     */
    private void parseCurrentCalls(long timestamp, String line) {
        LogUtil.info("V3D-EQ-VOICE-SLM", "Found GET_CURRENT_CALLS : " + line);

        //declare pattern to retrieve information
        Pattern p;
        //pattern for getting data on a log line
        p = Pattern.compile("\\[id=(.*?),(.*?),.*?,.*?,.*?,.*?,(.*?),.*?,.*?,.*?,.*?,.*?\\]", Pattern.CASE_INSENSITIVE |  Pattern.DOTALL);
        //declare matcher
        Matcher m;

        //call id
        int callId;
        //status of the call (Alert, Wait, Dial...)
        String state;
        //type of call (vo or da)
        String type;

        //status of the current call
        VoiceCallState currentState = VoiceCallState.UNKNOWN;
        //direction of the calls (outgoing, incoming)
        EQDirection direction;

        //list of active calls
        ArrayList<VoiceCallInfo> calls = new ArrayList<>();

        //get all matchers for the line
        m = p.matcher(line);
        while (m.find()) {
            //callId
            try {
                callId = Integer.parseInt(m.group(1));
            }catch (Exception ex){
                LogUtil.error("V3D-EQ-VOICE-SLM", "Can't parse ID call : " + m.group(1) + ", set -1 for default id");
                callId = -1;
            }
            //call state
            state = m.group(2);
            //type of call
            type = m.group(3);

            //call information are collected only if it's a voice call.
            if (type.startsWith("vo") || type.contains("0")) {

                direction = EQDirection.UNKNOWN;

                //call is out dialing
                if ("DIALING".equalsIgnoreCase(state)) {
                    currentState = VoiceCallState.DIAL;
                    direction = EQDirection.OUTGOING;
                }
                //call is in Dialing
                else if ("INCOMING".equalsIgnoreCase(state)) {
                    currentState = VoiceCallState.INCOME;
                    direction = EQDirection.INCOMING;
                }
                //call Alerting (dialing or in call, doesn't matter)
                else if ("ALERTING".equalsIgnoreCase(state)) {
                    currentState = VoiceCallState.ALERT;
                }
                //call is in dialing and there is a call on hold
                else if ("WAITING".equalsIgnoreCase(state)) {
                    // WAITING is reported as ALERT with incoming direction; VoiceCallState.WAIT is
                    // not used here.
                    currentState = VoiceCallState.ALERT;
                    direction = EQDirection.INCOMING;
                }
                //call is active for a user
                else if ("ACTIVE".equalsIgnoreCase(state)) {
                    currentState = VoiceCallState.ACTIVE;
                }
                //call is on hold
                else if ("HOLDING".equalsIgnoreCase(state)) {
                    currentState = VoiceCallState.HOLD;
                }

                LogUtil.debug("V3D-EQ-VOICE-SLM", "Values extract from the log (" + callId + "," + currentState + "," + type + ")");

                //add call information to the list
                calls.add(new VoiceCallInfo(timestamp, callId, currentState, null, direction, true));
            }
            else{
                LogUtil.warning("V3D-EQ-VOICE-SLM", "The log don't contains voice call information. Do nothing.");
            }
        }

        // Message 100 carries the voice call list; 300 signals that nothing usable was found.
        if(calls.size() > 0) {
            handler.sendMessage(handler.obtainMessage(100, calls));
        }
        else{
            handler.sendEmptyMessage(300);
        }
    }

    /**
     * This function parses UNSOL_CALL_PROGRESS_INFO logs to extract information about calls informations or calls errors information if available.
     * @param parser parser receiving the results
     * @param timestamp line timestamp
     * @param line line to parse
     */
    static void parseUnsolCallProgress(VoiceCallLogParser parser, long timestamp, String line) {
        LogUtil.info("V3D-EQ-VOICE-SLM", "Found UNSOL_CALL_PROGRESS_INFO : " + line);

        //declare pattern to retrieve information
        Pattern p;
        //pattern for getting data on a log line
        p = Pattern.compile("\\{(.*?),(.*?),.*?,.*?,.*?,(.*?),.*?,.*?,.*?,(.*?)\\}", Pattern.CASE_INSENSITIVE |  Pattern.DOTALL);
        //declare matcher
        Matcher m;

        StringBuilder tmp = new StringBuilder();
        String type;
        String other;
        String state;
        String id;
        boolean errorFound = false;

        m = p.matcher(line);

        // Process calls error if there is one
        while (m.find()) {
            // create the new  logical line
            tmp.append("D/RILJ    (  188): [0675]< LAST_CALL_FAIL_CAUSE {");
            tmp.append(m.group(4).trim());
            tmp.append("}");
            parser.parseFailCause(timestamp, tmp.toString());
            errorFound = true;
        }

        if(!errorFound){

            //pattern for getting calls progress info
            p = Pattern.compile("\\{(.*?),(.*?),(.*?),(.*?),(.*?),(.*?),(.*?),(.*?),(.*?)\\}", Pattern.CASE_INSENSITIVE |  Pattern.DOTALL);
            m = p.matcher(line);

            // Process calls
            while (m.find()) {
                //parse state with value
                switch (Integer.parseInt(m.group(2).trim())) {
                    case 1:{
                        state = "HOLDING";
                        break;
                    }
                    case 2:{
                        state = "ALERTING";
                        break;
                    }
                    case 3:{
                        state = "DIALING";
                        break;
                    }
                    case 6:{
                        state = "ACTIVE";
                        break;
                    }
                    case 131:{
                        state = "WAITING";
                        break;
                    }
                    default:{
                        state = "";
                        break;
                    }
                }

                type = m.group(3).trim();
                // If 0 => voice
                if ("0".equals(type)) {
                    id = m.group(1).trim();
                    other = m.group(8).trim();
                    tmp.append("[id=");
                    tmp.append(id);
                    tmp.append(",");
                    tmp.append(state);
                    tmp.append(", toa=");
                    tmp.append(other);
                    tmp.append(", , , ,");
                    tmp.append("vo");
                    tmp.append(", , , , , ] ");
                }
            }

            // The prefix is needed because the GET_CURRENT_CALLS pattern is applied to the whole
            // rebuilt text; with no voice entry the line has no calls and 300 is sent.
            tmp.insert(0, "D/RILJ    (  188): [0675]< GET_CURRENT_CALLS ");
            parser.parseCurrentCalls(timestamp, tmp.toString());
        }
    }

    /**
     * Get codes list from the reader.<br/>
     * Warning : if no current code are registered the function return null.
     * @param keepCodes true to keep the stored codes, false to clear them once read
     * @param callTimestamp current call timestamp, only logged
     * @return ArrayList of codes for the current call
     */
    public ArrayList<Integer> getErrorCodes(boolean keepCodes, long callTimestamp){
        LogUtil.debug("V3D-EQ-VOICE-SLM", "getErrorCodes; timestamp : " + callTimestamp+"; currentErrorTimestamp : "+errorTimestamp+"; difference : "+Math.abs(errorTimestamp - callTimestamp));
        ArrayList<Integer>errors =null;
        if(errorCodes!=null) {
            errors = new ArrayList<>(errorCodes);
            if (!keepCodes) {
                // Clearing to null makes the next call return null until a new fail cause is
                // parsed.
                errorCodes = null;
            }
        }
        return errors;

    }

    /**
     * Get failure reasons list from the reader.<br/>
     * Warning : if no current reasons are registered the function return null.
     * @param keepReasons true to keep the stored reasons, false to clear them once read
     * @param callTimestamp current call timestamp, only logged
     * @return ArrayList of failure reasons for the current call
     */
    public ArrayList<String> getFailReasons(boolean keepReasons, long callTimestamp) {
        LogUtil.debug("V3D-EQ-VOICE-SLM", "getFailReasons; timestamp : " + callTimestamp+"; currentErrorTimestamp : "+errorTimestamp+"; difference : "+Math.abs(errorTimestamp - callTimestamp));
        ArrayList<String>reasons=null;
        if(failReasons!=null){
            reasons = new ArrayList<>(failReasons);
            if (!keepReasons) {
                // Same rule as for codes: once cleared, null is returned until new reasons arrive.
                failReasons = null;
            }
        }
        return reasons;
    }

    public void start(){
        logReader.start();
    }

    public void stop(){
        logReader.stop();
    }
}
