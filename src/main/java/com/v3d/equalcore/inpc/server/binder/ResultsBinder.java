/*
 * Forwards remote results and scheduling calls to the kernel's "results_manager", cast to
 * ServiceSchedulerApi. The stub built in the constructor receives plain ints and longs from the
 * caller. It turns mode and service indexes into EQServiceMode and EQService through ordinal
 * lookups and turns longs into Date, then calls the manager, which getResultsManager fetches
 * afresh each time. An out-of-range index raises IllegalArgumentException before the manager is
 * reached.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.ServiceSchedulerApi;

import sdk.core.remote.api.aidl.results.ResultsManagerApi;

import java.util.Date;

public class ResultsBinder extends ProxyBase{

    public ResultsBinder(){
        impl = new ResultsManagerApi.ResultsManagerStub(){

            @Override
            public void resetServices() throws RemoteException {
                getResultsManager(ResultsBinder.this).resetServices();
            }

            @Override
            public boolean isServiceActive(int mode, int service) throws RemoteException {
                return getResultsManager(ResultsBinder.this).isServiceActive(toServiceMode(mode),toService(service));
            }

            @Override
            public int getServiceCount() throws RemoteException {
                return getResultsManager(ResultsBinder.this).getServiceCount();
            }

            @Override
            public void enableService(int mode, int service) throws RemoteException {
                getResultsManager(ResultsBinder.this).enableService(toServiceMode(mode),toService(service));
            }

            @Override
            public void scheduleService(int mode, int service, long date) throws RemoteException {
                // The Date(long) constructor reads date as milliseconds since the epoch; for
                // example, 0 becomes the epoch itself.
                getResultsManager(ResultsBinder.this).scheduleService(toServiceMode(mode),toService(service),new Date(date));
            }

            @Override
            public void updateServiceModes(int mode, int[] services) throws RemoteException {
                // There is one manager call per entry, all with the same mode. An empty array does
                // nothing, and an invalid entry throws after the entries before it have already
                // been applied.
                for (int service : services) {
                    getResultsManager(ResultsBinder.this).updateServiceModes(toServiceMode(mode),toService(service));
                }
            }

            @Override
            public int getBatchSize() throws RemoteException {
                return getResultsManager(ResultsBinder.this).getBatchSize();
            }

            @Override
            public void setBatchSize(int batchSize) throws RemoteException {
                getResultsManager(ResultsBinder .this).setTimeout(batchSize);
            }

            @Override
            public boolean isBatchReady(int lowerBound) throws RemoteException {
                return getResultsManager(ResultsBinder.this).isBatchReady(lowerBound);
            }

            @Override
            public void setNextRunDate(long date) throws RemoteException {
                // Uses the same millisecond-to-Date conversion as scheduleService.
                getResultsManager(ResultsBinder.this).setNextRunDate(new Date(date));
            }

            @Override
            public int getRetryLimit() throws RemoteException {
                return getResultsManager(ResultsBinder.this).getRetryLimit();
            }

            @Override
            public void setRetryLimit(int retries) throws RemoteException {
                getResultsManager(ResultsBinder .this).setMaxStorageTime(retries);
            }

            @Override
            public void setTimeout(int timeout) throws RemoteException {
                getResultsManager(ResultsBinder.this).setTimeout(timeout);
            }


        };
    }

    @Override
    protected Object createImpl(){
        // Returns the single stub built in the constructor.
        return impl;
    }

    /**
     * Looks up the results manager from the kernel.
     */
    static ServiceSchedulerApi getResultsManager(ResultsBinder binder) {
        // The manager is looked up on every call, so the binder always reaches whatever the kernel
        // currently registers under this name.
        return (ServiceSchedulerApi) KernelApi.getManager("results_manager");
    }

    /**
     * Maps a wire index to the enum constant with that ordinal, so sender and receiver must share
     * the same constant order. With three constants, 0 to 2 map to a constant, while 3 or -1 throw
     * IllegalArgumentException.
     */
    private static EQServiceMode toServiceMode(int mode) {
        EQServiceMode[] values = EQServiceMode.values();
        if (mode < 0 || mode >= values.length) {
            throw new IllegalArgumentException("Unknown service mode: " + mode);
        }
        return values[mode];
    }

    /**
     * Applies the same ordinal mapping to EQService; the bounds check keeps values[] from throwing
     * ArrayIndexOutOfBoundsException and gives a message that names the value instead.
     */
    private static EQService toService(int service) {
        EQService[] values = EQService.values();
        if (service < 0 || service >= values.length) {
            throw new IllegalArgumentException("Unknown service: " + service);
        }
        return values[service];
    }
}
