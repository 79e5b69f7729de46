package lib.equal.ipc.android.aidl;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the kernel ("CORE_API" action): start, stop, status, release, init with a
 * state callback (optionally in the foreground) and DQA-id / license key validation.
 */
public interface RemoteKernelApi extends IInterface {

    /**
     * Asks the kernel to start; true when the request is accepted.
     */
    boolean start() throws RemoteException;

    boolean stop() throws RemoteException;

    /**
     * Returns the kernel status code.
     */
    int getStatus() throws RemoteException;

    void release() throws RemoteException;

    /**
     * Initializes the kernel; state changes are reported to the callback.
     */
    void init(KernelStateCallback callback) throws RemoteException;

    /**
     * Same as init, with the notification shown while the kernel runs in the foreground.
     */
    void initForeground(KernelStateCallback callback, Notification notification) throws RemoteException;

    /**
     * Submits the license key (DQA id) for validation; the outcome goes to the callback.
     */
    void setLicenseKey(String licenseKey, ErrorCallback callback) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class KernelApiStubBase extends Binder implements RemoteKernelApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.core.IKernelApi";

        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_initForeground = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setLicenseKey = IBinder.FIRST_CALL_TRANSACTION + 6;

        public KernelApiStubBase() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static RemoteKernelApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteKernelApi) {
                return (RemoteKernelApi) local;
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
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = start();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = stop();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    KernelStateCallback _callback = KernelStateCallback.StateListener.asInterface(data.readStrongBinder());
                    init(_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    KernelStateCallback _callback = KernelStateCallback.StateListener.asInterface(data.readStrongBinder());
                    Notification _notification = null;
                    if (data.readInt() != 0) {
                        _notification = (Notification) Notification.CREATOR.createFromParcel(data);
                    }
                    initForeground(_callback, _notification);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLicenseKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _licenseKey = data.readString();
                    ErrorCallback _callback = ErrorCallback.AcceptListener.asInterface(data.readStrongBinder());
                    setLicenseKey(_licenseKey, _callback);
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
        private static class Proxy implements RemoteKernelApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean start() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_release, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void init(KernelStateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_init, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void initForeground(KernelStateCallback callback, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_initForeground, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLicenseKey(String licenseKey, ErrorCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(licenseKey);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_setLicenseKey, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
