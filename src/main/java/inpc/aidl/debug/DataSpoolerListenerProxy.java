/*
 * Forwards DataSpoolerListener callbacks to a binder in another process; DebugManagerApi's stub
 * builds this form when a registered listener is not local. Each call writes the data spooler
 * listener descriptor and transacts synchronously with code 1 for started, 2 for flushed or 3 for
 * an error. It then rethrows any exception in the reply and recycles both parcels in finally.
 */
package inpc.aidl.debug;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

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
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
      // The 1 marks the parcelable as present; the cast below requires an ExceptionParcel, so a
      // null or another type throws before transact.
      data.writeInt(1);
      ((ExceptionParcel)parcelableexception).writeToParcel(data, 0);
      remote.transact(3, data, reply, 0);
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
  public void onFlushed()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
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
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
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

  /**
   * The listener's remote binder; asBinder returns it, so registering this proxy again sends the
   * same binder back.
   */
  private IBinder remote;
}
