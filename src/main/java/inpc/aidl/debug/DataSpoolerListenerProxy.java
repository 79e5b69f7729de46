package inpc.aidl.debug;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

/**
 * Client-side proxy for DataSpoolerListener; code 1 is onStarted, 2 is onFlushed and 3 is onError.
 */
class DataSpoolerListenerProxy
  implements DataSpoolerListener
{
  DataSpoolerListenerProxy(IBinder ibinder)
  {
    remote = ibinder;
  }

  @Override
  public IBinder asBinder()
  {
    return remote;
  }

  @Override
  public void onError(ParcelableException parcelableexception)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try
    {
      // Must match the descriptor that the receiving stub enforces.
      parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
      // Writes a non-null marker and then the fields; the cast assumes the argument is an
      // ExceptionParcel and throws otherwise.
      parcel.writeInt(1);
      ((ExceptionParcel)parcelableexception).writeToParcel(parcel, 0);
      remote.transact(3, parcel, parcel1, 0);
      parcel1.readException();
      return;
    }
    finally
    {
      // Both parcels are recycled even when transact or readException throws.
      parcel1.recycle();
      parcel.recycle();
    }
  }

  @Override
  public void onFlushed()
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
      // Sends no arguments; only the interface token goes in the parcel.
      remote.transact(2, parcel, parcel1, 0);
      parcel1.readException();
      return;
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  @Override
  public void onStarted()
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
      remote.transact(1, parcel, parcel1, 0);
      parcel1.readException();
      return;
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  private IBinder remote;
}
