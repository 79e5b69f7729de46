package com.v3d.equalcore.internal.scenario.step.shooter.results;

/**
 * Immutable outcome of a result call: a state plus either an HTTP code and message or a body.
 */
public class ResultResponse {

    /**
     * Response state
     */
    private final State state;
    /**
     * Http response code
     */
    private final int httpCode;
    /**
     * Http message
     */
    private final String httpMessage;
    /**
     * Response data
     */
    private final String data;

    //package-visible
    ResultResponse(State pState) {

        state = pState;

        // -1 means no HTTP exchange completed, as with wrong parameters, a timeout or a connection
        // failure.
        httpCode = -1;
        httpMessage = null;
        data = null;
    }

    //package-visible
    ResultResponse(State pState, int pHttpCode, String pHttpMessage) {

        state = pState;

        httpCode = pHttpCode;
        httpMessage = pHttpMessage;
        data = null;
    }

    //package-visible
    ResultResponse(State pState, String pData) {

        state = pState;

        // A data response always reports 200, even if the server answered with another 2xx code.
        httpCode = 200;
        httpMessage = null;
        data = pData;
    }

    /**
     * @return The data value
     */
    public String getData() {
        return data;
    }

    /**
     * @return The httpCode value
     */
    public int getHttpCode() {
        return httpCode;
    }

    /**
     * @return The httpMessage value
     */
    public String getHttpMessage() {
        return httpMessage;
    }

    /**
     * @return The state value
     */
    public State getState() {
        return state;
    }

    /**
     * ResultResponse states
     */
    public enum State {
        OK,
        WRONG_PARAMETERS,
        HTTP_ERROR,
        CONNECTION_EXCEPTION,
        CONNECTION_TIMEOUT,
        /**
         * mScore URL header is not provided in server response
         */
        MISSING_MSCORE_HEADER,
        /**
         * Set when the server answers with status 530.
         */
        NO_RESULTS_FOUND
    }

    @Override
    public String toString() {
        return "ResultResponse{" +
                "mState=" + state +
                ", mHttpCode=" + httpCode +
                ", mHttpMessage='" + httpMessage + '\'' +
                ", mData='" + data + '\'' +
                '}';
    }
}
