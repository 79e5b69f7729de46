package agent.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder interface of the agent information manager ("AGENT_INFORMATION_MANAGER" action): agent
 * state, license, live data and on-click steps, configuration and coupon listeners.
 */
public interface AgentInformationManagerApi extends IInterface {

    boolean canUse(int serviceMode, int service) throws RemoteException;

    int getCount() throws RemoteException;

    int getLevel() throws RemoteException;

    int getType() throws RemoteException;

    int getIndex() throws RemoteException;

    int getMode() throws RemoteException;

    int getRank() throws RemoteException;

    int getCode() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getOperator() throws RemoteException;

    String getAgentState() throws RemoteException;

    String getProvider() throws RemoteException;

    String getAgentName() throws RemoteException;

    String getDqaId() throws RemoteException;

    String getInfo() throws RemoteException;

    void setName(String name) throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isRunning() throws RemoteException;

    boolean isAllowed() throws RemoteException;

    boolean isLoaded() throws RemoteException;

    boolean isSecure() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    boolean isPaused() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    boolean isSupported() throws RemoteException;

    long getTimestamp() throws RemoteException;

    int getPriority() throws RemoteException;

    void unregisterListener(ConfigurationListener listener) throws RemoteException;

    void registerListener(ConfigurationListener listener) throws RemoteException;

    boolean isWithinRange(int service, int serviceMode) throws RemoteException;

    boolean containsAll(int[] filters) throws RemoteException;

    Bundle getSummary(int[] ids) throws RemoteException;

    List<Bundle> getBundles() throws RemoteException;

    Bundle getDetails(int type, int[] liveDataEnums) throws RemoteException;

    void setInterval(int value) throws RemoteException;

    int[] getIds() throws RemoteException;

    void registerCouponListener(String key, CouponListener listener) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class AgentInformationManagerStub extends Binder implements AgentInformationManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.agent.IAgentInformationManagerApi";

        static final int TRANSACTION_canUse = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCount = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getLevel = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getType = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getIndex = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getMode = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getRank = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getCode = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getSessionId = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getOperator = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getAgentState = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getProvider = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getAgentName = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getDqaId = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getInfo = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setName = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isAllowed = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_isLoaded = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_isSecure = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_isEnabled = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_isPaused = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_isAvailable = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_isSupported = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getTimestamp = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getPriority = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_isWithinRange = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_containsAll = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getSummary = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getBundles = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getDetails = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_setInterval = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_getIds = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_registerCouponListener = IBinder.FIRST_CALL_TRANSACTION + 37;

        public AgentInformationManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static AgentInformationManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AgentInformationManagerApi) {
                return (AgentInformationManagerApi) local;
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
                case TRANSACTION_canUse: {
                    data.enforceInterface(DESCRIPTOR);
                    int _serviceMode = data.readInt();
                    int _service = data.readInt();
                    boolean _result = canUse(_serviceMode, _service);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getLevel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getIndex();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getRank: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getRank();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSessionId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSessionId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getOperator: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getOperator();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAgentState: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAgentState();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getProvider: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getProvider();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAgentName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAgentName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDqaId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDqaId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _name = data.readString();
                    setName(_name);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isConnected();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isReady();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isRunning();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isAllowed: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isAllowed();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isLoaded: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLoaded();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSecure: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isSecure();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isPaused();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isAvailable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSupported: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isSupported();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getTimestamp: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getTimestamp();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getPriority: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPriority();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ConfigurationListener _listener = ConfigurationListener.ConfigurationListenerStub.asInterface(data.readStrongBinder());
                    unregisterListener(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ConfigurationListener _listener = ConfigurationListener.ConfigurationListenerStub.asInterface(data.readStrongBinder());
                    registerListener(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isWithinRange: {
                    data.enforceInterface(DESCRIPTOR);
                    int _service = data.readInt();
                    int _serviceMode = data.readInt();
                    boolean _result = isWithinRange(_service, _serviceMode);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_containsAll: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _filters = data.createIntArray();
                    boolean _result = containsAll(_filters);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSummary: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _ids = data.createIntArray();
                    Bundle _result = getSummary(_ids);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getBundles: {
                    data.enforceInterface(DESCRIPTOR);
                    List<Bundle> _result = getBundles();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getDetails: {
                    data.enforceInterface(DESCRIPTOR);
                    int _type = data.readInt();
                    int[] _liveDataEnums = data.createIntArray();
                    Bundle _result = getDetails(_type, _liveDataEnums);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setInterval: {
                    data.enforceInterface(DESCRIPTOR);
                    int _value = data.readInt();
                    setInterval(_value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getIds: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result = getIds();
                    reply.writeNoException();
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_registerCouponListener: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    CouponListener _listener = asCouponListener(data.readStrongBinder());
                    registerCouponListener(_key, _listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a received coupon listener binder: the local object when in-process, else a proxy.
         */
        static CouponListener asCouponListener(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.v3d.equalcore.inpc.aidl.agent.ICouponListener");
            if (local instanceof CouponListener) {
                return (CouponListener) local;
            }
            return new CouponListenerProxy(binder);
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements AgentInformationManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean canUse(int serviceMode, int service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceMode);
                    data.writeInt(service);
                    remote.transact(TRANSACTION_canUse, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCount, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getLevel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getLevel, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getType, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getIndex() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getIndex, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getMode, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getRank() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRank, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCode, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSessionId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSessionId, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOperator() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getOperator, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAgentState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAgentState, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getProvider() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getProvider, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAgentName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAgentName, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDqaId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDqaId, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getInfo, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setName(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    remote.transact(TRANSACTION_setName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isConnected, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isReady, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isAllowed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isAllowed, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isLoaded() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isLoaded, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSecure() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSecure, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isEnabled, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPaused() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isPaused, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isAvailable, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSupported, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getTimestamp, data, reply, 0);
                    reply.readException();
                    long _result = reply.readLong();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPriority() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPriority, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(ConfigurationListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerListener(ConfigurationListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_registerListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isWithinRange(int service, int serviceMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(service);
                    data.writeInt(serviceMode);
                    remote.transact(TRANSACTION_isWithinRange, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean containsAll(int[] filters) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeIntArray(filters);
                    remote.transact(TRANSACTION_containsAll, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getSummary(int[] ids) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeIntArray(ids);
                    remote.transact(TRANSACTION_getSummary, data, reply, 0);
                    reply.readException();
                    Bundle _result = null;
                    if (reply.readInt() != 0) {
                        _result = (Bundle) Bundle.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<Bundle> getBundles() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getBundles, data, reply, 0);
                    reply.readException();
                    List<Bundle> _result = reply.createTypedArrayList(Bundle.CREATOR);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getDetails(int type, int[] liveDataEnums) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeIntArray(liveDataEnums);
                    remote.transact(TRANSACTION_getDetails, data, reply, 0);
                    reply.readException();
                    Bundle _result = null;
                    if (reply.readInt() != 0) {
                        _result = (Bundle) Bundle.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setInterval(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    remote.transact(TRANSACTION_setInterval, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] getIds() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getIds, data, reply, 0);
                    reply.readException();
                    int[] _result = reply.createIntArray();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCouponListener(String key, CouponListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_registerCouponListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
