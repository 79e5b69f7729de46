/*
 * Receives remote kernel-control calls and forwards each one to the internal KernelApi or its
 * kernel object, logging the call first. Remote callbacks passed in are wrapped in relays so the
 * kernel can report back through its own listener interfaces. KernelStateRelay or
 * ForegroundKernelStateRelay carries state changes, and ErrorCallbackRelay carries license
 * results.
 */
package com.v3d.equalcore.inpc.server;

import android.app.Notification;
import android.util.Log;

import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelModeAction;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import k.e.b.a.log.LogUtil;
import lib.equal.ipc.android.aidl.ErrorCallback;
import lib.equal.ipc.android.aidl.KernelStateCallback;
import lib.equal.ipc.android.aidl.RemoteKernelApi;

/**
 * The Binder implementation of the kernel API.
 */
class KernelApi extends RemoteKernelApi.KernelApiStubBase {

    @Override
    public boolean start() {
        Log.d("ProxyBinder", "got call on  start()");
        LogUtil.verbose("V3D-EQ-KERNEL-API", "start()");
        return com.v3d.equalcore.internal.KernelApi.getKernel().start();
    }

    @Override
    public boolean stop() {
        Log.d("ProxyBinder", "got call on  stop()");
        // Every remote stop is recorded with the same DQA_STOPPED_OR_KILLED event; the caller
        // cannot pass another.
        EQKpiEvents events = EQKpiEvents.DQA_STOPPED_OR_KILLED;
        LogUtil.verbose("V3D-EQ-KERNEL-API", "stop() : " + events);
        return com.v3d.equalcore.internal.KernelApi.getKernel().stop(events);
    }

    @Override
    public int getStatus() {
        Log.d("ProxyBinder", "got call on  getStatus()");
        return com.v3d.equalcore.internal.KernelApi.getStatus();
    }

    @Override
    public void release() {
        Log.d("ProxyBinder", "got call on  release()");
        LogUtil.verbose("V3D-EQ-KERNEL-API", "release()");
        // A KernelModeAction for KernelMode.FULL is built while holding the repository's monitor
        // and is handed to LogUtil.trace under the release label.
        KernelRepository repository = KernelRepository.getInstance();
        KernelMode mode = KernelMode.FULL;
        synchronized (repository) {
            LogUtil.trace("KernelRepository::release", new KernelModeAction(repository, mode));
        }
    }

    @Override
    public void init(KernelStateCallback callback) {

        Log.d("ProxyBinder", "got call on init()");
        KernelStateRelay listener = new KernelStateRelay(callback);
        // The same relay is passed to init and then registered with setListener, so later state
        // changes reach the same remote callback.
        com.v3d.equalcore.internal.KernelApi.init(listener);
        com.v3d.equalcore.internal.KernelApi.setListener(listener);

    }

    @Override
    public void initForeground(KernelStateCallback callback, Notification notification) {
        Log.d("ProxyBinder", "got call on initForeground()");
        ForegroundKernelStateRelay listener = new ForegroundKernelStateRelay(callback);
        // Same pairing as init, except that the notification goes to initWithNotification and the
        // relay is the foreground variant.
        com.v3d.equalcore.internal.KernelApi.initWithNotification(listener, notification);
        com.v3d.equalcore.internal.KernelApi.setListener(listener);

    }

    @Override
    public void setLicenseKey(String apiLicenseKey, ErrorCallback e) {

        ErrorCallbackRelay relay = new ErrorCallbackRelay(e);

        // Acceptance or errors for this key come back through the relay, not as a return value.
        com.v3d.equalcore.internal.KernelApi.getKernel().acceptTermsAndConditions(apiLicenseKey, relay);

    }
}
