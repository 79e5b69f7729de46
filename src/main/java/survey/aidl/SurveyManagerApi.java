package survey.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.v3d.equalcore.external.manager.survey.EQSurvey;

/**
 * Binder interface of the survey manager ("SURVEY_MANAGER" action).
 */
public interface SurveyManagerApi extends IInterface {

    void submitSurvey(EQSurvey survey) throws RemoteException;

    /**
     * Receiving side: registers under the descriptor and dispatches incoming calls by code.
     */
    abstract class SurveyManagerStub extends Binder implements SurveyManagerApi {

        static final String DESCRIPTOR = "com.v3d.equalcore.inpc.aidl.survey.ISurveyManagerApi";

        static final int TRANSACTION_submitSurvey = IBinder.FIRST_CALL_TRANSACTION + 0;

        public SurveyManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object when there is one, else a proxy.
         */
        public static SurveyManagerApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SurveyManagerApi) {
                return (SurveyManagerApi) local;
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
                case TRANSACTION_submitSurvey: {
                    data.enforceInterface(DESCRIPTOR);
                    EQSurvey _survey = null;
                    if (data.readInt() != 0) {
                        _survey = (EQSurvey) EQSurvey.CREATOR.createFromParcel(data);
                    }
                    submitSurvey(_survey);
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
        private static class Proxy implements SurveyManagerApi {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void submitSurvey(EQSurvey survey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (survey != null) {
                        data.writeInt(1);
                        survey.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_submitSurvey, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
