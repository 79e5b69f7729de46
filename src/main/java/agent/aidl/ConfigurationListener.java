/*
 * Declares a Binder callback with three notifications (progress as a long, completion, and an
 * error carrying a ParcelableException), plus a stub whose asInterface picks either a local object
 * or a proxy. The proxy sends each call synchronously over the wrapped binder. It writes the
 * descriptor token and then any argument, and transacts with a fixed code: 1 for progress, 2 for
 * completion, 3 for an error. It then rethrows any exception the remote side reported and recycles
 * both parcels.
 */
package agent.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

public interface ConfigurationListener extends IInterface
{
  /**
   * Holds the static asInterface factory and the private proxy that factory may return.
   */
  public static abstract class ConfigurationListenerStub extends Binder implements ConfigurationListener
  {

    private static class ConfigurationListenerProxy
      implements ConfigurationListener
    {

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
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agent.IConfigurationListener");
          // Flags 0 make this a blocking two-way call, so the reply is filled before readException
          // runs.
          remote.transact(2, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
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
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agent.IConfigurationListener");
          // The 1 marks a non-null parcelable ahead of its body; the cast below requires an
          // ExceptionParcel, so a null or another subtype throws before anything is sent.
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
      public void onProgress(long progress)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agent.IConfigurationListener");
          data.writeLong(progress);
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

      ConfigurationListenerProxy(IBinder ibinder)
      {
        remote = ibinder;
      }
    }


    /**
     * A null binder gives null. A binder in this process that was registered under the descriptor
     * yields its own object, so calls skip parceling. Any other binder is wrapped in a new proxy.
     */
    public static ConfigurationListener asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.agent.IConfigurationListener");
        if(iinterface != null && (iinterface instanceof ConfigurationListener))
            return (ConfigurationListener)iinterface;
        else
            return new ConfigurationListenerProxy(ibinder);
    }


  }


  public abstract void onCompleted()
    throws RemoteException;

  public abstract void onError(ParcelableException parcelableexception)
    throws RemoteException;

  public abstract void onProgress(long progress)
    throws RemoteException;
}
