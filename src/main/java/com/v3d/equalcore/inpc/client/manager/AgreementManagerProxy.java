/*
 * Implements the agreement manager by fetching the AgreementAIDL from the ManagerEngine once at
 * construction and forwarding each license and privacy call to it, returning its results
 * unchanged.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQAgreementManager;
import com.v3d.equalcore.inpc.client.endpoint.AgreementAIDL;

import app.endpoint.manager.Availability;
import app.endpoint.manager.ManagerEngine;

public class AgreementManagerProxy implements EQAgreementManager, Availability {

    /**
     * Agreement AIDL
     */
    private AgreementAIDL mAIDL;

    /**
     * Constructor
     * @param managerEngine managerEngine
     */
    public AgreementManagerProxy(ManagerEngine managerEngine) {
        // The engine is asked only here, so all later calls go to this same AIDL object; a null
        // result would fail on the first forwarded call.
        this.mAIDL = managerEngine.getAgreement();
    }

    @Override
    public int getLicenseVersion() {
        return mAIDL.getLicenseVersion();
    }

    @Override
    public int getPrivacyVersion() {
        return mAIDL.getPrivacyVersion();
    }

    @Override
    public boolean hasLicenseUpdate(int savedLicense) {
        // The comparison against the saved version is done by the AIDL object, not here.
        return mAIDL.hasLicenseUpdate(savedLicense);
    }

    @Override
    public boolean hasPrivacyUpdate(int savedPrivacy) {
        return mAIDL.hasPrivacyUpdate(savedPrivacy);
    }

    @Override
    public void updateLicenseVersion(int version) {
        mAIDL.updateLicenseVersion(version);
    }

    @Override
    public void updatePrivacyVersion(int version) {
        mAIDL.updatePrivacyVersion(version);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
