package lib.equal.ipc.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.EQServiceStateListener;

/**
 * Callback through which the kernel reports its state changes to a client.
 */
public interface KernelStateCallback extends IInterface {

    void onStarted() throws RemoteException;

    void onReleased() throws RemoteException;

    void onStartedSafeMode() throws RemoteException;

    void onStopped(int mode) throws RemoteException;

    void onInitialized() throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class StateListener extends Binder implements KernelStateCallback, EQServiceStateListener {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.core.IKernelStateCallback";

        static final int TRANSACTION_onStarted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onReleased = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onStartedSafeMode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onStopped = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onInitialized = IBinder.FIRST_CALL_TRANSACTION + 4;

        public StateListener() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static KernelStateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof KernelStateCallback) {
                return (KernelStateCallback) local;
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
                case TRANSACTION_onStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    onStarted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReleased: {
                    data.enforceInterface(DESCRIPTOR);
                    onReleased();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStartedSafeMode: {
                    data.enforceInterface(DESCRIPTOR);
                    onStartedSafeMode();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStopped: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    onStopped(_mode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInitialized: {
                    data.enforceInterface(DESCRIPTOR);
                    onInitialized();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The receiving side hands each remote event on as the matching EQServiceStateListener
         * event, the reverse of the server's KernelStateRelay mapping.
         */
        @Override
        public void onStarted() {
            onServiceStarted();
        }

        @Override
        public void onReleased() {
            onServiceStopped();
        }

        @Override
        public void onStartedSafeMode() {
            onServicePaused();
        }

        @Override
        public void onStopped(int mode) {
            onServiceModeChanged(mode);
        }

        @Override
        public void onInitialized() {
            onServiceResumed();
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements KernelStateCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onStarted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReleased() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onReleased, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStartedSafeMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onStartedSafeMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStopped(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    remote.transact(TRANSACTION_onStopped, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onInitialized() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onInitialized, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
