package ticket.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import java.util.List;

/**
 * Callback handing the client the ticket list after a sync.
 */
public interface UpdateCallback extends IInterface {

    void onTicketsUpdated(List<DatabaseTicket> tickets) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class UpdateCallbackStub extends Binder implements UpdateCallback {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.ticket.IUpdateCallback";

        static final int TRANSACTION_onTicketsUpdated = IBinder.FIRST_CALL_TRANSACTION + 0;

        public UpdateCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static UpdateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof UpdateCallback) {
                return (UpdateCallback) local;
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
                case TRANSACTION_onTicketsUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DatabaseTicket> _tickets = data.createTypedArrayList(DatabaseTicket.CREATOR);
                    onTicketsUpdated(_tickets);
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
        private static class Proxy implements UpdateCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTicketsUpdated(List<DatabaseTicket> tickets) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(tickets);
                    remote.transact(TRANSACTION_onTicketsUpdated, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
