package inpc.aidl.debug;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

/**
 * Client-side proxy for LogListener; code 1 is onStarted and code 2 is onError.
 */
class LogListenerProxy
  implements LogListener
{

  LogListenerProxy(IBinder ibinder)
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
      // Must match the descriptor the receiving stub enforces.
      parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.ILogListener");
      // Writes a non-null marker and then the exception; the cast throws if the argument is not an
      // ExceptionParcel.
      parcel.writeInt(1);
      ((ExceptionParcel)parcelableexception).writeToParcel(parcel, 0);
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
      parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.ILogListener");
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
