package app.scenario.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which a running on-click scenario reports its steps, progress and state to the
 * client; step configs and KPIs travel in Bundles under "DATA".
 */
public interface ScenarioCallback extends IInterface {

    void notifyCode(int count) throws RemoteException;

    void notifyStepChanged(int index) throws RemoteException;

    void notifyResultData(int index, int row, Bundle config) throws RemoteException;

    void notifyDetailsUpdated(int index, int row, Bundle config, int order, int errorCode, Bundle kpiData, int cumulatedProgress, int actualProgress) throws RemoteException;

    void notifyStateChanged(int index, int order, Bundle config, Bundle kpiData) throws RemoteException;

    void notifyEventData(int index, Bundle config) throws RemoteException;

    boolean handleRequest(int id, String stepName) throws RemoteException;

    void notifyResumed() throws RemoteException;

    void notifyPaused() throws RemoteException;

    void notifyFinished() throws RemoteException;

    void notifyStarted() throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class Stub extends Binder implements ScenarioCallback {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.onclick.IScenarioCallback";

        static final int TRANSACTION_notifyCode = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_notifyStepChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_notifyResultData = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_notifyDetailsUpdated = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_notifyStateChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_notifyEventData = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_handleRequest = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_notifyResumed = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_notifyPaused = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_notifyFinished = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_notifyStarted = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static ScenarioCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ScenarioCallback) {
                return (ScenarioCallback) local;
            }
            return new ScenarioCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifyCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _count = data.readInt();
                    notifyCode(_count);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyStepChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _index = data.readInt();
                    notifyStepChanged(_index);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyResultData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _index = data.readInt();
                    int _row = data.readInt();
                    Bundle _config = null;
                    if (data.readInt() != 0) {
                        _config = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    notifyResultData(_index, _row, _config);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyDetailsUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    int _index = data.readInt();
                    int _row = data.readInt();
                    Bundle _config = null;
                    if (data.readInt() != 0) {
                        _config = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    int _order = data.readInt();
                    int _errorCode = data.readInt();
                    Bundle _kpiData = null;
                    if (data.readInt() != 0) {
                        _kpiData = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    int _cumulatedProgress = data.readInt();
                    int _actualProgress = data.readInt();
                    notifyDetailsUpdated(_index, _row, _config, _order, _errorCode, _kpiData, _cumulatedProgress, _actualProgress);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _index = data.readInt();
                    int _order = data.readInt();
                    Bundle _config = null;
                    if (data.readInt() != 0) {
                        _config = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle _kpiData = null;
                    if (data.readInt() != 0) {
                        _kpiData = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    notifyStateChanged(_index, _order, _config, _kpiData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyEventData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _index = data.readInt();
                    Bundle _config = null;
                    if (data.readInt() != 0) {
                        _config = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    notifyEventData(_index, _config);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _id = data.readInt();
                    String _stepName = data.readString();
                    boolean _result = handleRequest(_id, _stepName);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_notifyResumed: {
                    data.enforceInterface(DESCRIPTOR);
                    notifyResumed();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    notifyPaused();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    notifyFinished();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    notifyStarted();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
