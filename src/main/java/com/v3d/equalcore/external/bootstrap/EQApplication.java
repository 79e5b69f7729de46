package com.v3d.equalcore.external.bootstrap;

import android.app.Application;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import k.e.b.a.log.LogUtil;

/**
 * Default application class for EQ* technologies
 *
 */
public abstract class EQApplication extends Application implements ConnectionCallbacks, EQManagerInterface {

    /**
     * Built in onCreate only in non-SDK processes, so it stays null inside the SDK process.
     */
    protected EQualOneApiClient mCoreClient;

    @Override
    public void onCreate() {

        super.onCreate();

        // Nothing to do inside the SDK process
        if(EQualOneApiClient.isSdkProcess(this)) {
            // Connecting here would start a second client inside the process the SDK itself runs
            // in.
            return;
        }

        // Listener and instanciate mCoreClient variable
        EQualOneApiClient.Builder builder = new EQualOneApiClient.Builder(this);
        builder.setCallbacks(this);
        mCoreClient = builder.build();

        // Connect core
        LogUtil.verbose("OREO", "connect");
        mCoreClient.connect();

    }

    /**
     * Empty by default; subclasses override to react once the client is connected.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int status) {}
}
