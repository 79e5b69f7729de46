/*
 * Defines a Binder interface for calls between processes. It offers seven boolean queries that
 * each take a long argument, a clearAll command, and matching add/remove calls for eight kinds of
 * OnNewDataListener registration. On the client side, Proxy packs each call into a Parcel with a
 * fixed transaction code and sends it through the remote IBinder. On the service side,
 * Stub.onTransact reads that code, unpacks the arguments and calls the abstract method that a
 * subclass implements. asInterface decides which path a caller gets: the service object directly
 * when it lives in the same process, or a Proxy otherwise. Both sides must use the same descriptor
 * string and the same code for each method, or calls will fail or reach the wrong method.
 */
package aidl.userinterfacedata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UserInterfaceDataManagerApi
  extends IInterface
{
  /**
   * Across processes the listener travels as its binder, and Stub wraps it again for each call, so
   * the object an implementation gets here need not be the same Java object it later gets on the
   * matching remove call.
   */
  public abstract void addAlertListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 17, while its removal counterpart uses code 23.
   */
  public abstract void addDataListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 18, while its removal counterpart uses code 20.
   */
  public abstract void addDisplayListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 12, while its removal counterpart uses code 13.
   */
  public abstract void addMenuListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 10, while its removal counterpart uses code 11.
   */
  public abstract void addPageListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 24, while its removal counterpart uses code 25.
   */
  public abstract void addStateListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 22, while its removal counterpart uses code 16, so the codes do
   * not run in add/remove pairs.
   */
  public abstract void addUpdateListener(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Goes out as transaction code 19, while its removal counterpart uses code 21.
   */
  public abstract void addWatcher(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * Takes no arguments and returns nothing, so the reply carries only the exception header.
   */
  public abstract void clearAll()
    throws RemoteException;
  
  /**
   * Each boolean query sends one long and gets back an int, which the Stub writes as 1 for true
   * and 0 for false.
   */
  public abstract boolean hasPendingData(long value)
    throws RemoteException;
  
  public abstract boolean isDataLoaded(long value)
    throws RemoteException;
  
  public abstract boolean isEnabled(long value)
    throws RemoteException;
  
  public abstract boolean isLocked(long value)
    throws RemoteException;
  
  public abstract boolean isMuted(long value)
    throws RemoteException;
  
  public abstract boolean isRemoved(long value)
    throws RemoteException;
  
  public abstract boolean isSuppressed(long value)
    throws RemoteException;
  
  public abstract boolean isUiVisible(long value)
    throws RemoteException;
  
  public abstract void removeAlertListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removeDataListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removeDisplayListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removeMenuListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removePageListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removeStateListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removeUpdateListener(OnNewDataListener listener)
    throws RemoteException;
  
  public abstract void removeWatcher(OnNewDataListener listener)
    throws RemoteException;
  
  /**
   * A service implements the abstract methods by subclassing this Binder; clients never construct
   * it and instead reach it through asInterface.
   */
  public static abstract class Stub
    extends Binder
    implements UserInterfaceDataManagerApi
  {
    /**
     * The constructor ties this Binder to the descriptor, so a later queryLocalInterface with the
     * same string in this process returns this object.
     */
    public Stub()
    {
      attachInterface(this, "com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
    }
    
    /**
     * Returns null for a null binder, casts to the interface when the binder is a local object of
     * this type, and otherwise wraps the binder in a new Proxy. Each call therefore creates a
     * fresh wrapper for a remote binder.
     */
    public static UserInterfaceDataManagerApi asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface iin = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
      // The cast happens only when the local object really implements this interface; any other
      // case falls through to a Proxy.
      if ((iin != null) && ((iin instanceof UserInterfaceDataManagerApi))) {
        return (UserInterfaceDataManagerApi)iin;
      }
      return new Proxy(binder);
    }
    
    /**
     * On the service side the Binder is itself the IBinder, so it returns this.
     */
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Dispatches incoming transactions by code. For every known code it checks the interface
     * token, reads the arguments in the order Proxy wrote them, calls the method, writes the
     * exception header and then any result, and returns true.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Holds the 0/1 result, shared by all the boolean query cases.
      int result;
      switch (code)
      {
      default: 
        // Unknown codes go to Binder.onTransact, which handles the framework's own transactions
        // and returns false for the rest.
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION: 
        // The framework asks for the descriptor with this code, so it is answered without an
        // interface token check.
        reply.writeString("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        return true;
      case 1: 
        // enforceInterface reads the token that Proxy wrote first and throws SecurityException
        // when it does not match this descriptor, before any argument is read.
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        // The long is read right after the token, matching Proxy's writeLong; for example, if
        // isUiVisible returns true, the reply gets the int 1.
        if (isUiVisible(data.readLong())) {
          result = 1;
        }
        // The exception header must come before the result, because Proxy calls readException
        // before readInt.
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 2: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (hasPendingData(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 3: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (isDataLoaded(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 4: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (isEnabled(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 5: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (isSuppressed(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 6: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (isMuted(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 7: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (isLocked(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 8: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        result = 0;
        if (isRemoved(data.readLong())) {
          result = 1;
        }
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case 9: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        // Nothing is read after the token, because Proxy's clearAll writes no arguments.
        clearAll();
        reply.writeNoException();
        return true;
      case 10: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        // readStrongBinder gives back what Proxy wrote; a null listener arrives as a null binder,
        // asInterface turns it into null, and that null is passed on to the implementation.
        addPageListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 11: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removePageListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 12: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        addMenuListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 13: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removeMenuListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 14: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        addAlertListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 15: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removeAlertListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 16: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        // Code 16 removes an update listener even though codes 14 and 15 are an add/remove pair,
        // so any new code must be checked against both switch tables, not guessed from the
        // pattern.
        removeUpdateListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 17: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        addDataListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 18: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        addDisplayListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 19: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        addWatcher(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 20: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removeDisplayListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 21: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removeWatcher(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 22: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        // Code 22 adds update listeners, the counterpart to code 16 above.
        addUpdateListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 23: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removeDataListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 24: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        addStateListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 25: 
        data.enforceInterface("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
        removeStateListener(OnNewDataListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
    }
    
    /**
     * Client-side side of the interface: every method turns one call into one synchronous
     * transaction on the remote binder.
     */
    private static class Proxy
      implements UserInterfaceDataManagerApi
    {
      /**
       * The binder this Proxy sends through; asBinder hands it back.
       */
      private IBinder remote;
      
      Proxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      public void addAlertListener(OnNewDataListener listener)
        throws RemoteException
      {
        // Both parcels come from the shared pool and go back to it in the finally block, on
        // success and on failure alike.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must be written first, because the Stub's enforceInterface reads it before
          // anything else.
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          // A null listener is sent as a null binder, not as an error.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Flags 0 make the call block until the service has replied; transact throws
          // RemoteException, for example when the remote process has died.
          this.remote.transact(14, data, reply, 0);
          // readException rethrows here any exception the service side wrote into the reply, so a
          // service failure reaches the caller.
          reply.readException();
        }
        finally
        {
          // The parcels are recycled even when transact or readException throws, so none leak from
          // the pool.
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addDataListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 17 must match the addDataListener case in Stub.onTransact.
          this.remote.transact(17, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addDisplayListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 18 must match the addDisplayListener case in Stub.onTransact.
          this.remote.transact(18, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addMenuListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 12 must match the addMenuListener case in Stub.onTransact.
          this.remote.transact(12, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addPageListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 10 must match the addPageListener case in Stub.onTransact.
          this.remote.transact(10, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addStateListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 24 must match the addStateListener case in Stub.onTransact.
          this.remote.transact(24, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addUpdateListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 22 must match the addUpdateListener case in Stub.onTransact.
          this.remote.transact(22, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addWatcher(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 19 must match the addWatcher case in Stub.onTransact.
          this.remote.transact(19, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Returns the remote binder, not this Proxy, so passing the result to asInterface again
       * produces a new Proxy for the same remote.
       */
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      public void clearAll()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          // Only the token goes into the request; code 9 reaches clearAll in the Stub.
          this.remote.transact(9, data, reply, 0);
          reply.readException();
          // The finally block still runs after this return, so the parcels are recycled.
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean hasPendingData(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          // The long is the only argument; it follows the token because the Stub reads in that
          // order.
          data.writeLong(value);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          boolean result;
          // Any nonzero int counts as true; the Stub writes only 1 or 0, so a reply of 1 gives
          // true and 0 gives false.
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isDataLoaded(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 3 must match the isDataLoaded case in Stub.onTransact.
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isEnabled(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 4 must match the isEnabled case in Stub.onTransact.
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isLocked(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 7 must match the isLocked case in Stub.onTransact.
          this.remote.transact(7, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isMuted(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 6 must match the isMuted case in Stub.onTransact.
          this.remote.transact(6, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isRemoved(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 8 must match the isRemoved case in Stub.onTransact.
          this.remote.transact(8, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isSuppressed(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 5 goes to isSuppressed, not to isEnabled or isMuted, so the code order differs
          // from the method order here.
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isUiVisible(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeLong(value);
          // Code 1 must match the isUiVisible case in Stub.onTransact.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          boolean result;
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeAlertListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 15 must match the removeAlertListener case in Stub.onTransact.
          this.remote.transact(15, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeDataListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          // Removal sends the binder only, so on the service side it is wrapped again and is not
          // the Java object passed to addDataListener.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 23 must match the removeDataListener case in Stub.onTransact.
          this.remote.transact(23, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeDisplayListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 20 must match the removeDisplayListener case in Stub.onTransact.
          this.remote.transact(20, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeMenuListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 13 must match the removeMenuListener case in Stub.onTransact.
          this.remote.transact(13, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removePageListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 11 must match the removePageListener case in Stub.onTransact.
          this.remote.transact(11, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeStateListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 25 must match the removeStateListener case in Stub.onTransact.
          this.remote.transact(25, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeUpdateListener(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 16 is the update listener removal code, far from its add code 22.
          this.remote.transact(16, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeWatcher(OnNewDataListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.userinterfacedata.IUserInterfaceDataManagerApi");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Code 21 must match the removeWatcher case in Stub.onTransact.
          this.remote.transact(21, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
