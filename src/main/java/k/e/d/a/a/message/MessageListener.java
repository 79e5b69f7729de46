/*
 * Declares the three callbacks a message listener receives over Binder: an error, a list of
 * EQMessage objects, or a close notice.
 */
package k.e.d.a.a.message;

import android.os.IInterface;
import android.os.RemoteException;

import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.external.manager.message.EQMessage;

import java.util.List;

public interface MessageListener extends IInterface
{

	public void onError(ParcelableException parcelableException) throws RemoteException;

	public void onMessages(List<EQMessage> messageList) throws RemoteException;

	public void onClosed() throws RemoteException;
}
