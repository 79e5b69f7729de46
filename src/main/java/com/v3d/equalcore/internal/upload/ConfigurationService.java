/*
 * Requests the SDK configuration from the "configuration" route by posting a form built with
 * ConfigurationRequestBuilder. Callers fill device and position fields through the builder's
 * setters. getConfiguration then adds the DQA id, common fields, the configuration version and the
 * crash-protection state before handing the builder to the inherited post. The version is read
 * once in the constructor, while the license and safe-mode state are read on every call.
 */
package com.v3d.equalcore.internal.upload;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import java.io.IOException;
import java.net.URL;

public class ConfigurationService extends BaseWebService {
    /**
     * Captured at construction, so a later change of version in the customer configuration is not
     * seen by this instance.
     */
    private final int configurationVersion;

    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public ConfigurationService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("configuration", baseUrl, settings, logger);
        this.configurationVersion = settings.getConfigurationVersion();
    }

    /**
     * Get configuration
     *
     * @param configurationRequestBuilder configuration settings
     * @return configuration
     * @throws IOException if unable to send the request
     */
    public HttpResponse2 getConfiguration(boolean core, ConfigurationRequestBuilder configurationRequestBuilder) throws IOException {
        if (core) {
            final URL url = new URL(endpoint);
            // The endpoint field itself is overwritten, so every later call on this instance,
            // including calls with core false, uses the stripped URL; repeating the step changes
            // nothing further.
            endpoint = String.valueOf(new URL(url.getProtocol() + "://" + url.getHost() + url.getPath()));
        }

        final int resolvedConfigurationVersion;
        // Any stored version other than -1 is sent as is; -1 is replaced by 23.
        if (configurationVersion != -1) {
            resolvedConfigurationVersion = configurationVersion;
        } else {
            resolvedConfigurationVersion = 23;
        }

        // set dqa id
        configurationRequestBuilder.setDqaId(logger.readLicense().getDqaId());

        // set common params
        configurationRequestBuilder.addParameter("os", "android");
        configurationRequestBuilder.addParameter("applicationName", "dqa");
        configurationRequestBuilder.addParameter("configurationVersion", String.valueOf(resolvedConfigurationVersion));

        // set crash protection params
        boolean isInActiveProtection = (SafeModeManager.getInstance().updateState() != SafeModeState.DISABLED);
        // Sends 1 for every safe-mode state except DISABLED and 0 for DISABLED; updateState is
        // called once, and its result decides both this field and which date is sent.
        configurationRequestBuilder.addParameter("crashProtection", String.valueOf(isInActiveProtection ? 1 : 0));
        final Long crashProtectionDate;
        // While in protection, the date sent is the one on which safe mode was entered, otherwise
        // the one on which it was left; a null date leaves lastCrashProtectionChange out of the
        // form.
        if (isInActiveProtection) {
            crashProtectionDate = SafeModeManager.getInstance().getEnterSafeModeDate();
        } else {
            crashProtectionDate = SafeModeManager.getInstance().getExitSafeModeDate();
        }
        if (crashProtectionDate != null) {
            configurationRequestBuilder.addParameter("lastCrashProtectionChange", String.valueOf(crashProtectionDate));
        }

        // Blocks the calling thread and returns the response for any status, so the caller must
        // check isError.
        return post(configurationRequestBuilder);
    }

    /**
     * Form builder whose setters each add one field and return this for chaining; setters taking
     * an object skip the field when it is null, while primitive setters always add it, converting
     * numbers with String.valueOf.
     */
    public static class ConfigurationRequestBuilder extends RequestParams {
        @Override
        public RequestParams addFormField(String name, String value) {
            super.addFormField(name, value);
            return this;
        }

        public ConfigurationRequestBuilder setLatitude(double latitude) {
            // Doubles use String.valueOf, e.g. 48.85 is sent as 48.85 and 0.0001 as 1.0E-4.
            super.addFormField("latitudePosition", String.valueOf(latitude));
            return this;
        }

        public ConfigurationRequestBuilder setDqaVersion(int dqaVersion) {
            super.addFormField("dqaVersion", String.valueOf(dqaVersion));
            return this;
        }

        public ConfigurationRequestBuilder setTimestamp(long timestamp) {
            super.addFormField("timestampPosition", String.valueOf(timestamp));
            return this;
        }

        public ConfigurationRequestBuilder setClusterStatus(ClusterStatus clusterStatus) {
            if (clusterStatus != null) {
                // Sends the enum's ordinal, so reordering the ClusterStatus constants changes the
                // number the server receives.
                super.addFormField("clusterStatus", String.valueOf(clusterStatus.ordinal()));
            }
            return this;
        }

        public ConfigurationRequestBuilder setGroupId(Integer groupId) {
            if (groupId != null) {
                super.addFormField("groupId", String.valueOf(groupId));
            }
            return this;
        }

        public ConfigurationRequestBuilder setAdvertisingId(String advertisingId) {
            if (advertisingId != null) {
                super.addFormField("advertisingId", advertisingId);
            }
            return this;
        }

        /**
         * Adds a field under any name; getConfiguration uses it for the fields it adds itself.
         */
        public ConfigurationRequestBuilder addParameter(String key, String value) {
            super.addFormField(key, value);
            return this;
        }

        public ConfigurationRequestBuilder setActive(boolean isActive) {
            // Sent as 1 for true and 0 for false.
            super.addFormField("active", isActive ? "1" : "0");
            return this;
        }

        public ConfigurationRequestBuilder setLongitude(double longitude) {
            super.addFormField("longitudePosition", String.valueOf(longitude));
            return this;
        }

        public ConfigurationRequestBuilder setDqaLog(int dqaLogLevel) {
            super.addFormField("dqaLog", String.valueOf(dqaLogLevel));
            return this;
        }

        public ConfigurationRequestBuilder setScenarioVersion(long scenarioVersion) {
            super.addFormField("scenarioVersion", String.valueOf(scenarioVersion));
            return this;
        }

        public ConfigurationRequestBuilder setPendingKpis(Integer pendingKpis) {
            if (pendingKpis != null) {
                super.addFormField("pendingKpis", String.valueOf(pendingKpis));
            }
            return this;
        }

        public ConfigurationRequestBuilder setAgentVersion(String agentVersion) {
            if (agentVersion != null) {
                super.addFormField("agentVersion", agentVersion);
            }
            return this;
        }

        public ConfigurationRequestBuilder setScenarioId(int scenarioId) {
            super.addFormField("scenarioId", String.valueOf(scenarioId));
            return this;
        }

        /**
         * Package-private; getConfiguration fills it from the license on every call.
         */
        ConfigurationRequestBuilder setDqaId(String dqaId) {
            super.addFormField("dqaId", dqaId);
            return this;
        }

        public ConfigurationRequestBuilder setSimMcc(Integer simMcc) {
            if (simMcc != null) {
                super.addFormField("simMcc", String.valueOf(simMcc));
            }
            return this;
        }

        public ConfigurationRequestBuilder setDetectedTransitionId(int detectedTransitionId) {
            super.addFormField("detectedTransitionId", String.valueOf(detectedTransitionId));
            return this;
        }

        public ConfigurationRequestBuilder setSimMnc(Integer simMnc) {
            if (simMnc != null) {
                super.addFormField("simMnc", String.valueOf(simMnc));
            }
            return this;
        }

        public ConfigurationRequestBuilder setDqaInstallationDirectory(String dqaInstallationDirectory) {
            super.addFormField("dqaInstallationDirectory", dqaInstallationDirectory);
            return this;
        }

        public ConfigurationRequestBuilder setManufacturer(String manufacturer) {
            super.addFormField("manufacturer", manufacturer);
            return this;
        }

        public ConfigurationRequestBuilder setModel(String model) {
            super.addFormField("model", model);
            return this;
        }

        public ConfigurationRequestBuilder setOsVersion(String osVersion) {
            super.addFormField("osVersion", osVersion);
            return this;
        }
    }
}
