package ticket.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.Ticket;
import java.util.List;

/**
 * Binder interface of the ticket manager ("TICKET_MANAGER" action): read tickets and the
 * questionnaire, create or delete a ticket, add or acknowledge a message, sync the ticket list.
 */
public interface TicketManagerApi extends IInterface {

    List<DatabaseTicket> getTickets() throws RemoteException;

    DatabaseTicket getTicket(String id) throws RemoteException;

    Questionnaire getQuestionnaire() throws RemoteException;

    boolean isAnswerModeEnabled() throws RemoteException;

    boolean isLocationEnabled() throws RemoteException;

    boolean isShowStatus() throws RemoteException;

    boolean isServiceActivated() throws RemoteException;

    void createTicket(Ticket ticket, CompletionCallback callback) throws RemoteException;

    void addMessage(DatabaseMessage message, DatabaseTicket ticket, CompletionCallback callback) throws RemoteException;

    void updateTicket(DatabaseTicket ticket, CompletionCallback callback) throws RemoteException;

    void updateTicketByKey(String key, DatabaseTicket ticket, CompletionCallback callback) throws RemoteException;

    void registerUpdateCallback(UpdateCallback callback) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class TicketManagerStub extends Binder implements TicketManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.ticket.ITicketManagerApi";

        static final int TRANSACTION_getTickets = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getTicket = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getQuestionnaire = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isAnswerModeEnabled = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isLocationEnabled = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isShowStatus = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isServiceActivated = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_createTicket = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_addMessage = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_updateTicket = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_updateTicketByKey = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_registerUpdateCallback = IBinder.FIRST_CALL_TRANSACTION + 11;

        public TicketManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static TicketManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TicketManagerApi) {
                return (TicketManagerApi) local;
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
                case TRANSACTION_getTickets: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DatabaseTicket> _result = getTickets();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getTicket: {
                    data.enforceInterface(DESCRIPTOR);
                    String _id = data.readString();
                    DatabaseTicket _result = getTicket(_id);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getQuestionnaire: {
                    data.enforceInterface(DESCRIPTOR);
                    Questionnaire _result = getQuestionnaire();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isAnswerModeEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isAnswerModeEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isLocationEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLocationEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isShowStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isShowStatus();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isServiceActivated: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isServiceActivated();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_createTicket: {
                    data.enforceInterface(DESCRIPTOR);
                    Ticket _ticket = null;
                    if (data.readInt() != 0) {
                        _ticket = (Ticket) Ticket.CREATOR.createFromParcel(data);
                    }
                    CompletionCallback _callback = CompletionCallback.CompletionCallbackStub.asInterface(data.readStrongBinder());
                    createTicket(_ticket, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    DatabaseMessage _message = null;
                    if (data.readInt() != 0) {
                        _message = (DatabaseMessage) DatabaseMessage.CREATOR.createFromParcel(data);
                    }
                    DatabaseTicket _ticket = null;
                    if (data.readInt() != 0) {
                        _ticket = (DatabaseTicket) DatabaseTicket.CREATOR.createFromParcel(data);
                    }
                    CompletionCallback _callback = CompletionCallback.CompletionCallbackStub.asInterface(data.readStrongBinder());
                    addMessage(_message, _ticket, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateTicket: {
                    data.enforceInterface(DESCRIPTOR);
                    DatabaseTicket _ticket = null;
                    if (data.readInt() != 0) {
                        _ticket = (DatabaseTicket) DatabaseTicket.CREATOR.createFromParcel(data);
                    }
                    CompletionCallback _callback = CompletionCallback.CompletionCallbackStub.asInterface(data.readStrongBinder());
                    updateTicket(_ticket, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateTicketByKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    DatabaseTicket _ticket = null;
                    if (data.readInt() != 0) {
                        _ticket = (DatabaseTicket) DatabaseTicket.CREATOR.createFromParcel(data);
                    }
                    CompletionCallback _callback = CompletionCallback.CompletionCallbackStub.asInterface(data.readStrongBinder());
                    updateTicketByKey(_key, _ticket, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerUpdateCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    UpdateCallback _callback = UpdateCallback.UpdateCallbackStub.asInterface(data.readStrongBinder());
                    registerUpdateCallback(_callback);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: writes each call into a parcel for the remote binder, with the codes above.
         */
        private static class Proxy implements TicketManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public List<DatabaseTicket> getTickets() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getTickets, data, reply, 0);
                    reply.readException();
                    List<DatabaseTicket> _result = reply.createTypedArrayList(DatabaseTicket.CREATOR);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DatabaseTicket getTicket(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    remote.transact(TRANSACTION_getTicket, data, reply, 0);
                    reply.readException();
                    DatabaseTicket _result = null;
                    if (reply.readInt() != 0) {
                        _result = (DatabaseTicket) DatabaseTicket.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Questionnaire getQuestionnaire() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getQuestionnaire, data, reply, 0);
                    reply.readException();
                    Questionnaire _result = null;
                    if (reply.readInt() != 0) {
                        _result = (Questionnaire) Questionnaire.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isAnswerModeEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isAnswerModeEnabled, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isLocationEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isLocationEnabled, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isShowStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isShowStatus, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isServiceActivated() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isServiceActivated, data, reply, 0);
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createTicket(Ticket ticket, CompletionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (ticket != null) {
                        data.writeInt(1);
                        ticket.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_createTicket, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addMessage(DatabaseMessage message, DatabaseTicket ticket, CompletionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (ticket != null) {
                        data.writeInt(1);
                        ticket.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_addMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateTicket(DatabaseTicket ticket, CompletionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (ticket != null) {
                        data.writeInt(1);
                        ticket.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_updateTicket, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateTicketByKey(String key, DatabaseTicket ticket, CompletionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    if (ticket != null) {
                        data.writeInt(1);
                        ticket.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_updateTicketByKey, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerUpdateCallback(UpdateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerUpdateCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
