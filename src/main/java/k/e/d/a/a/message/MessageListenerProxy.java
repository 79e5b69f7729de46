/*
 * Forwards MessageListener callbacks to a listener behind another process's binder, with one
 * synchronous transaction per call. Each method writes the listener interface token and its
 * argument, then sends a fixed code: onMessages 1, onClosed 2, onError 3. The receiving side must
 * decode these codes the same way. Each method then rethrows any remote exception and recycles
 * both parcels.
 */
package k.e.d.a.a.message;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

import java.util.List;

class MessageListenerProxy implements MessageListener
{
	private IBinder remote;

	MessageListenerProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return this.remote;
	}

	@Override
	public void onError(ParcelableException parcelableException) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.message.IMessageListener");
			// The presence flag is always 1. The cast requires the argument to be an
			// ExceptionParcel at runtime, and any other ParcelableException type throws
			// ClassCastException before anything is sent.
			_data.writeInt(1);
			((ExceptionParcel) parcelableException).writeToParcel(_data, 0);
			this.remote.transact(3, _data, _reply, 0);
			_reply.readException();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onMessages(List<EQMessage> messageList) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.message.IMessageListener");
			_data.writeTypedList(messageList);
			this.remote.transact(1, _data, _reply, 0);
			_reply.readException();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onClosed() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.message.IMessageListener");
			this.remote.transact(2, _data, _reply, 0);
			_reply.readException();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}
}
