package aidl.userinterfacedata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call, onNewData, that carries no arguments and returns no value.
 */
public interface OnNewDataListener extends IInterface {
    void onNewData() throws RemoteException;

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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token has to match the descriptor the Stub checks in onTransact, or
                    // enforceInterface will reject the call.
                    obtain.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener");
                    this.remote.transact(1, obtain, obtain2, 0);
                    // This rethrows on the caller's side any exception the remote side wrote into
                    // the reply.
                    obtain2.readException();
                } finally {
                    // Both parcels come from the shared pool and go back to it even when transact
                    // or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener");
        }

        /**
         * Returns the local object when the binder lives in this process and a Proxy otherwise; a
         * null binder gives null.
         */
        public static OnNewDataListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener");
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
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = "com.v3d.equalcore.inpc.aidl.userinterfacedata.IOnNewDataListener";
            if (i == 1) {
                parcel.enforceInterface(str);
                onNewData();
                parcel2.writeNoException();
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString(str);
                return true;
            }
        }
    }
}
