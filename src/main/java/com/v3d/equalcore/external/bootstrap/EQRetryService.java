/*
 * Retries the DQA-ID request by waiting for network connectivity: onCreate builds the receiver and
 * connects an api client, onConnected registers the receiver once the client is opened, and each
 * connected network calls retryOrStop. The service unregisters the receiver and stops itself when
 * the client is not opened, when it disconnects, or when RetryServiceCallback sees the request
 * accepted; an error leaves the receiver registered, so the next network change retries.
 */
package com.v3d.equalcore.external.bootstrap;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

public class EQRetryService extends Service implements ConnectionCallbacks {

    BroadcastReceiver networkReceiver;

    private EQualOneApiClient apiClient;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started with startService only, so binding is not supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onConnected() {

        if(apiClient.getStatus() == EQualOneApiClient.SC_CLIENT_OPENED) {
            getApplicationContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            stopSelf();
        }

    }

    @Override
    public void onDisconnected(int reason) {

        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException;
            // it is ignored so stopSelf still runs.
            getApplicationContext().unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
        }

        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EQualOneApiClient.Builder builder = new EQualOneApiClient.Builder(getApplicationContext());
        builder.setCallbacks(this);
        apiClient = builder.build();

        // Built before connect so the receiver exists when onConnected registers it.
        networkReceiver = new BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // Retry as soon as a network is (being) connected
                    if (activeNetwork != null && activeNetwork.isConnected() ||
                            activeNetwork != null && activeNetwork.isConnectedOrConnecting())
                    {
                        retryOrStop(EQRetryService.this);

                    }
                }
            }
        };

        apiClient.connect();
    }

    static void retryOrStop(EQRetryService service) {

        if(service.apiClient.getStatus() == EQualOneApiClient.SC_CLIENT_OPENED) {
            // False keeps DqaRequestCallback from starting yet another retry service on error.
            service.apiClient.retryDqaIdRequest(new RetryServiceCallback(service), false);
        } else {

            try {
                service.getApplicationContext().unregisterReceiver(service.networkReceiver);
            } catch (IllegalArgumentException e) {
            }

            service.stopSelf();
        }
    }
}
