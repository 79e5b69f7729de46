/*
 * Binder callback contract with two notifications, started or an error carrying a
 * ParcelableException; DebugManagerApi registers one through registerLogListener.
 */
package inpc.aidl.debug;

import android.os.IInterface;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;

public interface LogListener extends IInterface
{
  public abstract void onError(ParcelableException parcelableexception)
    throws RemoteException;

  public abstract void onStarted()
    throws RemoteException;
}
