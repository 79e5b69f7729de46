/*
 * Serializable description of one HTTP throughput test: network generation, transfer size,
 * timeout, type, socket count, direction and URL. It is filled either from a server
 * Throughputtesturl entry or from explicit values. All fields are final, and the getters return
 * them unchanged.
 */
package com.v3d.equalcore.internal.configuration.model.scenario.step.http;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtesturl;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.io.Serializable;

public class HttpStepDetailConfig implements Serializable {

    private final EQNetworkDetailedGeneration mNetworkNorms;
    private final int mSize;
    private final int mTimeout;
    private final int mType;
    private final int mSocket;
    private final EQDirection mDirection;
    private final String mUrl;

    /**
     * Copies each value from the server model at construction, so later reassignments on that
     * object do not affect this config.
     */
    public HttpStepDetailConfig(Throughputtesturl throughputtesturl) {
        mNetworkNorms = throughputtesturl.getBearer();
        mSize = throughputtesturl.getSize();
        mTimeout = throughputtesturl.getTimeout();
        mType = throughputtesturl.getType();
        mSocket = throughputtesturl.getSocket();
        mDirection = throughputtesturl.getDirection();
        mUrl = throughputtesturl.getUrl();
    }

    /**
     * Takes the values directly, in the same order as the fields; no argument is checked.
     */
    public HttpStepDetailConfig(EQNetworkDetailedGeneration networkNorms, int size, int timeout, int type, int socket, EQDirection direction, String url) {
        mNetworkNorms = networkNorms;
        mSize = size;
        mTimeout = timeout;
        mType = type;
        mSocket = socket;
        mDirection = direction;
        mUrl = url;
    }

    public EQDirection getDirection() {
        return mDirection;
    }

    /**
     * Same value as getSocket; both read the socket count.
     */
    public int getNbSockets() {
        return mSocket;
    }

    public EQNetworkDetailedGeneration getNetworkNorms() {
        return mNetworkNorms;
    }

    public int getSize() {
        return mSize;
    }

    public int getSocket() {
        return mSocket;
    }

    /**
     * Same value as getUrl.
     */
    public String getStepUrl() {
        return mUrl;
    }

    public int getTimeOut() {
        return mTimeout;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }
}
