/*
 * Defines a Binder interface through which a client registers a MessageListener and sends
 * EQMessage objects. Proxy writes the interface token and then either the listener's binder or a
 * message preceded by a 1 or 0 flag. Stub.onTransact reads them back in that order before calling
 * the subclass's registerListener or sendMessage. A listener binder from another process is
 * wrapped in MessageListenerProxy, so the service's later calls to it travel back as transactions.
 * asInterface returns the local Stub when caller and service share a process.
 */
package k.e.d.a.a.message;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.v3d.equalcore.external.manager.message.EQMessage;

public interface MessageManager extends IInterface
{
	public abstract void registerListener(MessageListener messageListener) throws RemoteException;

	public abstract void sendMessage(EQMessage message) throws RemoteException;

	public static abstract class Stub extends Binder implements MessageManager
	{
		public Stub()
		{
			this.attachInterface(this, "com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
		}

		public static MessageManager asInterface(IBinder binder)
		{
			if (binder == null)
			{
				return null;
			}
			final IInterface result = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
			// instanceof is false for null, so a binder with no local interface yields a Proxy
			// without a separate null check.
			if (result instanceof MessageManager)
			{
				return (MessageManager) result;
			}
			return new Stub.Proxy(binder);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel _data, Parcel _reply, int flags) throws RemoteException
		{
			// Putting the default branch first changes nothing, since a Java switch jumps straight
			// to the matching case. Unknown codes still reach Binder's default handling.
			switch (code)
			{
				default:
				{
					return super.onTransact(code, _data, _reply, flags);
				}

				case INTERFACE_TRANSACTION:
				{
					_reply.writeString("com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
					return true;
				}

				case TRANSACTION_registerListener:
				{
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
					MessageListener listener = null;
					IBinder binder = _data.readStrongBinder();
					if (binder != null)
					{
						IInterface iInterface = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.message.IMessageListener");
						// A null binder leaves listener null, and registerListener receives that
						// null.
						listener = (iInterface != null && iInterface instanceof MessageListener) ? (MessageListener) iInterface : new MessageListenerProxy(binder);
					}
					registerListener(listener);
					_reply.writeNoException();
					return true;
				}

				case TRANSACTION_sendMessage:
				{
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
					EQMessage message = null;
					// A 0 flag, which Proxy writes for a null message, passes null to sendMessage.
					if (_data.readInt() != 0)
					{
						message = EQMessage.CREATOR.createFromParcel(_data);
					}
					sendMessage(message);
					_reply.writeNoException();
					return true;
				}
			}
		}

		private static class Proxy implements MessageManager
		{
			private IBinder remote;

			Proxy(IBinder remote)
			{
				this.remote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return this.remote;
			}

			@Override
			public void registerListener(MessageListener listener) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
					_data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
					this.remote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void sendMessage(EQMessage message) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.message.IMessageManagerApi");
					if (message != null)
					{
						_data.writeInt(1);
						message.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					this.remote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * 1 << 0 and 1 << 1 equal 1 and 2. Proxy and onTransact must agree on these values for
		 * each method.
		 */
		static final int TRANSACTION_registerListener = 1 << 0;
		static final int TRANSACTION_sendMessage = 1 << 1;
	}
}
