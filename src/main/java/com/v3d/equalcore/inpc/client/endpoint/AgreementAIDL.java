package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import java.util.concurrent.Callable;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;
import inpc.aidl.agreement.AgreementManagerApi;

/**
 * Client side of the "AGREEMENT_MANAGER" service endpoint: license and privacy versions. Each call
 * goes through callRemoteMethod, so a failed call returns the default (0 or false).
 */
public class AgreementAIDL extends RemoteServiceConnector {

    private AgreementManagerApi client;

    public AgreementAIDL(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "AGREEMENT_MANAGER";
    }

    /**
     * Keeps no listener state, so there is nothing to reset on disconnect.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public void receiveBinder(IBinder binder) {
        client = AgreementManagerApi.AgreementManagerApiStub.asInterface(binder);
    }

    public int getLicenseVersion() {
        return callRemoteMethod("AGREEMENT_MANAGER", "GET_LICENSE_VERSION", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return client.getLicenseVersion();
            }
        }, 0);
    }

    public int getPrivacyVersion() {
        return callRemoteMethod("AGREEMENT_MANAGER", "GET_PRIVACY_VERSION", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return client.getPrivacyVersion();
            }
        }, 0);
    }

    public boolean hasLicenseUpdate(final int savedLicense) {
        return callRemoteMethod("AGREEMENT_MANAGER", "HAS_LICENSE_UPDATE", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return client.hasLicenseUpdate(savedLicense);
            }
        }, false);
    }

    public boolean hasPrivacyUpdate(final int savedPrivacy) {
        return callRemoteMethod("AGREEMENT_MANAGER", "HAS_PRIVACY_UPDATE", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return client.hasPrivacyUpdate(savedPrivacy);
            }
        }, false);
    }

    public void updateLicenseVersion(final int version) {
        callRemoteMethod("AGREEMENT_MANAGER", "UPDATE_LICENSE_VERSION", new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                client.updateLicenseVersion(version);
                return null;
            }
        });
    }

    public void updatePrivacyVersion(final int version) {
        callRemoteMethod("AGREEMENT_MANAGER", "UPDATE_PRIVACY_VERSION", new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                client.updatePrivacyVersion(version);
                return null;
            }
        });
    }
}
