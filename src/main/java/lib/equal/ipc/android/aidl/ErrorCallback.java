package lib.equal.ipc.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;

/**
 * Callback of a DQA-id / license key request: accepted, or the error that refused it.
 */
public interface ErrorCallback extends IInterface {

    void onDqaIdAccepted() throws RemoteException;

    void onError(ParcelableException exception) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class AcceptListener extends Binder implements ErrorCallback {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.core.IErrorCallback";

        static final int TRANSACTION_onDqaIdAccepted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public AcceptListener() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static ErrorCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ErrorCallback) {
                return (ErrorCallback) local;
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
                case TRANSACTION_onDqaIdAccepted: {
                    data.enforceInterface(DESCRIPTOR);
                    onDqaIdAccepted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableException _exception = null;
                    if (data.readInt() != 0) {
                        _exception = (ParcelableException) ParcelableException.CREATOR.createFromParcel(data);
                    }
                    onError(_exception);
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
        private static class Proxy implements ErrorCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDqaIdAccepted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onDqaIdAccepted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(ParcelableException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (exception != null) {
                        data.writeInt(1);
                        exception.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
