/*
 * Sends one blocking HTTP request through OkHttp and turns the outcome into a ResultResponse
 * state, so callers never handle HTTP or I/O exceptions themselves. postRequest sends caller text
 * unchanged, while postMeasurements serializes KpiSnapshot rows with the shared codec, between a
 * fixed header line and an ENDOFPOST marker. Both build a new client with one timeout value and
 * send a GET when there is nothing to post. Both then classify the result the same way: a 2xx with
 * an mScoreURL header gives OK, a 2xx without it gives MISSING_MSCORE_HEADER, 530 gives
 * NO_RESULTS_FOUND, any other code gives HTTP_ERROR, and an IOException gives a timeout or
 * connection state.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.results;

import android.text.TextUtils;

import com.v3d.equalcore.internal.scenario.ifs.IfsSampleCodec;
import com.v3d.equalcore.internal.scenario.ifs.KpiSnapshot;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.e.b.a.log.LogUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ShooterResultClient {

    /**
     * Parsed once and sent as the Content-Type of every posted body; its charset makes OkHttp
     * encode the string body as UTF-8.
     */
    private static final MediaType TEXT_MEDIA_TYPE = MediaType.parse("application/txt; charset=utf-8");

    /**
     * Used only by postMeasurements, to turn the snapshot list into the body rows.
     */
    private final IfsSampleCodec     encoder                    = new IfsSampleCodec();

    public ShooterResultClient(){

    }

    /**
     * Every path returns a non-null ResultResponse: WRONG_PARAMETERS for a null URL, and otherwise
     * one of the HTTP or connection states.
     */
    public ResultResponse postRequest(String pUrl, String pPostContent, long pTimeout) {

        // The URL must also be one OkHttp can parse, because Request.Builder.url throws
        // IllegalArgumentException for a malformed URL and that exception is not caught here.
        if(pUrl != null) {

            LogUtil.debug("MSCORE-SHOOTER", pUrl);

            OkHttpClient.Builder l_httpClientBuilder = new OkHttpClient.Builder();

            // The same value bounds the connect, read and write phases separately, so with 5000 ms
            // a call can take longer than 5 s overall. In OkHttp, 0 means no timeout and a
            // negative value throws.
            l_httpClientBuilder.connectTimeout(pTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(pTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(pTimeout, TimeUnit.MILLISECONDS)
                    .build();

            // A client is built on every call, so connections are not pooled between calls.
            OkHttpClient l_httpClient = l_httpClientBuilder.build();

            Request l_request;

            // Null or "" sends a plain GET with no body.
            if (pPostContent == null || TextUtils.isEmpty(pPostContent)) {
                l_request = new Request.Builder().url(pUrl).build();
            } else{
                // The wrapped content is built but not used: the raw content is posted as is
                new StringBuilder()
                        .append("IFS;TIME_ELAPSED_MS;THROUGHPUT_KBPS;GPS_LAT;GPS_LONG;GPS_RADIUS;VERSION;NETSTAT;DATASTATE;MCC;MNC;CID;LAC;BEARER;PSC;RSSI;RSSI_RAW;CQI;RSRP;RSRP_RAW;RSRQ;RSRQ_RAW;SNR;SNR_RAW;IP;IMSI;WIFI_STATE;WIFI_SSID;WIFI_BSSID;WIFI_FREQ;WIFI_SPEED;WIFI_RSSI;IMEI;GPS_LAT;GPS_LONG;GPS_RADIUS;GPS_TIMESTAMP;DATE_ISO;RADIO_RNC;RADIO_TIMING_ADVANCE;RADIO_BAND;RADIO_BANDWIDTH;RADIO_EARFCN;RADIO_DISTANCE;RADIO_API;5GHZ_COMPATIBLE;WIFI_BANDWIDTH;WIFI_CHANNEL;WIFI_SCAN_DETECTED;WIFI_DISTANCE;#CONCURRENT_APS;BEST_CHANNEL;BEST_CONCURRENT_AP_RSSI;#FREE_5GHZ_CHANNELS;WIFI_5GHZ_BEST_CHANNEL_MARGIN;DUAL_BAND;WORST_INTERFERER_MARGIN;#24GHZ_APS;#5GHZ_APS;#SINR_INTERFERING_APS;#RSSI_INTERFERING_APS;#REPEATERS;#24GHZ_REPEATERS;#5GHZ_REPEATERS;BEST_REPEATER_MARGIN;SERIAL_NUMBER;MODEL;FIRMWARE_VERSION;FIXED_LINE_TECHNO;RX_BANDWIDTH;TX_BANDWIDTH;RX_LOAD;TX_LOAD;RX_LINE_SPEED;TX_LINE_SPEED;#RX_PACKETS_ERRORS;#TX_PACKETS_ERRORS;#RX_PACKETS_DISCARDS;#TX_PACKETS_DISCARDS;PRIMARY_DNS_SERVER;SECONDARY_DNS_SERVER;MEMORY_LOAD;AGENT_UPTIME;#REBOOT_NUMBER;AGENT_RSSI;AGENT_RATE;AGENT_MCS;AGENT_BAND;IP_ADDRESS;CPU_LOAD;#LOCAL_CRC;#REMOTE_CRC;#LOCAL_HEC;#REMOTE_HEC;#ACTIVE_DEVICES;#WIFI_DEVICES;#5GHZ_DEVICES;#ETHERNET_DEVICES;#PLC_DEVICES;#24GHZ_LOW_RSSI;#24GHZ_GOOD_RSSI_BAD_RATE;#5GHZ_LOW_RSSI;#5GHZ_GOOD_RSSI_LOW_RATE;RESERVED;")
                        .append("\n")
                        .append(pPostContent)
                        .append("ENDOFPOST");

                // Only the caller's string is sent here, with the text media type.
                RequestBody body = RequestBody.create(TEXT_MEDIA_TYPE, pPostContent);
                l_request = new Request.Builder().url(pUrl).post(body).build();
            }

            try {

                // Blocks the calling thread until response headers arrive or a timeout or I/O
                // error ends the call.
                Response l_response = l_httpClient.newCall(l_request).execute();

                // isSuccessful covers codes 200 to 299.
                if (l_response.isSuccessful()) {

                    // Only the presence of the header is checked; its value is not used, and the
                    // body is not read in this case.
                    if (l_response.header("mScoreURL", null) == null) {
                        return new ResultResponse(ResultResponse.State.MISSING_MSCORE_HEADER);
                    } else {
                        // string() reads the whole body into memory. An IOException raised while
                        // reading it is caught below and mapped like a failed call.
                        return new ResultResponse(ResultResponse.State.OK,
                                l_response.body().string());
                    }

                } else {

                    boolean l_isNoResultFound = false;

                    // For example, 530 gives NO_RESULTS_FOUND, while 404 or 500 falls through to
                    // HTTP_ERROR; both keep the code and the reason phrase.
                    if (l_response.code() == 530) {
                        l_isNoResultFound = true;
                    }

                    if (l_isNoResultFound) {
                        return new ResultResponse(ResultResponse.State.NO_RESULTS_FOUND,
                                l_response.code(),
                                l_response.message());
                    }

                    return new ResultResponse(ResultResponse.State.HTTP_ERROR,
                            l_response.code(),
                            l_response.message());
                }

            } catch (IOException pE) {

                boolean l_isTimeout = false;

                // The check is a case-insensitive substring match on the message. "Read timeout"
                // gives CONNECTION_TIMEOUT, but a message such as "connect timed out" does not
                // contain "timeout" and gives CONNECTION_EXCEPTION.
                if (pE.getLocalizedMessage() != null && pE.getLocalizedMessage().toLowerCase().contains("timeout")) {
                    l_isTimeout = true;
                }

                if (l_isTimeout) {
                    return new ResultResponse(ResultResponse.State.CONNECTION_TIMEOUT);
                }

                // In this method only failures that are not timeouts are logged.
                LogUtil.warning("V3D-KPI-POSTPROCESSING", "Http call exception : " + pE);

                return new ResultResponse(ResultResponse.State.CONNECTION_EXCEPTION);
            }
        }

        // Reached only when the URL is null.
        return new ResultResponse(ResultResponse.State.WRONG_PARAMETERS);
    }

    /**
     * Post content to URL
     *
     * @param pUrl         Url to use for this request
     * @param pPostContent Content to post with this request
     * @param pTimeout     Time out value for this request
     * @return The result of request
     */
    public ResultResponse postMeasurements(String pUrl, List<KpiSnapshot> pPostContent, long pTimeout) {

        // The list must not be null, because its size is read without a check.
        if(pUrl != null) {

            LogUtil.debug("MSCORE-SHOOTER", pUrl);

            OkHttpClient.Builder l_httpClientBuilder = new OkHttpClient.Builder();

            l_httpClientBuilder.connectTimeout(pTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(pTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(pTimeout, TimeUnit.MILLISECONDS)
                    .build();

            OkHttpClient l_httpClient = l_httpClientBuilder.build();

            Request l_request;
            StringBuilder l_postContent = new StringBuilder();
            // With a non-empty list the body is the fixed header line, a newline, the codec output
            // and then ENDOFPOST. Unlike postRequest, the content is wrapped here.
            if (pPostContent.size() > 0) {
                l_postContent.append("IFS;TIME_ELAPSED_MS;THROUGHPUT_KBPS;GPS_LAT;GPS_LONG;GPS_RADIUS;VERSION;NETSTAT;DATASTATE;MCC;MNC;CID;LAC;BEARER;PSC;RSSI;RSSI_RAW;CQI;RSRP;RSRP_RAW;RSRQ;RSRQ_RAW;SNR;SNR_RAW;IP;IMSI;WIFI_STATE;WIFI_SSID;WIFI_BSSID;WIFI_FREQ;WIFI_SPEED;WIFI_RSSI;IMEI;GPS_LAT;GPS_LONG;GPS_RADIUS;GPS_TIMESTAMP;DATE_ISO;RADIO_RNC;RADIO_TIMING_ADVANCE;RADIO_BAND;RADIO_BANDWIDTH;RADIO_EARFCN;RADIO_DISTANCE;RADIO_API;5GHZ_COMPATIBLE;WIFI_BANDWIDTH;WIFI_CHANNEL;WIFI_SCAN_DETECTED;WIFI_DISTANCE;#CONCURRENT_APS;BEST_CHANNEL;BEST_CONCURRENT_AP_RSSI;#FREE_5GHZ_CHANNELS;WIFI_5GHZ_BEST_CHANNEL_MARGIN;DUAL_BAND;WORST_INTERFERER_MARGIN;#24GHZ_APS;#5GHZ_APS;#SINR_INTERFERING_APS;#RSSI_INTERFERING_APS;#REPEATERS;#24GHZ_REPEATERS;#5GHZ_REPEATERS;BEST_REPEATER_MARGIN;SERIAL_NUMBER;MODEL;FIRMWARE_VERSION;FIXED_LINE_TECHNO;RX_BANDWIDTH;TX_BANDWIDTH;RX_LOAD;TX_LOAD;RX_LINE_SPEED;TX_LINE_SPEED;#RX_PACKETS_ERRORS;#TX_PACKETS_ERRORS;#RX_PACKETS_DISCARDS;#TX_PACKETS_DISCARDS;PRIMARY_DNS_SERVER;SECONDARY_DNS_SERVER;MEMORY_LOAD;AGENT_UPTIME;#REBOOT_NUMBER;AGENT_RSSI;AGENT_RATE;AGENT_MCS;AGENT_BAND;IP_ADDRESS;CPU_LOAD;#LOCAL_CRC;#REMOTE_CRC;#LOCAL_HEC;#REMOTE_HEC;#ACTIVE_DEVICES;#WIFI_DEVICES;#5GHZ_DEVICES;#ETHERNET_DEVICES;#PLC_DEVICES;#24GHZ_LOW_RSSI;#24GHZ_GOOD_RSSI_BAD_RATE;#5GHZ_LOW_RSSI;#5GHZ_GOOD_RSSI_LOW_RATE;RESERVED;")
                        .append("\n")
                        .append(encoder.serialize(pPostContent))
                        .append("ENDOFPOST");

                RequestBody body = RequestBody.create(TEXT_MEDIA_TYPE, l_postContent.toString());
                l_request = new Request.Builder().url(pUrl).post(body).build();
            } else{
                // An empty list sends a GET with no body.
                l_request = new Request.Builder().url(pUrl).build();
            }

            try {

                Response l_response = l_httpClient.newCall(l_request).execute();

                // From here on, responses are classified with the same rules as in postRequest.
                if (l_response.isSuccessful()) {

                    if (l_response.header("mScoreURL", null) == null) {
                        return new ResultResponse(ResultResponse.State.MISSING_MSCORE_HEADER);
                    } else {
                        return new ResultResponse(ResultResponse.State.OK,
                                l_response.body().string());
                    }

                } else {

                    boolean l_isNoResultFound = false;

                    if (l_response.code() == 530) {
                        l_isNoResultFound = true;
                    }

                    if (l_isNoResultFound) {
                        return new ResultResponse(ResultResponse.State.NO_RESULTS_FOUND,
                                l_response.code(),
                                l_response.message());
                    }

                    return new ResultResponse(ResultResponse.State.HTTP_ERROR,
                            l_response.code(),
                            l_response.message());
                }

            } catch (IOException pE) {

                // Every IOException is logged at verbose level, timeouts included, before it is
                // classified.
                LogUtil.verbose("MSCORE-SHOOTER", "IOException occurred while retrieved results" + pE);

                boolean l_isTimeout = false;

                if (pE.getLocalizedMessage() != null && pE.getLocalizedMessage().toLowerCase().contains("timeout")) {
                    l_isTimeout = true;
                }

                if (l_isTimeout) {
                    return new ResultResponse(ResultResponse.State.CONNECTION_TIMEOUT);
                }

                return new ResultResponse(ResultResponse.State.CONNECTION_EXCEPTION);
            }
        }

        // Reached only when the URL is null.
        return new ResultResponse(ResultResponse.State.WRONG_PARAMETERS);
    }

}
