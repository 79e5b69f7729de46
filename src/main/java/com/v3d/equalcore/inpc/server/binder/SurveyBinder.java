/*
 * Gives remote clients one call that submits an EQSurvey to the kernel's "survey_manager", cast to
 * SurveyApi, with null as the second argument.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.SurveyApi;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

import survey.aidl.SurveyManagerApi;

/**
 * Survey binder implementation.
 */

public class SurveyBinder extends ProxyBase{



    public SurveyBinder(){
        impl = new SurveyManagerApi.SurveyManagerStub() {
            @Override
            public void submitSurvey(EQSurvey parcelable) throws RemoteException {
                try {
                    ((SurveyApi) KernelApi.getManager("survey_manager")).submitSurvey(parcelable, null);
                } catch (EQTechnicalException |EQFunctionalException e) {
                    // Technical and functional failures both become a RemoteException carrying
                    // only the message, so the caller sees one exception type and no cause.
                    throw new RemoteException(e.getMessage());
                }
            }
        };
    }

    @Override
    protected Object createImpl(){
        // Returns the stub built in the constructor.
        return impl;
    }


}
