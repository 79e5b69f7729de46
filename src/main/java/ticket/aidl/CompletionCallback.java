package ticket.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback telling the client that a ticket operation has ended, and whether it succeeded.
 */
public interface CompletionCallback extends IInterface {

    void notifyCompleted(boolean status) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class CompletionCallbackStub extends Binder implements CompletionCallback {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.ticket.ICompletionCallback";

        static final int TRANSACTION_notifyCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;

        public CompletionCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static CompletionCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CompletionCallback) {
                return (CompletionCallback) local;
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
                case TRANSACTION_notifyCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _status = data.readInt() != 0;
                    notifyCompleted(_status);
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
        private static class Proxy implements CompletionCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void notifyCompleted(boolean status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status ? 1 : 0);
                    remote.transact(TRANSACTION_notifyCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
