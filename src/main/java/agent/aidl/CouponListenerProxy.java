/*
 * Sends CouponListener callbacks across processes. Each call writes the coupon listener descriptor
 * into a fresh Parcel, transacts synchronously on the wrapped binder with code 1 for completion or
 * 2 for an error, rethrows any exception carried back in the reply, and recycles both parcels.
 */
package agent.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

class CouponListenerProxy
  implements CouponListener
{

  CouponListenerProxy(IBinder ibinder)
  {
    remote = ibinder;
  }

  @Override
  public IBinder asBinder()
  {
    return remote;
  }

  @Override
  public void onCompleted()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agent.ICouponListener");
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

  @Override
  public void onError(ParcelableException parcelableexception)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agent.ICouponListener");
      // A leading 1 marks the parcelable as present; the argument must be an ExceptionParcel or
      // the cast throws before transact.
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

  private IBinder remote;
}
