package com.v3d.equalcore.inpc.client.endpoint;

import android.app.Notification;
import android.content.Context;
import android.os.IBinder;

import com.v3d.equalcore.external.DqaIdListener;
import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

import java.util.concurrent.Callable;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;
import lib.equal.ipc.android.aidl.ErrorCallback;
import lib.equal.ipc.android.aidl.KernelStateCallback;
import lib.equal.ipc.android.aidl.RemoteKernelApi;

/**
 * Client side of the "CORE_API" service. Each public call goes through callRemoteMethod with the
 * "EQCORE" tag and forwards to kernelApi, which is only set once receiveBinder has run.
 */
public class CoreApiEndpoint extends RemoteServiceConnector {

    /**
     * Shared no-op listener. It keeps dqaIdListener non-null, so onServiceDisconnected can always
     * call it when no EULA request is pending.
     */
    private static DqaIdListener emptyListener = new DqaIdListener() {
        @Override
        public void onDqaIdAccepted() { }

        @Override
        public void onError(ParcelableException parcelableException) { }
    };

    /**
     * The interface to access the service
     */
    private RemoteKernelApi kernelApi;

    /**
     * The callback to retrieve state information from external world
     */
    private EQServiceStateListener serviceStateListener;
    /**
     * The callback to retrieve information about DQA status outside
     */
    private DqaIdListener dqaIdListener = emptyListener;

    /**
     * Should I use a notification?
     */
    private final boolean withNotification;

    /**
     * The notification to user if set
     */
    private final Notification notification;

    /**
     * Constructor
     * @param context Context
     * @param session Session
     * @param serviceList EndpointRegistry
     * @param withNotification Use a notification
     * @param notification Notification to use if any
     */
    public CoreApiEndpoint(Context context, Session session, EndpointRegistry serviceList, boolean withNotification, Notification notification) {
        // The notification is only passed to the service when withNotification is true, so it may
        // be null otherwise.
        super(context, session, serviceList);
        this.withNotification = withNotification;
        this.notification = notification;
    }

    /**
     * Send the INIT command. The callback passed here would receive all state changes
     * @param callback Callback for state changes
     */
    public void init(final EQServiceStateListener callback) {
        // The callback sent by the actual implementation
        this.serviceStateListener = callback;

        // Redirect to the remote service
        final KernelStateCallback.StateListener listener = new KernelStateCallback.StateListener() {

            @Override
            public void onServiceStarted() {
                // The field is read at call time, so a later init call redirects events from
                // listeners already registered with the service.
                serviceStateListener.onServiceStarted();
            }

            @Override
            public void onServiceStopped() {
                serviceStateListener.onServiceStopped();
            }

            @Override
            public void onServicePaused() {
                serviceStateListener.onServicePaused();
            }

            @Override
            public void onServiceModeChanged(int newMode) {
                serviceStateListener.onServiceModeChanged(newMode);
            }

            @Override
            public void onServiceResumed() {
                serviceStateListener.onServiceResumed();
            }
        };

        // Perform the remote operation
        callRemoteMethod("EQCORE", "INIT", new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Do we use notification to set up ?
                if (withNotification) {
                    // Which remote entry point is used is fixed at construction by
                    // withNotification and cannot change afterwards.
                    kernelApi.initForeground(listener, notification);
                    return null;
                } else {
                    kernelApi.init(listener);
                    return null;
                }
            }
        });
    }

    /**
     * Send the ACCEPT_EULA command with the given DQA id
     * @param dqaId DQA id to accept
     * @param callback Callback notified when the DQA id is accepted or rejected
     */
    public void acceptEula(final String dqaId, final DqaIdListener callback) {
        // Stored so that a disconnect before the answer arrives still reports an error to this
        // callback.
        this.dqaIdListener = callback;

        // @See init method
        callRemoteMethod("EQCORE", "ACCEPT_EULA", new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Perform the same redirection
                kernelApi.setLicenseKey(dqaId, new ErrorCallback.AcceptListener() {
                    @Override
                    public void onDqaIdAccepted() {
                        // The pending listener is reset before the callback runs, so a later
                        // disconnect cannot deliver a second result for the same request.
                        dqaIdListener = emptyListener;
                        callback.onDqaIdAccepted();
                    }

                    @Override
                    public void onError(ParcelableException e) {
                        dqaIdListener = emptyListener;
                        callback.onError(e);
                    }
                });
                return null;
            }
        });
    }

    /**
     * Tells the endpoint that the pending DQA-id request was accepted, so a later disconnect owes
     * its listener no error.
     */
    public void notifyDqaIdAccepted() {
        dqaIdListener = emptyListener;
    }

    /**
     * Blocking IPC call to start the kernel service
     * @return true if the request has been accepted, false otherwise
     */
    public boolean start() {
        // The value false is returned when the remote call cannot be made, so false does not tell
        // a refusal apart from a failure.
        return callRemoteMethod("EQCORE", "START", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return kernelApi.start();
            }
        }, false);
    }

    /**
     * Return the status of the service, synchronously
     * @return The status value, 0 if the call failed
     */
    public Integer getStatus() {
        // The value 0 is returned on failure, so callers cannot tell a failed call from a real
        // status of 0.
        return callRemoteMethod("EQCORE", "GET_STATUS", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return kernelApi.getStatus();
            }
        }, 0);
    }

    /**
     * When the service is forcefully killed, warn about the error on dqa
     */
    @Override
    protected void onServiceDisconnected() {
        // A pending EULA request gets error 6004. With no request pending, this is a call on the
        // no-op listener.
        dqaIdListener.onError(new ExceptionParcel(6004, "Server has died"));
        // Resetting here means one disconnect reports at most one error per request.
        dqaIdListener = emptyListener;
    }

    @Override
    public String getServiceAction() {
        return "CORE_API";
    }

    @Override
    public void receiveBinder(IBinder binder) {
        // The binder is wrapped anew on each connection, replacing the interface from a previous
        // connection.
        this.kernelApi = RemoteKernelApi.KernelApiStubBase.asInterface(binder);
    }
}
