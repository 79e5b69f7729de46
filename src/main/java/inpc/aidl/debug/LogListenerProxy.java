/*
 * Forwards LogListener callbacks to a binder in another process, the form DebugManagerApi's stub
 * builds for non-local listeners. Each call writes the log listener descriptor, transacts
 * synchronously with code 1 for started or 2 for an error, rethrows any reported exception, and
 * recycles both parcels.
 */
package inpc.aidl.debug;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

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
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.ILogListener");
      // The 1 marks the parcelable as present; the cast below requires an ExceptionParcel, so a
      // null or another type throws before transact.
      data.writeInt(1);
      ((ExceptionParcel)parcelableexception).writeToParcel(data, 0);
      remote.transact(2, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void onStarted()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.ILogListener");
      remote.transact(1, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  private IBinder remote;
}
