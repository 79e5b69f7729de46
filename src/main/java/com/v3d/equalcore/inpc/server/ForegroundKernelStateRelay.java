/*
 * Forwards kernel service-state events to a remote KernelStateCallback for a kernel started in the
 * foreground; KernelApi.initForeground creates it. The local event names differ from the remote
 * ones, and the verbose log in each method names the remote method it calls. Any RemoteException
 * is logged and swallowed, so a client that is gone does not disturb the kernel.
 */
package com.v3d.equalcore.inpc.server;

import android.os.RemoteException;
import android.util.Log;

import com.v3d.equalcore.external.EQServiceStateListener;
import lib.equal.ipc.android.aidl.KernelStateCallback;

class ForegroundKernelStateRelay implements EQServiceStateListener
{

    final KernelStateCallback callback;

    ForegroundKernelStateRelay(KernelStateCallback clb)
    {

        callback = clb;
    }

    @Override
    public void onServiceStarted()
    {
        Log.v("ProxyBinder", "onStarted()");
        try
        {
            callback.onStarted();
        }
        catch (RemoteException e)
        {
            Log.d("ProxyBinder", "" + e.getMessage());
        }

    }

    @Override
    public void onServiceStopped()
    {
        Log.v("ProxyBinder", "onReleased()");
        try
        {
            callback.onReleased();
        }
        catch (RemoteException e)
        {
            Log.d("ProxyBinder", "" + e.getMessage());
        }
    }

    /**
     * A paused service is reported to the client as onStartedSafeMode.
     */
    @Override
    public void onServicePaused()
    {

        Log.v("ProxyBinder", "onStartedSafeMode()");
        try
        {
            callback.onStartedSafeMode();
        }
        catch (RemoteException e)
        {
            Log.d("ProxyBinder", "" + e.getMessage());
        }
    }

    /**
     * A mode change reaches the client as onStopped, with the mode value passed through unchanged.
     */
    @Override
    public void onServiceModeChanged(int mode)
    {
        Log.v("ProxyBinder", "onStopped()");
        try
        {
            callback.onStopped(mode);
        }
        catch (RemoteException e)
        {
            Log.d("ProxyBinder", "" + e.getMessage());
        }
    }

    /**
     * A resume is reported to the client as onInitialized.
     */
    @Override
    public void onServiceResumed()
    {
        Log.v("ProxyBinder", "onInitialized()");
        try
        {
            callback.onInitialized();
        }
        catch (RemoteException e)
        {
            Log.d("ProxyBinder", "" + e.getMessage());
        }
    }
}
