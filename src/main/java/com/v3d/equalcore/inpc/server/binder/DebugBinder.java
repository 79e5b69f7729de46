/*
 * Exposes the kernel's "debug_manager" (a LoggingApi) to remote clients through a DebugManagerApi
 * stub built once in the constructor. Each stub method fetches the manager through getDebugManager
 * and forwards to it. The two register methods wrap the client's listener in a kernel-side
 * listener that relays events back, and they log and swallow any RemoteException at warning level.
 * Technical and functional errors both reach the client as onError with an ExceptionParcel, so the
 * client has one error path for both.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.LoggingApi;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;
import com.v3d.equalcore.internal.debug.DebugListener;

import inpc.aidl.debug.DataSpoolerListener;
import inpc.aidl.debug.DebugManagerApi;
import inpc.aidl.debug.LogListener;

import k.e.b.a.log.LogUtil;

/**
 * Debug binder implementation.
 *
 */
public class DebugBinder extends ProxyBase {

    public DebugBinder() {

        impl = new DebugManagerApi.DebugManagerApiStub() {

            @Override
            public void registerLogListener(final LogListener listener) {
                // Each call registers a new DebugListener that keeps a reference to this client
                // listener, and success is reported to the client as onStarted.
                getDebugManager(DebugBinder.this).registerDebugListener(new DebugListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            // Catching RemoteException here keeps a dead or failing client from
                            // passing an error into the debug manager's callback.
                            listener.onStarted();
                        } catch (RemoteException e) {
                            LogUtil.warning("ProxyBinder", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(EQTechnicalException e) {
                        try {
                            listener.onError(new ExceptionParcel(e));
                        } catch (RemoteException ex) {
                            LogUtil.warning("ProxyBinder", ex.getMessage());
                        }
                    }

                    @Override
                    public void onFunctionalError(EQFunctionalException e) {
                        try {
                            listener.onError(new ExceptionParcel(e));
                        } catch (RemoteException ex) {
                            LogUtil.warning("ProxyBinder", ex.getMessage());
                        }
                    }
                });
            }

            @Override
            public long getTime() {
                // The method returns -1 when the manager throws EQTechnicalException, so a caller
                // must treat a negative value as "no value" rather than as a size.
                try {
                    return getDebugManager(DebugBinder.this).getLogFileSize();
                } catch (EQTechnicalException e) {
                    LogUtil.warning("ProxyBinder", e.getMessage());
                }
                return -1;
            }

            @Override
            public boolean isLogEnabled() {
                // There is no exception handling here, so any unchecked exception from the manager
                // goes straight to the binder caller.
                return getDebugManager(DebugBinder.this).isLogEnabled();
            }

            @Override
            public int getLogsLevel() {
                return getDebugManager(DebugBinder.this).getLogsLevel();
            }

            @Override
            public void flush() {
                getDebugManager(DebugBinder.this).startLogging();
            }

            @Override
            public void reset() {
                getDebugManager(DebugBinder.this).cleanLogs();
            }

            @Override
            public void registerDataSpoolerListener(final DataSpoolerListener listener) {
                // Cancellation and success both end as onFlushed, so the remote listener cannot
                // tell a cancelled spool from a completed one; failures of either kind go to
                // onError.
                getDebugManager(DebugBinder.this).registerEventListener(new SpoolerResultListener() {
                    @Override
                    public void onCancel() {
                        try {
                            listener.onFlushed();
                        } catch (RemoteException e) {
                            LogUtil.warning("ProxyBinder", e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess() {
                        try {
                            listener.onFlushed();
                        } catch (RemoteException e) {
                            LogUtil.warning("ProxyBinder", e.getMessage());
                        }
                    }

                    @Override
                    public void onTechnicalFailure(EQTechnicalException e) {
                        try {
                            listener.onError(new ExceptionParcel(e));
                        } catch (RemoteException ex) {
                            LogUtil.warning("ProxyBinder", ex.getMessage());
                        }
                    }

                    @Override
                    public void onFunctionalFailure(EQFunctionalException e) {
                        try {
                            listener.onError(new ExceptionParcel(e));
                        } catch (RemoteException ex) {
                            LogUtil.warning("ProxyBinder", ex.getMessage());
                        }
                    }
                });
            }
        };
    }

    @Override
    protected Object createImpl(){
        // Returns the stub created in the constructor, so every caller shares one instance and no
        // new stub is built here.
        return impl;
    }

    /**
     * Looks up the debug manager from the kernel.
     */
    static LoggingApi getDebugManager(DebugBinder binder) {
        // The manager is fetched fresh on every call and cast to LoggingApi; if the kernel
        // registered a different type under this name, the cast throws ClassCastException.
        return (LoggingApi) KernelApi.getManager("debug_manager");
    }

}
