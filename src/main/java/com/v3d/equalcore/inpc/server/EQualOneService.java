/*
 * Hands out binders chosen by the bind intent's action through the shared BinderFactory. The
 * factory, and with it the kernel, is created by whichever comes first: onConfigured or the first
 * bind. On destroy the factory is dropped, and the process is killed when the kernel status reads
 * 0.
 */
package com.v3d.equalcore.inpc.server;

import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.SafeModeService;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import k.e.b.a.log.LogUtil;

public class EQualOneService extends SafeModeService {

    private static final String LOG_TAG = "V3D-EQ-SERVICE";

    @Override
    public void onConfigured(CustomerConfiguration customerConfiguration) {
        // Creating the BinderFactory initializes the kernel
        LogUtil.verbose(LOG_TAG, "Service onCreate");
        // Only the call matters here: building the factory instance initializes the kernel through
        // KernelApi.initKernel.
        BinderFactory.getInstance(getApplicationContext());
    }


    @Override
    public IBinder onBind(Intent intent) {

        LogUtil.verbose(LOG_TAG, "onBind() : " + intent.getAction() + "Thread Name " + Thread.currentThread().getName() + " (" + Thread.currentThread().getId() + ")");
        // The action doubles as the proxy id, so an unrecognized action makes getProxy throw
        // UnsupportedOperationException, and a provider object that is not an IBinder fails the
        // cast.
        String id = intent.getAction();

        BinderFactory binder = BinderFactory.getInstance(getApplicationContext());
        return (IBinder) binder.getProxy(id);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.verbose(LOG_TAG, "Service onDestroy");


        // If the process survives the status check, the next onConfigured or onBind creates a new
        // factory and initializes the kernel again.
        BinderFactory.reset();

        // Check kernel status
        int status = KernelApi.getStatus();

        if (status == 0) {

            // Kill process
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.verbose(LOG_TAG, "Service onUnbind");
        return super.onUnbind(intent);
    }
}
