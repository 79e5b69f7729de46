/*
 * Defines a Binder service interface, with its stub and proxy, through which clients query log
 * settings and a time value, trigger reset and flush, and register two kinds of listener by
 * sending their binders. A caller obtains an instance through asInterface, which returns the
 * in-process stub or wraps a remote binder in DebugManagerApiProxy. Each proxy method writes the
 * descriptor token and any binder argument, transacts synchronously with a code from 1 to 7, then
 * reads back a reported exception and the result. onTransact checks the token, rebuilds listeners
 * from the binders it receives, and dispatches to the abstract methods.
 */
package inpc.aidl.debug;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DebugManagerApi extends IInterface
{
  /**
   * Service-side base: a subclass implements the seven abstract methods, and onTransact maps each
   * code to one of them.
   */
  public static abstract class DebugManagerApiStub extends Binder implements DebugManagerApi
  {

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * A null binder gives null. A binder registered locally under the descriptor returns the stub
     * itself, so calls skip parceling. Any other binder is wrapped in DebugManagerApiProxy.
     */
    public static DebugManagerApi asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        if(iinterface != null && (iinterface instanceof DebugManagerApi))
            return (DebugManagerApi)iinterface;
        else
            return new DebugManagerApiProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // flag stays true, so every handled code reports the transaction as consumed; unknown codes
      // defer to Binder's onTransact.
      boolean flag;
      flag = true;
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);

      // interface transaction: reply with the descriptor
      case INTERFACE_TRANSACTION:
        reply.writeString("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        return flag;

      case 1:
      {
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        // readStrongBinder may yield null; in that case the listener stays null and
        // registerDataSpoolerListener receives null.
        IBinder ibinder = data.readStrongBinder();
        DataSpoolerListener dataspoollistener = null;
        if(ibinder != null)
        {
          // A listener from this process comes back as its own object, so callbacks are direct
          // calls. Otherwise it is wrapped in DataSpoolerListenerProxy, whose calls travel back
          // over the binder.
          IInterface iinterface = ibinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.debug.IDataSpoolerListener");
          dataspoollistener = iinterface != null && (iinterface instanceof DataSpoolerListener) ? (DataSpoolerListener)iinterface : new DataSpoolerListenerProxy(ibinder);
        }
        registerDataSpoolerListener(dataspoollistener);
        // The no-exception header is the whole reply, since the proxy only calls readException.
        reply.writeNoException();
        return flag;
      }

      case 6:
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        // reset and flush take no arguments and return nothing, so the reply holds only the
        // exception header.
        reset();
        reply.writeNoException();
        return flag;

      case 7:
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        flush();
        reply.writeNoException();
        return flag;

      case 5:
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        int level = getLogsLevel();
        reply.writeNoException();
        reply.writeInt(level);
        return flag;

      case 4:
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        boolean enabled = isLogEnabled();
        reply.writeNoException();
        // The boolean is sent as 1 or 0, and the proxy treats any nonzero value as true.
        int enabledValue = 0;
        if(enabled)
          enabledValue = 1;
        reply.writeInt(enabledValue);
        return flag;

      case 2:
      {
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        IBinder ibinder = data.readStrongBinder();
        LogListener loglistener = null;
        if(ibinder != null)
        {
          // Same unwrapping as code 1, but under the log listener descriptor and with
          // LogListenerProxy for remote binders.
          IInterface iinterface = ibinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.debug.ILogListener");
          loglistener = iinterface != null && (iinterface instanceof LogListener) ? (LogListener)iinterface : new LogListenerProxy(ibinder);
        }
        registerLogListener(loglistener);
        reply.writeNoException();
        return flag;
      }

      case 3:
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
        long time = getTime();
        reply.writeNoException();
        // The time goes out as a 64-bit long, matching the proxy's readLong.
        reply.writeLong(time);
        break;
      }
      return flag;
    }

    /**
     * attachInterface registers this stub under the descriptor, so queryLocalInterface in
     * asInterface returns this object within the same process.
     */
    public DebugManagerApiStub()
    {
      attachInterface(this, "com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
    }

    /**
     * Client side. Its codes match the cases in onTransact: 1 and 2 register listeners, 3 is
     * getTime, 4 isLogEnabled, 5 getLogsLevel, 6 reset and 7 flush.
     */
    private static class DebugManagerApiProxy
            implements DebugManagerApi
    {
      @Override
      public void reset()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
          remote.transact(6, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder()
      {
        return remote;
      }

      @Override
      public void flush()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
          remote.transact(7, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getLogsLevel()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
          remote.transact(5, data, reply, 0);
          // readException rethrows a service-side exception before the int is read.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getTime()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
          remote.transact(3, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isLogEnabled()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          boolean flag;
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");
          remote.transact(4, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          flag = false;
          // Nonzero means true: the stub's 1 gives true and 0 gives false.
          if(i != 0)
            flag = true;
          return flag;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerDataSpoolerListener(DataSpoolerListener dataspoollistener)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // ibinder stays null for a null listener, so a null binder is written, which the stub
        // turns back into a null listener.
        IBinder ibinder = null;
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");

          if(dataspoollistener != null)
            ibinder = dataspoollistener.asBinder();
          // A binder reference crosses the process, so the service can call the listener back
          // through it.
          data.writeStrongBinder(ibinder);
          remote.transact(1, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void registerLogListener(LogListener loglistener)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        IBinder ibinder = null;

        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.debug.IDebugManagerApi");

          // A null listener leaves ibinder null, as in registerDataSpoolerListener.
          if(loglistener != null)
            ibinder = loglistener.asBinder();
          data.writeStrongBinder(ibinder);
          remote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Service binder, fixed at construction and used for every transact.
       */
      private IBinder remote;

      DebugManagerApiProxy(IBinder ibinder)
      {
        remote = ibinder;
      }
    }
  }

  public abstract void reset()
    throws RemoteException;

  public abstract void flush()
    throws RemoteException;

  public abstract int getLogsLevel()
    throws RemoteException;

  public abstract long getTime()
    throws RemoteException;

  public abstract boolean isLogEnabled()
    throws RemoteException;

  /**
   * Over IPC the listener travels as its binder, and a null listener arrives as null.
   */
  public abstract void registerDataSpoolerListener(DataSpoolerListener dataspoollistener)
    throws RemoteException;

  public abstract void registerLogListener(LogListener loglistener)
    throws RemoteException;
}
