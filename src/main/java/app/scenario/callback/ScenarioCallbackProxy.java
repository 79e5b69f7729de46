package app.scenario.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of ScenarioCallback: writes each call into a parcel for the remote binder.
 */
public class ScenarioCallbackProxy implements ScenarioCallback {

    private final IBinder remote;

    public ScenarioCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void notifyCode(int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(count);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyCode, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyStepChanged(int index) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(index);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyStepChanged, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyResultData(int index, int row, Bundle config) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(index);
            data.writeInt(row);
            if (config != null) {
                data.writeInt(1);
                config.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyResultData, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyDetailsUpdated(int index, int row, Bundle config, int order, int errorCode, Bundle kpiData, int cumulatedProgress, int actualProgress) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(index);
            data.writeInt(row);
            if (config != null) {
                data.writeInt(1);
                config.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeInt(order);
            data.writeInt(errorCode);
            if (kpiData != null) {
                data.writeInt(1);
                kpiData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeInt(cumulatedProgress);
            data.writeInt(actualProgress);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyDetailsUpdated, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyStateChanged(int index, int order, Bundle config, Bundle kpiData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(index);
            data.writeInt(order);
            if (config != null) {
                data.writeInt(1);
                config.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (kpiData != null) {
                data.writeInt(1);
                kpiData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyStateChanged, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyEventData(int index, Bundle config) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(index);
            if (config != null) {
                data.writeInt(1);
                config.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyEventData, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean handleRequest(int id, String stepName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            data.writeInt(id);
            data.writeString(stepName);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_handleRequest, data, reply, 0);
            reply.readException();
            boolean _result = reply.readInt() != 0;
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyResumed() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyResumed, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyPaused() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyPaused, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyFinished() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyFinished, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyStarted() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ScenarioCallback.Stub.DESCRIPTOR);
            remote.transact(ScenarioCallback.Stub.TRANSACTION_notifyStarted, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
