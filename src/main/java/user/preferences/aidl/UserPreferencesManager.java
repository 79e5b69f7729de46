/*
 * Carries calls that read and change a set of boolean user settings, a counter flag, a permission
 * check and an EQBillingPeriod across Binder IPC. A Stub subclass implements the methods on the
 * serving side. asInterface hands callers either that local object or a Proxy over a remote
 * IBinder. Proxy writes the descriptor token, the arguments and a transaction code into a Parcel
 * and sends it with transact. onTransact checks the token, reads the arguments back in the same
 * order, calls the implementation and writes an exception header followed by the result. Both
 * sides must agree on the descriptor, the transaction codes and the order of the arguments.
 */
package user.preferences.aidl;

import com.v3d.equalcore.external.manager.user.EQBillingPeriod;

/**
 * AIDL Interface for User preferences
 */
public interface UserPreferencesManager extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements UserPreferencesManager
	{
        /**
         * Descriptor used in several places: attachInterface registers it, queryLocalInterface
         * looks it up, writeInterfaceToken puts it first in every request and enforceInterface
         * checks it. Changing it breaks any peer that was built with the old value.
         */
        private static final String sPrivateCode    = "com.v3d.equalcore.inpc.aidl.preferences.IUserPreferencesManagerApi";

		/**
		 * Client-side marshaller. Each method obtains a data Parcel and a reply Parcel, writes the
		 * token and the arguments, and makes a synchronous transact (flags 0) that blocks until
		 * the reply arrives. It then reads the exception header and decodes the int result.
		 */
		private static class Proxy implements UserPreferencesManager
		{
			/**
			 * Every call goes through this binder. When it belongs to another process, transact
			 * crosses the process boundary.
			 */
			private android.os.IBinder remote;
			Proxy(android.os.IBinder remote)
			{
				this.remote = remote;
			}

			public android.os.IBinder asBinder()
			{
				return remote;
			}

			/**
			 * Encodes the boolean as 1 or 0. onTransact always writes 1 for this code, so the
			 * method returns true whenever the call completes without an exception.
			 */
			public boolean setNetworkLocationEnabled(boolean newValue) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					// The token must be written before the arguments, because enforceInterface on
					// the serving side reads it first and rejects the request if it does not
					// match.
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setNetworkLocationEnabled, data, reply, 0);
					// Rethrows an exception recorded by the serving side. It must run before
					// readInt, because the reply starts with the exception header and the result
					// comes after it.
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					// Recycling in finally returns both Parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean isRoamingEnabled() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					// Sends only the token. The reply int is 1 or 0, so any nonzero value decodes
					// to true.
					remote.transact(Stub.TRANSACTION_isRoamingEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());

				} finally
				{
					reply.recycle();
					data.recycle();
				}

				return res;
			}

			public boolean setRoamingEnabled(boolean newValue) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setRoamingEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean isAutoUpdateEnabled() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_isAutoUpdateEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean setAutoUpdateEnabled(boolean newValue) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setAutoUpdateEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			/**
			 * Writes pid first and appPermission second. onTransact reads them in the same order,
			 * so swapping the writes would swap the values the implementation receives.
			 */
			public boolean checkPermission(int pid, int appPermission) throws android.os.RemoteException
			{
				android.os.Parcel data 	= android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt(pid);
					data.writeInt(appPermission);
					remote.transact(Stub.TRANSACTION_checkPermission, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			/**
			 * Sends three ints in a fixed order: trafficType, configType, then the flag as 1 or 0.
			 * onTransact reads them in that exact sequence.
			 */
			public boolean setCounterEnabled(int trafficType, int configType, boolean newValue)  throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt(trafficType);
					data.writeInt(configType);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setCounterEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean setBillingPeriod(EQBillingPeriod period) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);

					// A leading int marks whether an object follows. Non-null writes 1 and then
					// the parcel body; null writes only 0. For example, null sends just the token
					// and 0, and the serving side passes null to setBillingPeriod.
					if(period!=null)
					{
						data.writeInt(1);
						// Flags 0 means the object is written as an argument, not as a return
						// value.
						period.writeToParcel(data, 0);
					}
					else
						data.writeInt(0);

					remote.transact(Stub.TRANSACTION_setBillingPeriod, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public EQBillingPeriod getBillingPeriod()  throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				EQBillingPeriod res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_getBillingPeriod, data, reply, 0);
					reply.readException();

					// Reads the same presence marker that onTransact writes. A 0 means null was
					// returned and no body follows; any other value means CREATOR must read the
					// object from the reply.
					if (0!=reply.readInt())
						res = EQBillingPeriod.CREATOR.createFromParcel(reply);
					else
						res = null;
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean setGpsLocationEnabled(boolean newValue) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setGpsLocationEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			/**
			 * Like the other getters, this sends only the token and decodes the 1/0 reply int into
			 * a boolean.
			 */
			public boolean isOptedIn() throws android.os.RemoteException 
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_isOptedIn, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}
			
			public boolean isLocationEnabled() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_isLocationEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean isReportDataEnabled() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_isReportDataEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean isWiFiModeEnabled() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_isWiFiModeEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			@Override
			public boolean isDiagnosticsEnabled() throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					remote.transact(Stub.TRANSACTION_isDiagnosticsEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean setReportDataEnabled(boolean newValue) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setReportDataEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			public boolean setWiFiModeEnabled(boolean newValue) throws android.os.RemoteException
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setWiFiModeEnabled, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}

			/**
			 * The boolean is sent as 1 or 0. onTransact replies with a constant 1 for this code,
			 * so a completed call returns true.
			 */
			public boolean setOptedIn(boolean newValue) throws android.os.RemoteException 
			{
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean res;
				try
				{
					data.writeInterfaceToken(sPrivateCode);
					data.writeInt((newValue?1:0));
					remote.transact(Stub.TRANSACTION_setOptedIn, data, reply, 0);
					reply.readException();
					res = (0!=reply.readInt());
				} finally
				{
					reply.recycle();
					data.recycle();
				}
				return res;
			}
		}

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			// Registering this object under the descriptor lets queryLocalInterface find it.
			// In-process callers then call it directly and skip Parcel marshalling.
			this.attachInterface(this, sPrivateCode);
		}

		/** Cast an IBinder object into an IUserPreferencesManagerApi interface, generating a proxy if necessary. */
		public static UserPreferencesManager asInterface(android.os.IBinder obj)
		{
			// A null binder gives a null interface, not a Proxy.
			if ((obj==null))
				return null;

			// Looks for a local implementation with the same descriptor. The instanceof test makes
			// sure the cast below cannot fail.
			android.os.IInterface iin = obj.queryLocalInterface(sPrivateCode);
			if (((iin!=null)&&(iin instanceof UserPreferencesManager)))
				return ((UserPreferencesManager)iin);

			// No local implementation was found, so calls are marshalled through a new Proxy over
			// obj.
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder()
		{
			return this;
		}

		/**
		 * Dispatches each incoming request on its transaction code. Every handled case checks the
		 * token, reads the arguments, calls the implementation and writes the exception header
		 * before any result, then returns true to mark the code as handled.
		 */
		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
			// Answers the Binder interface query with the descriptor. No token check is needed
			// here.
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(sPrivateCode);
				return true;
			}

			case TRANSACTION_setNetworkLocationEnabled:
			{
				// enforceInterface throws SecurityException when the token does not match the
				// descriptor, so the implementation is never called for a mismatched request.
				data.enforceInterface(sPrivateCode);

				// Explicit boolean conversion.
				final boolean newValue	= (0!=data.readInt());
				setNetworkLocationEnabled(newValue);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}
			case TRANSACTION_isReportDataEnabled:
			{
				data.enforceInterface(sPrivateCode);

				// The result goes back as 1 for true and 0 for false, matching the Proxy's
				// nonzero-is-true decoding.
				boolean result 			= isReportDataEnabled();

				reply.writeNoException();
				reply.writeInt((result?1:0));

				return true;
			}
			case TRANSACTION_setReportDataEnabled:
			{
				data.enforceInterface(sPrivateCode);

				// Explicit boolean conversion.
				final boolean newValue 	= (0!=data.readInt());
				// Unlike most setters here, setReportDataEnabled forwards its real boolean result,
				// encoded as 1 or 0.
				boolean result 			= setReportDataEnabled(newValue);

				reply.writeNoException();
				reply.writeInt((result?1:0));
				return true;
			}
			case TRANSACTION_isLocationEnabled:
			{
				data.enforceInterface(sPrivateCode);

				boolean result 			= isLocationEnabled();

				reply.writeNoException();
				reply.writeInt((result?1:0));

				return true;
			}
			case TRANSACTION_setGpsLocationEnabled:
			{
				data.enforceInterface(sPrivateCode);

				// Explicit boolean conversion.
				final boolean newValue 	= (0!=data.readInt());
				setGpsLocationEnabled(newValue);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}
			case TRANSACTION_isAutoUpdateEnabled:
			{
				data.enforceInterface(sPrivateCode);

				boolean result 			= isAutoUpdateEnabled();

				reply.writeNoException();
				reply.writeInt((result?1:0));
				return true;
			}

			case TRANSACTION_setCounterEnabled:
			{
				data.enforceInterface(sPrivateCode);

				// These reads must follow the Proxy's write order: trafficType, then configType,
				// then the flag.
				final int trafficType 	= data.readInt();
				final int configType 	= data.readInt();
				// Explicit boolean conversion.
				final boolean newValue 	= (0!=data.readInt());
				setCounterEnabled(trafficType,configType,newValue);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}
			case TRANSACTION_checkPermission:
			{
				data.enforceInterface(sPrivateCode);

				final int pid 			= data.readInt();
				// The second int is read into uid but passed on as the appPermission argument. It
				// is the same value the Proxy wrote second.
				final int uid 			= data.readInt();
				boolean result 			= checkPermission(pid, uid);

				reply.writeNoException();
				reply.writeInt((result?1:0));
				return true;
			}
			
			case TRANSACTION_isWiFiModeEnabled:
			{
				data.enforceInterface(sPrivateCode);

				boolean result 			= isWiFiModeEnabled();

				reply.writeNoException();
				reply.writeInt((result?1:0));

				return true;
			}

			case TRANSACTION_isDiagnosticsEnabled:
			{
				data.enforceInterface(sPrivateCode);
				// The result is returned as 1 or 0.
				boolean result 			= isDiagnosticsEnabled();

				reply.writeNoException();
				reply.writeInt((result?1:0));
				return true;
			}

			case TRANSACTION_setWiFiModeEnabled:
			{
				data.enforceInterface(sPrivateCode);

				// Explicit boolean conversion.
				final boolean newValue 	= (0!=data.readInt());
				setWiFiModeEnabled(newValue);

                // The setter's result is not forwarded; the reply always reports success.
                reply.writeNoException();
                reply.writeInt(1);

                return true;
			}
			
			case TRANSACTION_isRoamingEnabled:
			{
				data.enforceInterface(sPrivateCode);

				boolean result 			= isRoamingEnabled();

				reply.writeNoException();
				reply.writeInt((result?1:0));
				return true;
			}

			case TRANSACTION_setRoamingEnabled:
			{
				data.enforceInterface(sPrivateCode);
				// Any nonzero int counts as true, so a peer sending 2 enables roaming just as 1
				// does.
				final boolean newValue 	= (0!=data.readInt());
				setRoamingEnabled(newValue);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}

			case TRANSACTION_setOptedIn:
			{
				data.enforceInterface(sPrivateCode);
				final boolean newValue 	= (0!=data.readInt());
				setOptedIn(newValue);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}

			case TRANSACTION_isOptedIn:
			{
				data.enforceInterface(sPrivateCode);
				boolean result 			= isOptedIn();

				reply.writeNoException();
				reply.writeInt((result?1:0));
				return true;
			}
			
			case TRANSACTION_setAutoUpdateEnabled:
			{
				data.enforceInterface(sPrivateCode);
				final boolean newValue 	= (0!=data.readInt());
				setAutoUpdateEnabled(newValue);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}

			case TRANSACTION_setBillingPeriod:
			{
				data.enforceInterface(sPrivateCode);

				EQBillingPeriod period;
				// Mirrors the Proxy's null marker. A 0 passes null to setBillingPeriod without
				// reading any body; a nonzero value makes CREATOR read the object from data.
				if (0!=data.readInt())
					period = EQBillingPeriod.CREATOR.createFromParcel(data);
				else
					period = null;

				setBillingPeriod(period);

				// The setter's result is not forwarded; the reply always reports success.
				reply.writeNoException();
				reply.writeInt(1);
				return true;
			}

			case TRANSACTION_getBillingPeriod:
			{
				data.enforceInterface(sPrivateCode);
				// Whether the result is null decides what follows the exception header, as handled
				// below.
				EQBillingPeriod result 	= getBillingPeriod();

				reply.writeNoException();
				if (result!=null)
				{
					reply.writeInt(1);
					// PARCELABLE_WRITE_RETURN_VALUE tells the parcelable it is being written as a
					// return value, not as an argument.
					result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				}
				else
				{
					// Writing only 0 lets the Proxy return null without trying to read a body.
					reply.writeInt(0);
				}
				return true;
			}
			
			}
			// Codes not handled above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Each code is a unique offset from FIRST_CALL_TRANSACTION, and both peers must use the
		 * same offsets. The offsets do not follow declaration order: setReportDataEnabled is +0
		 * and setNetworkLocationEnabled is +2. A new call would need an unused offset such as +18;
		 * renumbering an existing one breaks peers built with the old numbers.
		 */
		static final int TRANSACTION_setNetworkLocationEnabled  = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_isReportDataEnabled   		= (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_setReportDataEnabled       = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_isLocationEnabled      	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_setGpsLocationEnabled    	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_isAutoUpdateEnabled     	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_setCounterEnabled      	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_checkPermission        	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_setWiFiModeEnabled     	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_isWiFiModeEnabled      	= (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_isRoamingEnabled			= (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_setRoamingEnabled 			= (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_setOptedIn					= (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_isOptedIn  				= (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_setAutoUpdateEnabled  		= (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_isDiagnosticsEnabled  		= (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
		/**
		 * Both billing-period codes carry an optional object, framed by the int presence marker.
		 */
		static final int TRANSACTION_setBillingPeriod           = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
		static final int TRANSACTION_getBillingPeriod           = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
	}



	public boolean isReportDataEnabled() throws android.os.RemoteException;
	
	public boolean setReportDataEnabled(boolean newValue) throws android.os.RemoteException;
	
	public boolean setNetworkLocationEnabled(boolean newValue) throws android.os.RemoteException;
	
	public boolean isLocationEnabled() throws android.os.RemoteException;
	
	public boolean setGpsLocationEnabled(boolean newValue) throws android.os.RemoteException;
	
	public boolean isAutoUpdateEnabled() throws android.os.RemoteException;

	public boolean setAutoUpdateEnabled(boolean newValue) throws android.os.RemoteException;

	/**
	 * trafficType and configType are passed through as raw ints; nothing here checks their range.
	 */
	public boolean setCounterEnabled(int trafficType, int configType, boolean newValue) throws android.os.RemoteException;
	
	/**
	 * Returns the implementation's boolean as computed by the serving side for the given pid and
	 * permission value.
	 */
	public boolean checkPermission(int pid, int appPermission) throws android.os.RemoteException;
	
	public boolean isWiFiModeEnabled() throws android.os.RemoteException;
	
	public boolean setWiFiModeEnabled(boolean newValue) throws android.os.RemoteException;
	
	public boolean isRoamingEnabled() throws android.os.RemoteException;
	
	public boolean setRoamingEnabled(boolean newValue) throws android.os.RemoteException;

	public boolean isOptedIn() throws android.os.RemoteException;
	
	public boolean setOptedIn(boolean newValue) throws android.os.RemoteException;

	public boolean isDiagnosticsEnabled() throws android.os.RemoteException;

	/**
	 * Set the {@link EQBillingPeriod} of the user
	 * @return True is the data has be set
	 * @throws android.os.RemoteException
	 */
	public boolean setBillingPeriod(EQBillingPeriod period) throws android.os.RemoteException;

	/**
	 * Get the {@link EQBillingPeriod} configured by the user
	 * @return The object has configured by the user, null otherwise
	 * @throws android.os.RemoteException
	 */
	public EQBillingPeriod getBillingPeriod() throws android.os.RemoteException;
}
