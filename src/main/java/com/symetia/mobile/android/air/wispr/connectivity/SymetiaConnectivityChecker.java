/*
 * Checks whether the device has real internet access by fetching a fixed ping host over plain HTTP
 * inside an Observable that does its work on each subscription. The request is tried up to three
 * times on lookup, timeout or end-of-stream errors, with a pause between tries, and the manager's
 * timed-out flag can cut the loop short. A reply counts as open internet in two cases: a 200 from
 * the ping host itself while on a filtered Wi-Fi network, or a JSON body that carries a passing
 * status. Either the verdict, together with the raw body, is emitted once, or the failure goes to
 * onError.
 */
package com.symetia.mobile.android.air.wispr.connectivity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.Response;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.model.wispr.WisprConnectivityCheckResult;
import com.symetia.mobile.android.air.util.AirConfig;
import com.symetia.mobile.android.air.util.HttpRequestClient;
import com.symetia.mobile.android.air.util.WisprHelper;
import com.symetia.mobile.android.air.wifi.WifiController;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import timber.log.Timber;

import rx.Observable;
import rx.Subscriber;

public class SymetiaConnectivityChecker implements WisprConnectivityChecker {
    private static final String HEADER_SOURCE_SYSTEM = "source-system";
    private static final String URL_PATH = "";
    private static final String TEST_HOST_NAME = "ping.example";
    private static final String APP_SOURCE_NAME = "AndroidAir";

    private final int RETRY_ATTEMPTS = 3;
    private final long RETRY_WAIT_TIME = 2000;

    // @formatter:off
    private static class PingResponse {
        @SerializedName("status")
        String status;

        private static final String EXPECTED_STATUS = "PASS";

        public boolean isValid() {
            // Calling equalsIgnoreCase on the constant means a missing status gives false rather
            // than throwing; "pass" and "PASS" both count as valid.
            return EXPECTED_STATUS.equalsIgnoreCase( status );
        }
    }

    private static class PingResponseWrapper {
        @SerializedName("PingResponse")
        PingResponse response;

        public boolean isValid() {
            // A body without a PingResponse object leaves this field null and is rejected.
            return this.response != null && response.isValid();
        }
    }
    // @formatter:on

    private String getPingUrl() {
        AirConfig airConfig = AirConfig.getInstance();
        // Joins the scheme, the host and the empty path, so the ping always goes to the host root
        // over plain HTTP.
        return "http" + "://" + TEST_HOST_NAME + URL_PATH;

    }

    @Override
    public Observable<WisprConnectivityCheckResult> checkNetworkConnection(final SymetiaAirApp application,
            final int timeOutSeconds) {

        // The requests and the sleeps run on whichever thread subscribes, so subscribing on the
        // Android main thread would block it.
        return Observable.create( new Observable.OnSubscribe<WisprConnectivityCheckResult>() {

            @Override
            public void call(Subscriber<? super WisprConnectivityCheckResult> subscriber) {
                Response response = null;
                try {
                    for (int i = 0; i < RETRY_ATTEMPTS; i++) {
                        try {
                            response = new HttpRequestClient.Builder( getPingUrl() ).addHeader( HEADER_SOURCE_SYSTEM,
                                    APP_SOURCE_NAME ).timeout(
                                    WisprHelper.defaultIfNonPositive( timeOutSeconds ) ).build().executeGet();
                            break;
                        } catch (UnknownHostException | SocketTimeoutException | EOFException e) {
                            // The check gives up on the last of the three attempts, or at once if
                            // the manager has flagged a timeout, and it clears the flag first so
                            // the next check starts fresh. Other IOExceptions are not caught here
                            // and go straight to onError.
                            if (application.getWisprApiManager().isObservableTimedOut() || i == RETRY_ATTEMPTS - 1) {
                                application.getWisprApiManager().setObservableTimedOut( false );
                                throw e;
                            }
                            try {
                                // At most two waits of 2000 ms happen, so three failing tries cost
                                // about 4 s plus three request timeouts.
                                Thread.sleep( RETRY_WAIT_TIME );
                            } catch (Throwable t) {
                            }
                        }
                    }
                    // Reaching this line means an attempt broke out of the loop, so response is
                    // non-null.
                    Timber.d( "\nConnectivity check response: %s\n", HttpRequestClient.describeChain( response ) );

                    String pingResponseString = response.body().string();
                    boolean isSpeedTestUrl = false;
                    // An empty body skips both checks and reports false.
                    if (!TextUtils.isEmpty( pingResponseString ))
                        try {
                            // request() is the request that produced this response, so a different
                            // host means the ping was redirected, and the code falls through to
                            // the JSON check.
                            if( response.code() == 200 &&
                                    response.request().url().getHost().equals( TEST_HOST_NAME ) && WifiController.getInstance( null ).isConnectedToFilteredNetwork()) {
                                isSpeedTestUrl = true;
                                subscriber.onNext( new WisprConnectivityCheckResult( true,
                                        pingResponseString ) );
                                subscriber.onCompleted();
                                return;
                            }
                            else {
                                PingResponseWrapper pingResponse = new Gson().fromJson( pingResponseString, PingResponseWrapper.class );
                                isSpeedTestUrl = pingResponse != null && pingResponse.isValid();
                            }

                        } catch (Exception e) {
                            // Unparseable JSON leaves isSpeedTestUrl false, so the check still
                            // completes with a negative result instead of an error.
                            Timber.w( "Error parsing ping response: %s", pingResponseString );
                        }

                    subscriber.onNext( new WisprConnectivityCheckResult( isSpeedTestUrl, pingResponseString ) );
                    subscriber.onCompleted();
                } catch (Throwable throwable) {
                    Timber.e( "Exception on Connectivity check, calling onError on subscriber:" + throwable );
                    subscriber.onError( throwable );
                }
            }
        } );
    }

    private boolean shouldUseSSLOnEnvironment(AirConfig airConfig) {
        return true;
    }
}
