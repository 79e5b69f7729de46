/*
 * Defines a Binder interface for looking up ScriptEntry items, triggering actions, registering
 * ScenarioCallback listeners, and reading or saving EQSurvey objects by integer id. On the serving
 * side, Stub.onTransact reads each call's arguments from a Parcel, calls the abstract method a
 * subclass implements, and writes the result. On the calling side, Stub.Proxy writes the same
 * arguments in the same order, calls transact and reads the reply back. Stub.asInterface chooses
 * between the two. Both sides share the descriptor string, the twelve transaction codes, and the
 * rule that each nullable object is preceded by a 1 or 0 flag.
 */
package app.scenario.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.script.model.ScriptEntry;

import com.v3d.equalcore.external.manager.survey.EQSurvey;

public interface OnClickManager extends IInterface
{

	public ScriptEntry getItem(int id) throws RemoteException;

	public ScriptEntry[] getAllItems() throws RemoteException;

	/**
	 * The options bundle travels both ways: changes the implementation makes to it are copied back
	 * into the caller's own bundle by the proxy.
	 */
	public void performAction(int id, int mode, Bundle options) throws RemoteException;

	/**
	 * A null callback is allowed: it is sent as a null binder, and the stub hands null to the
	 * implementation.
	 */
	public void registerCallback(int id, int mode, ScenarioCallback callback) throws RemoteException;

	public boolean isClickable(int id, int mode) throws RemoteException;

	public boolean isAllowed(int id, int mode) throws RemoteException;

	public EQSurvey getSurvey(int id) throws RemoteException;

	public void saveSurvey(int id, EQSurvey survey) throws RemoteException;

	public int getState(int id) throws RemoteException;

	public boolean isActive(int id) throws RemoteException;

	public int getCount(int id) throws RemoteException;

	public void setOptions(int id, Bundle opt) throws RemoteException;

	
	/**
	 * Base class for the serving side. A subclass implements the interface methods and is handed
	 * out as an IBinder, and incoming transactions are decoded in onTransact and sent to those
	 * methods.
	 */
	public static abstract class Stub extends Binder implements OnClickManager
	{

		public Stub()
		{
			// Registering this object under the descriptor makes queryLocalInterface on this same
			// binder return it, which lets asInterface skip the proxy for callers in the same
			// process.
			this.attachInterface(this, "com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
		}

		/**
		 * Returns null for a null binder. Returns the binder's own local object when it was
		 * attached under this descriptor and implements OnClickManager. Otherwise returns a new
		 * Proxy that marshals every call. For example, a binder from a service in another process
		 * has no local interface, so the caller gets a Proxy whose methods wait on a synchronous
		 * transact.
		 */
		public static OnClickManager asInterface(IBinder binder)
		{
			if (binder == null)
			{
				return null;
			}
			IInterface iInterface = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
			if ((iInterface != null) && (iInterface instanceof OnClickManager))
			{
				return (OnClickManager) iInterface;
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
			ScriptEntry scriptEntry;
			// Each case first checks the interface token the proxy wrote, then reads arguments in
			// exactly the order the matching Proxy method writes them. A difference in count or
			// order would shift every later read.
			switch (code)
			{
				case TRANSACTION_getItem:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					scriptEntry = this.getItem(_data.readInt());
					// writeNoException must precede the payload, because the proxy calls
					// readException before it reads any result.
					_reply.writeNoException();
					if (scriptEntry != null)
					{
						// The leading 1 tells the proxy that an entry follows, while 0 makes the
						// proxy return null. The 1 passed to writeToParcel is Parcelable's
						// return-value write flag.
						_reply.writeInt(1);
						scriptEntry.writeToParcel(_reply, 1);
					}
					else
					{
						_reply.writeInt(0);
					}
					return true;
					
				case TRANSACTION_getAllItems:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					ScriptEntry[] items = getAllItems();
					_reply.writeNoException();
					// A null array is written as a negative length, which createTypedArray on the
					// proxy turns back into null.
					_reply.writeTypedArray(items, 1);
					return true;
					
				case TRANSACTION_performAction:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					int actionId = _data.readInt();
					int actionMode = _data.readInt();
					Bundle bundle = null;
					// The proxy writes 1 before a non-null bundle and 0 for null, so a 0 here
					// hands the implementation a null bundle.
					if (_data.readInt() != 0)
					{
						bundle = Bundle.CREATOR.createFromParcel(_data);
					}
					this.performAction(actionId, actionMode, bundle);
					_reply.writeNoException();
					// The bundle is in-out: it is sent back to the caller
					if (bundle != null)
					{
						_reply.writeInt(1);
						bundle.writeToParcel(_reply, 1);
					}
					else
					{
						_reply.writeInt(0);
					}
					return true;
					
				case TRANSACTION_registerCallback:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					int callbackId = _data.readInt();
					int callbackMode = _data.readInt();
					ScenarioCallback callback = null;
					IBinder binder = _data.readStrongBinder();
					if (binder != null)
					{
						// A binder from this process resolves to its local ScenarioCallback
						// object. One from another process is wrapped in ScenarioCallbackProxy, so
						// calls on it go back over Binder.
						IInterface iInterface = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.onclick.IScenarioCallback");
						callback = (iInterface != null && iInterface instanceof ScenarioCallback) ? (ScenarioCallback) iInterface : new ScenarioCallbackProxy(binder);
					}
					this.registerCallback(callbackId, callbackMode, callback);
					_reply.writeNoException();
					return true;
					
				case TRANSACTION_isClickable:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					// Java evaluates arguments left to right, so the first int read is the
					// id and the second is the mode, as the proxy wrote them.
					boolean flag = this.isClickable(_data.readInt(), _data.readInt());
					_reply.writeNoException();
					// Booleans travel as ints, 1 for true and 0 for false. The proxy treats any
					// nonzero value as true.
					_reply.writeInt(flag ? 1 : 0);
					return true;
					
				case TRANSACTION_isAllowed:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					final boolean isAllowed = this.isAllowed(_data.readInt(), _data.readInt());
					_reply.writeNoException();
					_reply.writeInt(isAllowed ? 1 : 0);
					return true;
					
				case TRANSACTION_getSurvey:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					EQSurvey survey = this.getSurvey(_data.readInt());
					_reply.writeNoException();
					if (survey != null)
					{
						_reply.writeInt(1);
						survey.writeToParcel(_reply, 1);
					}
					else
					{
						_reply.writeInt(0);
					}
					return true;
					
				case TRANSACTION_saveSurvey:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					// The first int is the id the proxy wrote; a 0 flag afterwards delivers a
					// null survey.
					int surveyId = _data.readInt();
					EQSurvey savedSurvey = null;
					if (_data.readInt() != 0)
					{
						savedSurvey = EQSurvey.CREATOR.createFromParcel(_data);
					}
					this.saveSurvey(surveyId, savedSurvey);
					_reply.writeNoException();
					return true;
					
				case TRANSACTION_getState:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					int state = this.getState(_data.readInt());
					_reply.writeNoException();
					_reply.writeInt(state);
					return true;
					
				case TRANSACTION_isActive:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					boolean active = this.isActive(_data.readInt());
					_reply.writeNoException();
					_reply.writeInt(active ? 1 : 0);
					return true;
					
				case TRANSACTION_getCount:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					int count = this.getCount(_data.readInt());
					_reply.writeNoException();
					_reply.writeInt(count);
					return true;
					
				case TRANSACTION_setOptions:
					_data.enforceInterface("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					// The first int is the id the proxy wrote, followed by an optional bundle
					// flagged 1 or 0.
					int optionsId = _data.readInt();
					Bundle options = null;
					if (_data.readInt() != 0)
					{
						options = Bundle.CREATOR.createFromParcel(_data);
					}
					this.setOptions(optionsId, options);
					_reply.writeNoException();
					return true;
					
				// Binder's built-in descriptor query is answered with the descriptor alone and
				// needs no interface-token check.
				case INTERFACE_TRANSACTION:
					_reply.writeString("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					return true;
			}
			// Codes not handled above go to Binder's default handling, which returns false for
			// codes it does not recognise.
			return super.onTransact(code, _data, _reply, flags);
		}

		/**
		 * Client-side implementation around the remote binder. Each method obtains two pooled
		 * parcels, writes the token and arguments, calls transact with flags 0 so the call is
		 * synchronous, decodes the reply and recycles both parcels.
		 */
		private static class Proxy implements OnClickManager
		{
			private IBinder remote;

			Proxy(IBinder remote)
			{
				this.remote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				// Returns the remote binder rather than this object, so passing the proxy on
				// through writeStrongBinder still sends the serving object's binder.
				return this.remote;
			}

			@Override
			public ScriptEntry getItem(int id) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					this.remote.transact(Stub.TRANSACTION_getItem, _data, _reply, 0);
					// Throws here if the stub recorded an exception instead of writeNoException,
					// so the payload is read only after a successful call.
					_reply.readException();
					ScriptEntry result;
					if (_reply.readInt() != 0)
					{
						result = ScriptEntry.CREATOR.createFromParcel(_reply);
					}
					else
					{
						result = null;
					}
					return result;
				}
				finally
				{
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public ScriptEntry[] getAllItems() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					this.remote.transact(Stub.TRANSACTION_getAllItems, _data, _reply, 0);
					_reply.readException();
					return _reply.createTypedArray(ScriptEntry.CREATOR);
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void performAction(int id, int mode, Bundle opt) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					_data.writeInt(mode);
					if (opt != null)
					{
						_data.writeInt(1);
						// Arguments are written with flag 0, whereas the stub writes its replies
						// with the return-value flag.
						opt.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					this.remote.transact(Stub.TRANSACTION_performAction, _data, _reply, 0);
					_reply.readException();
					// The reply flag is nonzero only when the stub received a bundle, and that
					// happens only when opt was non-null here. So readFromParcel is reached only
					// with a non-null opt, and it replaces the caller's bundle contents with the
					// values sent back.
					if (_reply.readInt() != 0)
					{
						opt.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerCallback(int id, int mode, ScenarioCallback callback) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					_data.writeInt(mode);
					// A null callback becomes a null binder. Otherwise its binder is sent so the
					// service can call back into this process.
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isClickable(int id, int mode) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					boolean flag = false;
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					_data.writeInt(mode);
					this.remote.transact(Stub.TRANSACTION_isClickable, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0)
					{
						flag = true;
					}
					return flag;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isAllowed(int id, int mode) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					boolean flag = false;
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					_data.writeInt(mode);
					this.remote.transact(Stub.TRANSACTION_isAllowed, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0)
					{
						flag = true;
					}
					return flag;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The parameter is written as the single int argument, which the interface names id.
			 */
			@Override
			public EQSurvey getSurvey(int id) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					this.remote.transact(Stub.TRANSACTION_getSurvey, _data, _reply, 0);
					_reply.readException();
					EQSurvey survey;
					if (_reply.readInt() != 0)
					{
						survey = EQSurvey.CREATOR.createFromParcel(_reply);
					}
					else
					{
						survey = null;
					}
					return survey;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void saveSurvey(int id, EQSurvey survey) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					if (survey != null)
					{
						_data.writeInt(1);
						survey.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					this.remote.transact(Stub.TRANSACTION_saveSurvey, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int getState(int id) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					this.remote.transact(Stub.TRANSACTION_getState, _data, _reply, 0);
					_reply.readException();
					// The state int is returned exactly as the implementation produced it, with no
					// range check on either side.
					int state = _reply.readInt();
					return state;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isActive(int id) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					boolean isActive = false;
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					this.remote.transact(Stub.TRANSACTION_isActive, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0)
					{
						isActive = true;
					}
					return isActive;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int getCount(int id) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					this.remote.transact(Stub.TRANSACTION_getCount, _data, _reply, 0);
					_reply.readException();
					int count = _reply.readInt();
					return count;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setOptions(int id, Bundle opt) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.v3d.equalcore.inpc.aidl.onclick.IOnClickManager");
					_data.writeInt(id);
					if (opt != null)
					{
						_data.writeInt(1);
						opt.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					this.remote.transact(Stub.TRANSACTION_setOptions, _data, _reply, 0);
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
		 * Transaction codes shared by Stub.onTransact and Proxy. Both ends must use the same value
		 * for each method. Numbering starts at 1, which is IBinder.FIRST_CALL_TRANSACTION.
		 */
		static final int TRANSACTION_getItem = 1;
		static final int TRANSACTION_getAllItems = 2;
		static final int TRANSACTION_performAction = 3;
		static final int TRANSACTION_registerCallback = 4;
		static final int TRANSACTION_isClickable = 5;
		static final int TRANSACTION_isAllowed = 6;
		static final int TRANSACTION_getSurvey = 7;
		static final int TRANSACTION_saveSurvey = 8;
		static final int TRANSACTION_getState = 9;
		static final int TRANSACTION_isActive = 10;
		static final int TRANSACTION_getCount = 11;
		static final int TRANSACTION_setOptions = 12;
	}
}
