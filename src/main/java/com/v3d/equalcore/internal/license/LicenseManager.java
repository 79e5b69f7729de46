package com.v3d.equalcore.internal.license;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.upload.CustomerService;

import java.io.IOException;
import java.util.UUID;

/**
 * Runtime keeper of the agent's registration: its DQA id and versions (stored by the license2
 * preferences), the registration of the DQA id with the back end when the terms are accepted, and
 * the licence state, which the server's configuration decides (the kernel's current configuration
 * snapshot; inactive while there is none).
 */
public class LicenseManager {

    private final LicenseLoader licenseLoader;
    private final LicenseWriter licenseWriter;
    private final KernelBase kernel;
    private final Handler handler;
    private final CustomerService customerService;

    private final DqaState dqaState = new DqaState();
    private final LicenseState licenseState = new LicenseState();
    private final Settings settings = new Settings();

    public LicenseManager(Context context, LicenseLoader licenseLoader, LicenseWriter licenseWriter, KernelBase kernel, Looper looper, CustomerService customerService) {
        this.licenseLoader = licenseLoader;
        this.licenseWriter = licenseWriter;
        this.kernel = kernel;
        this.handler = new Handler(looper);
        this.customerService = customerService;
        dqaState.refresh();
    }

    /**
     * @return the DQA identity of this agent
     */
    public DqaState getDqaState() {
        return dqaState;
    }

    /**
     * Same as {@link #getDqaState()}, for filling KPIs.
     */
    public DqaState getDqaKpi() {
        return dqaState;
    }

    /**
     * @return the licence state and the application version known to the DQA
     */
    public LicenseState getLicense() {
        return licenseState;
    }

    /**
     * @return whether the agent is registered
     */
    public Settings getSettings() {
        return settings;
    }

    /**
     * @return the store of the registration record
     */
    public LicenseLoader getStateProvider() {
        return licenseLoader;
    }

    /**
     * Stores the application version the DQA runs with.
     */
    public void updateDqaVersion(String version) {
        licenseWriter.saveDqaVersion(version);
        dqaState.refresh();
    }

    /**
     * Accepts the terms: registers the DQA id (a new one when none is given) with the customer
     * service, then stores it with the folder, EULA version and anonymous flag. Runs on the
     * manager's looper; the callback gets the outcome.
     */
    public void acceptTerms(KpiProviderService providerManager, final DqaCallback callback, final String folder, final String dqaId, final int eulaVersion, final boolean anonymous) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String id = dqaId != null ? dqaId : UUID.randomUUID().toString().replace("-", "");
                License current = licenseLoader.readLicense();
                License license = new License(id, current.getClusterId(), current.getServer(), folder, eulaVersion, anonymous, current.getDqaVersion());
                if (!license.isValid()) {
                    callback.onFunctionalError(new EQFunctionalException(17001, "The DQA id is not valid: " + id));
                    return;
                }
                try {
                    HttpResponse2 response = customerService.postCustomer(new CustomerService.CustomerRequestBuilder()
                            .setToken(id)
                            .setFolder(folder)
                            .setManufacturer(Build.MANUFACTURER)
                            .setModel(Build.MODEL)
                            .setOs("android")
                            .setOsVersion(Build.VERSION.RELEASE));
                    if (response.isError()) {
                        callback.onTechnicalError(new EQTechnicalException(response.getErrorCode(), "DQA id refused by the server (" + response.getCode() + ")"));
                        return;
                    }
                } catch (IOException e) {
                    callback.onTechnicalError(new EQTechnicalException(5000, "Network error", e));
                    return;
                }
                licenseWriter.saveLicense2(license);
                dqaState.refresh();
                callback.onDqaIdAccepted();
            }
        });
    }

    /**
     * Drops the requests not yet run.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * DQA identity, as last read from the registration record.
     */
    public class DqaState {

        private volatile License license;

        /**
         * Reads the registration record again.
         */
        public void refresh() {
            license = licenseLoader.readLicense();
        }

        public String getDqaId() {
            return license.getDqaId();
        }

        /**
         * Same as {@link #getDqaId()}.
         */
        public String getId() {
            return getDqaId();
        }

        /**
         * Same as {@link #getDqaId()}.
         */
        public String getV3dId() {
            return getDqaId();
        }

        /**
         * @return the version of the agent stored with the DQA id
         */
        public String getAgentVersion() {
            return license.getDqaVersion();
        }
    }

    /**
     * Licence state decided by the server's configuration.
     */
    public class LicenseState {

        /**
         * @return true only when the configuration in force says the licence is active
         */
        public boolean isLicenseActive() {
            ConfigSnapshot snapshot = kernel.getCurrentConfig();
            return snapshot != null && snapshot.isLicenseActive();
        }

        /**
         * @return the application version stored with the DQA id
         */
        public String getAppVersion() {
            return dqaState.getAgentVersion();
        }
    }

    /**
     * Registration state.
     */
    public class Settings {

        /**
         * @return true once a valid DQA id is stored
         */
        public boolean isEnabled() {
            return dqaState.license.isValid();
        }
    }
}
