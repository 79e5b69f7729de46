/*
 * Adapts the kernel's DqaCallback to a remote ErrorCallback so that a license-key request can
 * report back across the binder. Technical and functional errors both go out through the single
 * onError method, wrapped in an ExceptionParcel. Acceptance goes to onDqaIdAccepted.
 */
package com.v3d.equalcore.inpc.server;

import android.os.RemoteException;
import android.util.Log;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;
import com.v3d.equalcore.internal.license.DqaCallback;
import lib.equal.ipc.android.aidl.ErrorCallback;

class ErrorCallbackRelay implements DqaCallback {


    final ErrorCallback callback;

    ErrorCallbackRelay(ErrorCallback clback){

        callback = clback;
    }

    @Override
    public void onTechnicalError(EQTechnicalException e) {

        try {
            callback.onError(new ExceptionParcel(e));
        } catch (RemoteException e1) {
            Log.d("ProxyBinder" , "" + e1.getMessage() );
        }
    }

    @Override
    public void onFunctionalError(EQFunctionalException e) {

        try {
            callback.onError(new ExceptionParcel(e));
        } catch (RemoteException e1) {
            Log.d("ProxyBinder" , "" + e1.getMessage() );
        }
    }

    @Override
    public void onDqaIdAccepted() {

        try {
            callback.onDqaIdAccepted();
        } catch (RemoteException e) {
            Log.d("ProxyBinder" , "" + e.getMessage() );
        }
    }
}
