package app.permission.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the permission manager ("PERMISSION_MANAGER" action).
 */
public interface PermissionManagerApi extends IInterface {

    void checkPermissions() throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class PermissionManagerStub extends Binder implements PermissionManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.permission.IPermissionManagerApi";

        static final int TRANSACTION_checkPermissions = IBinder.FIRST_CALL_TRANSACTION + 0;

        public PermissionManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static PermissionManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PermissionManagerApi) {
                return (PermissionManagerApi) local;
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
                case TRANSACTION_checkPermissions: {
                    data.enforceInterface(DESCRIPTOR);
                    checkPermissions();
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
        private static class Proxy implements PermissionManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void checkPermissions() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkPermissions, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
