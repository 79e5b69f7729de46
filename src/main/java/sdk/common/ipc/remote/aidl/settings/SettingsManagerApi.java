package sdk.common.ipc.remote.aidl.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the agent settings manager ("AGENT_SETTINGS_MANAGER" action).
 */
public interface SettingsManagerApi extends IInterface {

    boolean isSettingsLoaded() throws RemoteException;

    boolean isSettingsDirty() throws RemoteException;

    void setAutoUpdate(boolean enabled) throws RemoteException;

    String getStringSetting(String key, int userId) throws RemoteException;

    boolean hasIntSetting(String key, int value) throws RemoteException;

    boolean resetIntSetting(String key) throws RemoteException;

    boolean clearIntSetting(String key) throws RemoteException;

    boolean removeIntSetting(String key, int dataKey) throws RemoteException;

    boolean setIntSetting(String key, int value) throws RemoteException;

    boolean setScopedSetting(String key, int value, String userId) throws RemoteException;

    boolean setConsent(String key, ResolverCallback callback, boolean isCheckChange) throws RemoteException;

    boolean setConsentWithExtra(String key, ResolverCallback callback, boolean isCheckChange, int extra) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class SettingsManagerStub extends Binder implements SettingsManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.settings.ISettingsManagerApi";

        static final int TRANSACTION_isSettingsLoaded = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isSettingsDirty = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAutoUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getStringSetting = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_hasIntSetting = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_resetIntSetting = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_clearIntSetting = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_removeIntSetting = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setIntSetting = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setScopedSetting = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setConsent = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setConsentWithExtra = IBinder.FIRST_CALL_TRANSACTION + 11;

        public SettingsManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static SettingsManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SettingsManagerApi) {
                return (SettingsManagerApi) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isSettingsLoaded: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isSettingsLoaded();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSettingsDirty: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isSettingsDirty();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAutoUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _enabled = data.readInt() != 0;
                    setAutoUpdate(_enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStringSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    int _userId = data.readInt();
                    String _result = getStringSetting(_key, _userId);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_hasIntSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    int _value = data.readInt();
                    boolean _result = hasIntSetting(_key, _value);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_resetIntSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    boolean _result = resetIntSetting(_key);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_clearIntSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    boolean _result = clearIntSetting(_key);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeIntSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    int _dataKey = data.readInt();
                    boolean _result = removeIntSetting(_key, _dataKey);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setIntSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    int _value = data.readInt();
                    boolean _result = setIntSetting(_key, _value);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setScopedSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    int _value = data.readInt();
                    String _userId = data.readString();
                    boolean _result = setScopedSetting(_key, _value, _userId);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setConsent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    ResolverCallback _callback = ResolverCallback.ResolverCallbackStub.asInterface(data.readStrongBinder());
                    boolean _isCheckChange = data.readInt() != 0;
                    boolean _result = setConsent(_key, _callback, _isCheckChange);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setConsentWithExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    ResolverCallback _callback = ResolverCallback.ResolverCallbackStub.asInterface(data.readStrongBinder());
                    boolean _isCheckChange = data.readInt() != 0;
                    int _extra = data.readInt();
                    boolean _result = setConsentWithExtra(_key, _callback, _isCheckChange, _extra);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements SettingsManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSettingsLoaded() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSettingsLoaded, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSettingsDirty() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSettingsDirty, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAutoUpdate(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(TRANSACTION_setAutoUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getStringSetting(String key, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getStringSetting, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasIntSetting(String key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(value);
                    remote.transact(TRANSACTION_hasIntSetting, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean resetIntSetting(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    remote.transact(TRANSACTION_resetIntSetting, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean clearIntSetting(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    remote.transact(TRANSACTION_clearIntSetting, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean removeIntSetting(String key, int dataKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(dataKey);
                    remote.transact(TRANSACTION_removeIntSetting, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setIntSetting(String key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(value);
                    remote.transact(TRANSACTION_setIntSetting, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setScopedSetting(String key, int value, String userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(value);
                    data.writeString(userId);
                    remote.transact(TRANSACTION_setScopedSetting, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setConsent(String key, ResolverCallback callback, boolean isCheckChange) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(isCheckChange ? 1 : 0);
                    remote.transact(TRANSACTION_setConsent, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setConsentWithExtra(String key, ResolverCallback callback, boolean isCheckChange, int extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(isCheckChange ? 1 : 0);
                    data.writeInt(extra);
                    remote.transact(TRANSACTION_setConsentWithExtra, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
