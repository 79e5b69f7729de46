package sdk.core.remote.api.aidl.results;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the result manager ("RESULT_MANAGER" action): service scheduling and result
 * batches. Service modes and services travel as ordinals of EQServiceMode and EQService.
 */
public interface ResultsManagerApi extends IInterface {

    void resetServices() throws RemoteException;

    boolean isServiceActive(int mode, int service) throws RemoteException;

    int getServiceCount() throws RemoteException;

    void enableService(int mode, int service) throws RemoteException;

    void scheduleService(int mode, int service, long date) throws RemoteException;

    void updateServiceModes(int mode, int[] services) throws RemoteException;

    int getBatchSize() throws RemoteException;

    void setBatchSize(int batchSize) throws RemoteException;

    boolean isBatchReady(int lowerBound) throws RemoteException;

    void setNextRunDate(long date) throws RemoteException;

    int getRetryLimit() throws RemoteException;

    void setRetryLimit(int retries) throws RemoteException;

    void setTimeout(int timeout) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class ResultsManagerStub extends Binder implements ResultsManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.results.IResultsManagerApi";

        static final int TRANSACTION_resetServices = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isServiceActive = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getServiceCount = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_enableService = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_scheduleService = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_updateServiceModes = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getBatchSize = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setBatchSize = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isBatchReady = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setNextRunDate = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getRetryLimit = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setRetryLimit = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setTimeout = IBinder.FIRST_CALL_TRANSACTION + 12;

        public ResultsManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static ResultsManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResultsManagerApi) {
                return (ResultsManagerApi) local;
            }
            return new Proxy(binder);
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
                case TRANSACTION_resetServices: {
                    data.enforceInterface(DESCRIPTOR);
                    resetServices();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isServiceActive: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    int _service = data.readInt();
                    boolean _result = isServiceActive(_mode, _service);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getServiceCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getServiceCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_enableService: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    int _service = data.readInt();
                    enableService(_mode, _service);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_scheduleService: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    int _service = data.readInt();
                    long _date = data.readLong();
                    scheduleService(_mode, _service, _date);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateServiceModes: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    int[] _services = data.createIntArray();
                    updateServiceModes(_mode, _services);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBatchSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getBatchSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setBatchSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _batchSize = data.readInt();
                    setBatchSize(_batchSize);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isBatchReady: {
                    data.enforceInterface(DESCRIPTOR);
                    int _lowerBound = data.readInt();
                    boolean _result = isBatchReady(_lowerBound);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setNextRunDate: {
                    data.enforceInterface(DESCRIPTOR);
                    long _date = data.readLong();
                    setNextRunDate(_date);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRetryLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getRetryLimit();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setRetryLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    int _retries = data.readInt();
                    setRetryLimit(_retries);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    int _timeout = data.readInt();
                    setTimeout(_timeout);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements ResultsManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void resetServices() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_resetServices, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isServiceActive(int mode, int service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    data.writeInt(service);
                    remote.transact(TRANSACTION_isServiceActive, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getServiceCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getServiceCount, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enableService(int mode, int service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    data.writeInt(service);
                    remote.transact(TRANSACTION_enableService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void scheduleService(int mode, int service, long date) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    data.writeInt(service);
                    data.writeLong(date);
                    remote.transact(TRANSACTION_scheduleService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateServiceModes(int mode, int[] services) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    data.writeIntArray(services);
                    remote.transact(TRANSACTION_updateServiceModes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getBatchSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getBatchSize, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBatchSize(int batchSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(batchSize);
                    remote.transact(TRANSACTION_setBatchSize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBatchReady(int lowerBound) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(lowerBound);
                    remote.transact(TRANSACTION_isBatchReady, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNextRunDate(long date) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(date);
                    remote.transact(TRANSACTION_setNextRunDate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getRetryLimit() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRetryLimit, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRetryLimit(int retries) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(retries);
                    remote.transact(TRANSACTION_setRetryLimit, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTimeout(int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeout);
                    remote.transact(TRANSACTION_setTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
