/*
 * Binder callback contract with two notifications, completion or an error carrying a
 * ParcelableException, each able to throw RemoteException.
 */
package agent.aidl;

import android.os.IInterface;
import android.os.RemoteException;
import com.v3d.equalcore.external.exception.ParcelableException;

public interface CouponListener extends IInterface
{
  public abstract void onCompleted()
    throws RemoteException;

  public abstract void onError(ParcelableException parcelableexception)
    throws RemoteException;
}
