/*
 * Forwards privacy and license version reads, updates and update checks from client processes to
 * the agreement manager, which is looked up in KernelApi on every call; all values cross the
 * binder as plain ints.
 */
package com.v3d.equalcore.inpc.server.binder;

import com.v3d.equalcore.external.manager.EQAgreementManager;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;

import inpc.aidl.agreement.AgreementManagerApi;

public class AgreementProxy extends ProxyBase {

    /**
     * Ignores the proxy argument and casts whatever is registered under agreement_manager, so a
     * different type there raises ClassCastException.
     */
    static EQAgreementManager getAgreementManager(AgreementProxy proxy) {
        return (EQAgreementManager) KernelApi.getManager("agreement_manager");
    }

    public AgreementProxy() {
        // Version numbers pass through unchanged; any comparison behind the update checks is left
        // to the manager.
        impl = new AgreementManagerApi.AgreementManagerApiStub() {

            public void updatePrivacyVersion(int version) {
                getAgreementManager(AgreementProxy.this).updatePrivacyVersion(version);
            }

            public void updateLicenseVersion(int version) {
                getAgreementManager(AgreementProxy.this).updateLicenseVersion(version);
            }

            public int getPrivacyVersion() {
                return getAgreementManager(AgreementProxy.this).getPrivacyVersion();
            }

            public int getLicenseVersion() {
                return getAgreementManager(AgreementProxy.this).getLicenseVersion();
            }

            public boolean hasPrivacyUpdate(int version) {
                return getAgreementManager(AgreementProxy.this).hasPrivacyUpdate(version);
            }

            public boolean hasLicenseUpdate(int version) {
                return getAgreementManager(AgreementProxy.this).hasLicenseUpdate(version);
            }
        };
    }

    protected Object createImpl() {
        return this.impl;
    }
}
