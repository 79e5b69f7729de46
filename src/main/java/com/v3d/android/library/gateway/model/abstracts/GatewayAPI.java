package com.v3d.android.library.gateway.model.abstracts;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * This abstract class represents a gateway API endpoint.
 */
public abstract class GatewayAPI<T extends GatewayResponse> {

    /**
     * The endpoint (without any parameters, etc...)
     */
    public final String mEndpoint;
    /**
     * The request parameters
     */
    public final Map<String, String> mParameters;
    /**
     * The headers
     */
    public final Map<String, String> mHeaders;

    /**
     * The request method
     */
    public final GatewayAPI.Method mMethod;

    /**
     * Internal constructor
     *
     * @param endpoint the endpoint
     * @param method   the method
     */
    public GatewayAPI(String endpoint, GatewayAPI.Method method) {
        // Parameters and headers start empty and are filled by subclasses through the final maps.
        mEndpoint = endpoint;
        mMethod = method;
        mParameters = new HashMap<>();
        mHeaders = new HashMap<>();
    }

    /**
     * Parse server response
     *
     * @param response the server response
     * @return the parsed object
     */
    public abstract T parseResponse(Response response);

    /**
     * Whether a failure of this API cancels all the other running requests
     */
    public boolean cancelOnFailure() {
        // By default a failing call leaves the other requests of the same fetch running.
        return false;
    }

    /**
     * Internal enum used to store all available REST API types (GET, POST_BODY, POST_MULTIPART, PUT, DELETE)
     */
    public enum Method {
        /**
         * PUT and DELETE exist here, but GatewayClient.execute throws for them.
         */
        GET, POST_MULTIPART, POST_BODY, PUT, DELETE
    }

    @Override
    public String toString() {
        return "GatewayAPI{" +
                "mEndpoint='" + mEndpoint + '\'' +
                ", mMethod=" + mMethod +
                ", mParameters=" + mParameters +
                ", mHeaders=" + mHeaders +
                '}';
    }
}
