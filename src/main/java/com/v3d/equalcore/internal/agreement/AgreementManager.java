package com.v3d.equalcore.internal.agreement;

import android.content.Context;
import android.content.SharedPreferences;

import com.v3d.equalcore.external.manager.EQAgreementManager;
import com.v3d.equalcore.internal.api.EqComponent;
import com.v3d.equalcore.internal.config.model.PassiveState;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;

/**
 * Keeps the versions of the licence and privacy agreements that the user accepted, and when,
 * in the agent's preferences. The device KPI reports them.
 */
public class AgreementManager extends BaseManager<PassiveState> implements EQAgreementManager, EqComponent {

    private static final String PREFERENCES = "com.v3d.eqcore.AGREEMENT";
    private static final String KEY_LICENSE_VERSION = "license_version";
    private static final String KEY_LICENSE_DATE = "license_date";
    private static final String KEY_PRIVACY_VERSION = "privacy_version";
    private static final String KEY_PRIVACY_DATE = "privacy_date";

    private final SharedPreferences preferences;

    public AgreementManager(Context context, KpiProviderService kpiProviderService) {
        super(context, new PassiveState());
        this.preferences = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * @return the accepted licence version, -1 if none was
     */
    @Override
    public int getLicenseVersion() {
        return preferences.getInt(KEY_LICENSE_VERSION, -1);
    }

    /**
     * @return the accepted privacy version, -1 if none was
     */
    @Override
    public int getPrivacyVersion() {
        return preferences.getInt(KEY_PRIVACY_VERSION, -1);
    }

    /**
     * @return whether {@code savedLicense} is newer than the accepted licence version
     */
    @Override
    public boolean hasLicenseUpdate(int savedLicense) {
        return savedLicense > getLicenseVersion();
    }

    /**
     * @return whether {@code savedPrivacy} is newer than the accepted privacy version
     */
    @Override
    public boolean hasPrivacyUpdate(int savedPrivacy) {
        return savedPrivacy > getPrivacyVersion();
    }

    @Override
    public void updateLicenseVersion(int version) {
        preferences.edit().putInt(KEY_LICENSE_VERSION, version).putLong(KEY_LICENSE_DATE, System.currentTimeMillis()).apply();
    }

    @Override
    public void updatePrivacyVersion(int version) {
        preferences.edit().putInt(KEY_PRIVACY_VERSION, version).putLong(KEY_PRIVACY_DATE, System.currentTimeMillis()).apply();
    }

    /**
     * @return when the licence was accepted (ms), null if never
     */
    public Long getLicenseDate() {
        return preferences.contains(KEY_LICENSE_DATE) ? preferences.getLong(KEY_LICENSE_DATE, 0L) : null;
    }

    /**
     * @return when the privacy policy was accepted (ms), null if never
     */
    public Long getPrivacyDate() {
        return preferences.contains(KEY_PRIVACY_DATE) ? preferences.getLong(KEY_PRIVACY_DATE, 0L) : null;
    }

    @Override
    protected void start() {
    }

    @Override
    protected void stop(EQKpiEvents event) {
    }

    @Override
    public String getName() {
        return "AGREEMENT";
    }
}
