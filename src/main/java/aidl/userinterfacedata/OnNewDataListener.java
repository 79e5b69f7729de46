/*
 * Declares a one-method Binder interface that signals new data, with no arguments and no result.
 * Stub.asInterface gives callers the local Stub when the binder lives in their process. Otherwise
 * it gives them a Proxy that sends transaction code 1, which Stub.onTransact on the receiving side
 * turns back into an onNewData call.
 */
package aidl.userinterfacedata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnNewDataListener extends IInterface {
    void onNewData() throws RemoteException;

    /**
     * Subclasses implement onNewData; attachInterface in the constructor lets queryLocalInterface
     * return this object to callers in the same process.
     */
    public abstract static class Stub extends Binder implements OnNewDataListener {

        private static class Proxy implements OnNewDataListener {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onNewData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener");
                    // Flags 0 makes the call synchronous, and readException rethrows any exception
                    // the receiving side wrote into the reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener");
        }

        public static OnNewDataListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener");
            // A remote binder has no local interface, so it is wrapped in a Proxy, and so is a
            // local interface of another type.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OnNewDataListener)) {
                return new Proxy(iBinder);
            }
            return (OnNewDataListener) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener";
            if (code == 1) {
                // enforceInterface rejects a parcel that carries a different interface token;
                // writeNoException is what lets the Proxy's readException return normally.
                data.enforceInterface(descriptor);
                onNewData();
                reply.writeNoException();
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }
    }
}
