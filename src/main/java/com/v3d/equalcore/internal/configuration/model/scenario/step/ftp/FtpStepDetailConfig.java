package com.v3d.equalcore.internal.configuration.model.scenario.step.ftp;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptesturl;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.io.Serializable;

/**
 * FTP transfer of a step for one network generation: the server URL, the account, the size, the
 * timeout and the direction.
 */
public class FtpStepDetailConfig implements Serializable {

    private final EQNetworkDetailedGeneration mNetworkTechnology;
    private final int mSize;
    private final int mTimeOut;
    private final String mLogin;
    private final String mPassword;
    private final EQDirection mDirection;
    private final String mUrl;

    public FtpStepDetailConfig(Ftptesturl ftptesturl) {
        this(ftptesturl.getBearer(), ftptesturl.getSize(), ftptesturl.getTimeout(), ftptesturl.getLogin(), ftptesturl.getPassword(), ftptesturl.getDirection(), ftptesturl.getUrl());
    }

    public FtpStepDetailConfig(EQNetworkDetailedGeneration networkTechnology, int size, int timeOut, String login, String password, EQDirection direction, String url) {
        mNetworkTechnology = networkTechnology;
        mSize = size;
        mTimeOut = timeOut;
        mLogin = login;
        mPassword = password;
        mDirection = direction;
        mUrl = url;
    }

    public EQNetworkDetailedGeneration getNetworkTechnology() {
        return mNetworkTechnology;
    }

    public int getSize() {
        return mSize;
    }

    public int getTimeOut() {
        return mTimeOut;
    }

    public String getLogin() {
        return mLogin;
    }

    public String getPassword() {
        return mPassword;
    }

    public EQDirection getDirection() {
        return mDirection;
    }

    public String getUrl() {
        return mUrl;
    }
}
