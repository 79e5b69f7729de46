package com.v3d.equalcore.external.manager;

/**
 * Manager of the license and privacy agreement versions accepted by the user (manager code 1250).
 */
public interface EQAgreementManager extends EQManagerInterface {

    /**
     * Returns the current license version.
     */
    int getLicenseVersion();

    /**
     * Returns the current privacy version.
     */
    int getPrivacyVersion();

    /**
     * Tells whether the license changed since the given saved version.
     */
    boolean hasLicenseUpdate(int savedLicense);

    /**
     * Tells whether the privacy policy changed since the given saved version.
     */
    boolean hasPrivacyUpdate(int savedPrivacy);

    /**
     * Records the license version the user accepted.
     */
    void updateLicenseVersion(int version);

    /**
     * Records the privacy version the user accepted.
     */
    void updatePrivacyVersion(int version);
}
