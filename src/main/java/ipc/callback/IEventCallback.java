/*
 * Defines a one-method Binder interface that delivers an event id and an optional Bundle across
 * processes. Stub is the receiving side: it registers itself under DESCRIPTOR and unpacks each
 * transaction with code 1 into an onEvent call. Proxy is the sending side: it writes the interface
 * token, the id, a presence flag and the Bundle into a Parcel, then sends it as a one-way
 * transaction with code 1. Both sides must keep the same code and field order.
 */
package ipc.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventCallback extends IInterface {
    void onEvent(int eventId, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IEventCallback {

        public final static int TRANSACTION_onEvent;
        static final String DESCRIPTOR = "i.a.a.a.a";

        static {
            TRANSACTION_onEvent = 0;
        }

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object in the same
            // process, which skips parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                // The reads follow the Proxy's write order: the token, then the id, then a
                // presence flag, then the Bundle only when the flag is non-zero.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    int eventId = data.readInt();
                    Bundle bundle;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    onEvent(eventId, bundle);
                    return true;
                }
                // This answers the framework's descriptor query so that callers can check which
                // interface they reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Any unknown code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Wraps a remote binder, so that calling onEvent sends the event through a transaction.
         */
        static class Proxy implements IEventCallback {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onEvent(int eventId, Bundle data) throws RemoteException {
                // The Parcel comes from the pool and is recycled in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(eventId);
                    // Writing 1 or 0 before the Bundle lets the receiver tell a null Bundle from
                    // an empty one.
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // one-way call; a failed transaction is not handled further
                    if (!this.remote.transact(1, _data, null, 1)) {
                        int fallback = Stub.TRANSACTION_onEvent;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
