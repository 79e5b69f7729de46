/*
 * Defines a one-method Binder interface that returns an EQParcelable from getDeviceInfo. Stub
 * serves it by calling a subclass's getDeviceInfo inside onTransact and writing the result after a
 * 1 or 0 presence flag. Proxy sends only the interface token, then reads the flag and either
 * rebuilds the object with EQParcelable.CREATOR or returns null. asInterface returns the local
 * Stub within the same process and a Proxy otherwise.
 */
package k.e.d.a.a.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.v3d.equalcore.external.manager.parcel.EQParcelable;

public interface DeviceInfoManagerApi extends IInterface
{

	public EQParcelable getDeviceInfo() throws RemoteException;
	
	public static abstract class Stub extends Binder implements DeviceInfoManagerApi
	{

		public Stub()
		{
			this.attachInterface(this, "com.v3d.equalcore.inpc.aidl.device.IDeviceInformationManagerApi");
		}

		public static DeviceInfoManagerApi asInterface(IBinder binder)
		{
			if (binder == null)
			{
				return null;
			}
			IInterface iInterface = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.device.IDeviceInformationManagerApi");
			if ((iInterface != null) && (iInterface instanceof DeviceInfoManagerApi))
			{
				return (DeviceInfoManagerApi) iInterface;
			}
			return new Stub.Proxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel _data, Parcel _reply, int flags) throws RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
					_reply.writeString("com.v3d.equalcore.inpc.aidl.device.IDeviceInformationManagerApi");
					return true;

				case TRANSACTION_getDeviceInfo:
					// Only the token is checked, since getDeviceInfo takes no arguments.
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.device.IDeviceInformationManagerApi");
					EQParcelable result = this.getDeviceInfo();
					_reply.writeNoException();
					if (result != null)
					{
						_reply.writeInt(1);
						result.writeToParcel(_reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						_reply.writeInt(0);
					}
					return true;
					
				default:
					break;
			}
			return super.onTransact(code, _data, _reply, flags);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		private static class Proxy implements DeviceInfoManagerApi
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
			public EQParcelable getDeviceInfo() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.device.IDeviceInformationManagerApi");
					this.remote.transact(Stub.TRANSACTION_getDeviceInfo, _data, _reply, 0);
					_reply.readException();
					EQParcelable result;
					// A 0 flag means the service returned null, and the caller gets null rather
					// than an empty object.
					if (_reply.readInt() != 0)
					{
						result = EQParcelable.CREATOR.createFromParcel(_reply);
					}
					else
					{
						result = null;
					}
					return result;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * 1 << 0 equals 1, the first call code. Proxy and onTransact must both use this same
		 * constant.
		 */
		static final int TRANSACTION_getDeviceInfo = 1 << 0;
	}
}
