/*
 * Created by KernelApi.init on the non-foreground path, and behaves the same as
 * ForegroundKernelStateRelay: each listener event calls one remote callback method. The mapping is
 * started to onStarted, stopped to onReleased, paused to onStartedSafeMode, mode change to
 * onStopped with the mode, and resumed to onInitialized. Failed remote calls are only logged at
 * debug level.
 */
package com.v3d.equalcore.inpc.server;

import android.os.RemoteException;
import android.util.Log;

import com.v3d.equalcore.external.EQServiceStateListener;
import lib.equal.ipc.android.aidl.KernelStateCallback;

/**
 * EQService listener used to relay kernel state changes
 * to a remote callback.
 */
class KernelStateRelay implements EQServiceStateListener {

    /**
     * Remote client stub; calls on it can throw RemoteException, which each method catches.
     */
    final KernelStateCallback callback;

    KernelStateRelay(KernelStateCallback clback) {

        callback = clback;
    }

    @Override
    public void onServiceStarted() {
        Log.v("ProxyBinder", "onStarted()");
        try {
            callback.onStarted();
        } catch (RemoteException e) {
            Log.d("ProxyBinder", "" + e.getMessage());
        }        

    }

    @Override
    public void onServiceStopped() {
        Log.v("ProxyBinder", "onReleased()");
        try {
            callback.onReleased();
        } catch (RemoteException e) {
            Log.d("ProxyBinder", "" + e.getMessage());
        }        
    }

    @Override
    public void onServicePaused() {

        Log.v("ProxyBinder", "onStartedSafeMode()");
        try {
            callback.onStartedSafeMode();
        } catch (RemoteException e) {
            Log.d("ProxyBinder", "" + e.getMessage());
        }        
    }

    @Override
    public void onServiceModeChanged(int mode) {
        // The log label reads onStopped because that is the remote method invoked, not because the
        // service stopped.
        Log.v("ProxyBinder", "onStopped()");
        try {
            callback.onStopped(mode);
        } catch (RemoteException e) {
            Log.d("ProxyBinder", "" + e.getMessage());
        }        
    }

    @Override
    public void onServiceResumed() {
        Log.v("ProxyBinder", "onInitialized()");
        try {
            callback.onInitialized();
        } catch (RemoteException e) {
            Log.d("ProxyBinder", "" + e.getMessage());
        }        
    }
}
