/*
 * Defines a Binder service interface with six calls that get, query and update two integer
 * versions, one for the license and one for privacy, together with the stub and proxy that carry
 * these calls between processes. A caller obtains an instance through asInterface, which returns
 * the in-process stub directly or wraps a remote binder in a proxy. Each proxy method writes the
 * descriptor token and any int argument, blocks on transact with its own code from 1 to 6, then
 * reads back a reported exception and the result. On the service side, onTransact checks the
 * token, dispatches on the same code to the abstract method a subclass implements, and writes an
 * exception-free reply followed by any result.
 */
package inpc.aidl.agreement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AgreementManagerApi extends IInterface
{
  /**
   * Service-side base: a subclass supplies the six abstract methods, and this class turns incoming
   * transactions into calls on them.
   */
  public static abstract class AgreementManagerApiStub extends Binder implements AgreementManagerApi
  {

    /**
     * The stub is its own binder, so passing it to another process hands out this object.
     */
    @Override
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * A null binder gives null. A binder registered in this process under the descriptor returns
     * the stub itself, so calls are direct. Anything else is wrapped in AgreementManagerApiProxy.
     */
    public static AgreementManagerApi asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        if(iinterface != null && (iinterface instanceof AgreementManagerApi))
            return (AgreementManagerApi)iinterface;
        else
            return new AgreementManagerApiProxy(ibinder);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
      throws RemoteException
    {
      // Every handled code returns true; only unknown codes reach Binder's own onTransact, and its
      // result is passed back.
      boolean flag;
      flag = true;
      switch (i)
      {
      default:
        return super.onTransact(i, parcel, parcel1, j);

      // interface transaction: reply with the descriptor
      case 1598968902:
        parcel1.writeString("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        return flag;

      case 1:
        // enforceInterface throws a SecurityException when the parcel's leading token is not this
        // descriptor, so a call meant for another interface never reaches the methods.
        parcel.enforceInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        int i1 = getLicenseVersion();
        // writeNoException must come before the result, because the proxy's readException consumes
        // that header before readInt.
        parcel1.writeNoException();
        parcel1.writeInt(i1);
        return flag;

      case 4:
        parcel.enforceInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        int l = getPrivacyVersion();
        parcel1.writeNoException();
        parcel1.writeInt(l);
        return flag;

      case 2:
        parcel.enforceInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        boolean flag1 = hasLicenseUpdate(parcel.readInt());
        parcel1.writeNoException();
        // The boolean goes out as 1 or 0, and the proxy maps any nonzero int back to true.
        int k = 0;
        if(flag1)
          k = 1;
        parcel1.writeInt(k);
        return flag;

      case 5:
        parcel.enforceInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        boolean flag2 = hasPrivacyUpdate(parcel.readInt());
        parcel1.writeNoException();
        int j1 = 0;
        if(flag2)
          j1 = 1;
        parcel1.writeInt(j1);
        return flag;

      case 3:
        parcel.enforceInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        // The single int argument is read right after the token, where the proxy's
        // updateLicenseVersion wrote it; only the no-exception header is returned.
        updateLicenseVersion(parcel.readInt());
        parcel1.writeNoException();
        return flag;

      case 6:
        parcel.enforceInterface("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
        updatePrivacyVersion(parcel.readInt());
        parcel1.writeNoException();
        // break leads to the same return of true as the other cases.
        break;
      }
      return flag;
    }

    /**
     * attachInterface binds this stub to the descriptor, which lets queryLocalInterface in
     * asInterface find it within the same process.
     */
    public AgreementManagerApiStub()
    {
      attachInterface(this, "com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
    }


    /**
     * Client side, whose codes mirror onTransact: 1 and 4 read the license and privacy versions, 2
     * and 5 query an update for a given int, and 3 and 6 set a version.
     */
    private static class AgreementManagerApiProxy
            implements AgreementManagerApi
    {
      @Override
      public IBinder asBinder()
      {
        return remote;
      }

      @Override
      public int getLicenseVersion()
              throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
          remote.transact(1, parcel, parcel1, 0);
          // readException rethrows an exception the service reported, so the int is read only
          // after a successful call.
          parcel1.readException();
          int i = parcel1.readInt();
          return i;
        }
        finally
        {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public int getPrivacyVersion()
              throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
          remote.transact(4, parcel, parcel1, 0);
          parcel1.readException();
          int i = parcel1.readInt();
          return i;
        }
        finally
        {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public boolean hasLicenseUpdate(int i)
              throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
          boolean flag;
          parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
          parcel.writeInt(i);
          remote.transact(2, parcel, parcel1, 0);
          parcel1.readException();
          int j = parcel1.readInt();
          flag = false;
          // Any nonzero reply counts as true; for example, the stub's 1 gives true and 0 gives
          // false.
          if(j != 0)
            flag = true;
          return flag;
        }
        finally
        {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public boolean hasPrivacyUpdate(int i)
              throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
          boolean flag;
          parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
          parcel.writeInt(i);
          remote.transact(5, parcel, parcel1, 0);
          parcel1.readException();
          int j = parcel1.readInt();
          flag = false;
          if(j != 0)
            flag = true;
          return flag;
        }
        finally
        {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public void updateLicenseVersion(int i)
              throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
          parcel.writeInt(i);
          // Code 3 reaches updateLicenseVersion in onTransact; no result follows the exception
          // header.
          remote.transact(3, parcel, parcel1, 0);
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
      public void updatePrivacyVersion(int i)
              throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.agreement.IAgreementManagerApi");
          parcel.writeInt(i);
          remote.transact(6, parcel, parcel1, 0);
          parcel1.readException();
          return;
        }
        finally
        {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      /**
       * Binder of the service side, set once at construction and used for every transact.
       */
      private IBinder remote;

      AgreementManagerApiProxy(IBinder ibinder)
      {
        remote = ibinder;
      }
    }
  }





  public abstract int getLicenseVersion()
    throws RemoteException;

  public abstract int getPrivacyVersion()
    throws RemoteException;

  /**
   * Over IPC the int travels as the call's only argument, and the answer comes back as 1 or 0.
   */
  public abstract boolean hasLicenseUpdate(int i)
    throws RemoteException;

  public abstract boolean hasPrivacyUpdate(int i)
    throws RemoteException;

  public abstract void updateLicenseVersion(int i)
    throws RemoteException;

  public abstract void updatePrivacyVersion(int i)
    throws RemoteException;
}
