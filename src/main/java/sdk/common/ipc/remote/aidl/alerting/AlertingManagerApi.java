package sdk.common.ipc.remote.aidl.alerting;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.manager.alerting.rule.ApplicationsVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.BatteryRule;
import com.v3d.equalcore.external.manager.alerting.rule.MobileVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.NetstatRule;
import com.v3d.equalcore.external.manager.alerting.rule.RoamingVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.VoiceRule;
import com.v3d.equalcore.external.manager.alerting.rule.WifiVolumeRule;
import java.util.List;

/**
 * Binder interface of the alerting manager ("ALERTING_MANAGER" action): the alert rules by kind,
 * listener registration (the alert travels in a Bundle) and deletion.
 */
public interface AlertingManagerApi extends IInterface {

    boolean deleteAlert(long id) throws RemoteException;

    List getAlertActions() throws RemoteException;

    VoiceRule getAlertConfig() throws RemoteException;

    List getAlertConfigs() throws RemoteException;

    VoiceRule getAlertConfigById(long id) throws RemoteException;

    WifiVolumeRule getDefaultAlertAction() throws RemoteException;

    ApplicationsVolumeRule getDefaultAlertEvent() throws RemoteException;

    List getAlertEvents() throws RemoteException;

    ApplicationsVolumeRule getAlertEvent(long id) throws RemoteException;

    MobileVolumeRule getAlertSchedule(long id) throws RemoteException;

    List getAlertSchedules() throws RemoteException;

    WifiVolumeRule getAlertAction(long id) throws RemoteException;

    RoamingVolumeRule getAlertHistory(long id) throws RemoteException;

    List getAlertHistories() throws RemoteException;

    NetstatRule getAlertState(long id) throws RemoteException;

    List getAlertStates() throws RemoteException;

    void clearAlerts() throws RemoteException;

    BatteryRule getAlertRule(long id) throws RemoteException;

    List getAlertRules() throws RemoteException;

    BatteryRule getDefaultAlertRule() throws RemoteException;

    RoamingVolumeRule getLastAlertHistory() throws RemoteException;

    boolean isRuleEnabled(long id) throws RemoteException;

    boolean hasAlertEvent(long id) throws RemoteException;

    void addAlertListener(Bundle alert) throws RemoteException;

    void removeAlertListener(Bundle alert) throws RemoteException;

    NetstatRule getCurrentAlertState() throws RemoteException;

    MobileVolumeRule getCurrentAlertSchedule() throws RemoteException;

    Bundle getAlertEngineTasks() throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class AlertingManagerStub extends Binder implements AlertingManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.alerting.IAlertingManagerApi";

        static final int TRANSACTION_deleteAlert = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getAlertActions = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getAlertConfig = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getAlertConfigs = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAlertConfigById = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getDefaultAlertAction = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getDefaultAlertEvent = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getAlertEvents = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getAlertEvent = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getAlertSchedule = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getAlertSchedules = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getAlertAction = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getAlertHistory = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getAlertHistories = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAlertState = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getAlertStates = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_clearAlerts = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getAlertRule = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getAlertRules = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getDefaultAlertRule = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getLastAlertHistory = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_isRuleEnabled = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_hasAlertEvent = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_addAlertListener = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_removeAlertListener = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getCurrentAlertState = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getCurrentAlertSchedule = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getAlertEngineTasks = IBinder.FIRST_CALL_TRANSACTION + 27;

        public AlertingManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static AlertingManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AlertingManagerApi) {
                return (AlertingManagerApi) local;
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
                case TRANSACTION_deleteAlert: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    boolean _result = deleteAlert(_id);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAlertActions: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertActions();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getAlertConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceRule _result = getAlertConfig();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertConfigs: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertConfigs();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getAlertConfigById: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    VoiceRule _result = getAlertConfigById(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDefaultAlertAction: {
                    data.enforceInterface(DESCRIPTOR);
                    WifiVolumeRule _result = getDefaultAlertAction();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDefaultAlertEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    ApplicationsVolumeRule _result = getDefaultAlertEvent();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertEvents: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertEvents();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getAlertEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    ApplicationsVolumeRule _result = getAlertEvent(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertSchedule: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    MobileVolumeRule _result = getAlertSchedule(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertSchedules: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertSchedules();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getAlertAction: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    WifiVolumeRule _result = getAlertAction(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertHistory: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    RoamingVolumeRule _result = getAlertHistory(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertHistories: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertHistories();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getAlertState: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    NetstatRule _result = getAlertState(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertStates: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertStates();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_clearAlerts: {
                    data.enforceInterface(DESCRIPTOR);
                    clearAlerts();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAlertRule: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    BatteryRule _result = getAlertRule(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertRules: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = getAlertRules();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getDefaultAlertRule: {
                    data.enforceInterface(DESCRIPTOR);
                    BatteryRule _result = getDefaultAlertRule();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getLastAlertHistory: {
                    data.enforceInterface(DESCRIPTOR);
                    RoamingVolumeRule _result = getLastAlertHistory();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isRuleEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    boolean _result = isRuleEnabled(_id);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasAlertEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    long _id = data.readLong();
                    boolean _result = hasAlertEvent(_id);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addAlertListener: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _alert = null;
                    if (data.readInt() != 0) {
                        _alert = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    addAlertListener(_alert);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAlertListener: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _alert = null;
                    if (data.readInt() != 0) {
                        _alert = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    removeAlertListener(_alert);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentAlertState: {
                    data.enforceInterface(DESCRIPTOR);
                    NetstatRule _result = getCurrentAlertState();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCurrentAlertSchedule: {
                    data.enforceInterface(DESCRIPTOR);
                    MobileVolumeRule _result = getCurrentAlertSchedule();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAlertEngineTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _result = getAlertEngineTasks();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements AlertingManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean deleteAlert(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_deleteAlert, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertActions() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertActions, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public VoiceRule getAlertConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertConfig, data, reply, 0);
                    reply.readException();
                    VoiceRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (VoiceRule) VoiceRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertConfigs() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertConfigs, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public VoiceRule getAlertConfigById(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertConfigById, data, reply, 0);
                    reply.readException();
                    VoiceRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (VoiceRule) VoiceRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public WifiVolumeRule getDefaultAlertAction() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDefaultAlertAction, data, reply, 0);
                    reply.readException();
                    WifiVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (WifiVolumeRule) WifiVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ApplicationsVolumeRule getDefaultAlertEvent() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDefaultAlertEvent, data, reply, 0);
                    reply.readException();
                    ApplicationsVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (ApplicationsVolumeRule) ApplicationsVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertEvents() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertEvents, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ApplicationsVolumeRule getAlertEvent(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertEvent, data, reply, 0);
                    reply.readException();
                    ApplicationsVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (ApplicationsVolumeRule) ApplicationsVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MobileVolumeRule getAlertSchedule(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertSchedule, data, reply, 0);
                    reply.readException();
                    MobileVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (MobileVolumeRule) MobileVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertSchedules() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertSchedules, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public WifiVolumeRule getAlertAction(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertAction, data, reply, 0);
                    reply.readException();
                    WifiVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (WifiVolumeRule) WifiVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public RoamingVolumeRule getAlertHistory(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertHistory, data, reply, 0);
                    reply.readException();
                    RoamingVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (RoamingVolumeRule) RoamingVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertHistories() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertHistories, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NetstatRule getAlertState(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertState, data, reply, 0);
                    reply.readException();
                    NetstatRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (NetstatRule) NetstatRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertStates() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertStates, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearAlerts() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_clearAlerts, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public BatteryRule getAlertRule(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_getAlertRule, data, reply, 0);
                    reply.readException();
                    BatteryRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (BatteryRule) BatteryRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAlertRules() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertRules, data, reply, 0);
                    reply.readException();
                    List _result = reply.readArrayList(getClass().getClassLoader());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public BatteryRule getDefaultAlertRule() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDefaultAlertRule, data, reply, 0);
                    reply.readException();
                    BatteryRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (BatteryRule) BatteryRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public RoamingVolumeRule getLastAlertHistory() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getLastAlertHistory, data, reply, 0);
                    reply.readException();
                    RoamingVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (RoamingVolumeRule) RoamingVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRuleEnabled(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_isRuleEnabled, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasAlertEvent(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(id);
                    remote.transact(TRANSACTION_hasAlertEvent, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addAlertListener(Bundle alert) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (alert != null) {
                        data.writeInt(1);
                        alert.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_addAlertListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeAlertListener(Bundle alert) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (alert != null) {
                        data.writeInt(1);
                        alert.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_removeAlertListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NetstatRule getCurrentAlertState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCurrentAlertState, data, reply, 0);
                    reply.readException();
                    NetstatRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (NetstatRule) NetstatRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MobileVolumeRule getCurrentAlertSchedule() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCurrentAlertSchedule, data, reply, 0);
                    reply.readException();
                    MobileVolumeRule _result = null;
                    if (reply.readInt() != 0) {
                        _result = (MobileVolumeRule) MobileVolumeRule.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getAlertEngineTasks() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAlertEngineTasks, data, reply, 0);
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
        }
    }
}
