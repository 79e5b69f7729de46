package com.v3d.equalcore.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.v3d.equalcore.external.bootstrap.ConnectionCallbacks;
import com.v3d.equalcore.external.bootstrap.EQualOneApiClient;
import k.e.b.a.log.LogUtil;

/**
 * Each broadcast opens its own API connection and hands the received intent to the subclass
 * callbacks.
 */
public abstract class EQBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Create a new api connection
        EQualOneApiClient.Builder builderApi = new EQualOneApiClient.Builder(context.getApplicationContext());
        // Set callback on user defined methods
        builderApi.setCallbacks(new ConnectionCallbacks() {

            @Override
            public void onConnected() {
                LogUtil.verbose("OREO", "onConnected()");
                // Runs later, once the connection is up; context and intent are the ones captured
                // from onReceive.
                onApiConnected(context, intent);

            }

            @Override
            public void onDisconnected(int reason) {
                LogUtil.verbose("OREO", "onDisconnected()");
                onApiDisconnected(context, intent);
            }
        });

        // Build the api connection client
        EQualOneApiClient apiClient = builderApi.build();
        
        // Start the connection
        LogUtil.verbose("OREO", "connectBroadcast()"+ intent.getAction());
        // Connection is asynchronous; onApiConnected or onApiDisconnected is called afterwards,
        // not before this returns.
        apiClient.connect();
    }


    /**
     * This method is called when the EQUALCore API is connected.
     * @param context context
     * @param intent intent
     */
    protected abstract void onApiConnected(Context context, Intent intent);
    /**
     * This method is called when the EQUALCore API is disconnected.
     * @param context context
     * @param intent intent
     */
    protected abstract void onApiDisconnected(Context context, Intent intent);


}
