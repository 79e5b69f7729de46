/*
 * Connector for the survey service, identified by the SURVEY_MANAGER action; receiveBinder turns
 * the delivered IBinder into a SurveyManagerApi proxy stored in client.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import survey.aidl.SurveyManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

public class SurveyManagerClient extends RemoteServiceConnector {

    public SurveyManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "SURVEY_MANAGER";
    }

    /**
     * Nothing beyond the proxy is held, so disconnect handling is empty.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    private SurveyManagerApi client;


    /**
     * Each new binding replaces the proxy.
     */
    @Override
    public void receiveBinder(IBinder binder) {
        client = SurveyManagerApi.SurveyManagerStub.asInterface(binder);
    }
}
