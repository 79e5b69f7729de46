package sdk.common.ipc.remote.aidl.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which the engine asks the client to resolve a string (a consent text) by id.
 */
public interface ResolverCallback extends IInterface {

    String resolve(String value, String id) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class ResolverCallbackStub extends Binder implements ResolverCallback {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.settings.IResolverCallback";

        static final int TRANSACTION_resolve = IBinder.FIRST_CALL_TRANSACTION + 0;

        public ResolverCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static ResolverCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResolverCallback) {
                return (ResolverCallback) local;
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
                case TRANSACTION_resolve: {
                    data.enforceInterface(DESCRIPTOR);
                    String _value = data.readString();
                    String _id = data.readString();
                    String _result = resolve(_value, _id);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements ResolverCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String resolve(String value, String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    data.writeString(id);
                    remote.transact(TRANSACTION_resolve, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
