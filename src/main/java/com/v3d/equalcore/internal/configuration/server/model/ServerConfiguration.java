package com.v3d.equalcore.internal.configuration.server.model;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.ConfigurationChange;
import com.v3d.equalcore.internal.settings.ServiceEnablement;

/**
 * The server's configuration reply, bound by Gson from its root: the "response" element that holds
 * the "configuration" section (see ServerConfigJsonParser). A new one is a configuration change
 * (see ConfigurationManager).
 */
public class ServerConfiguration implements ConfigurationChange {

    /**
     * When the reply was received (milliseconds), set by the loader after parsing.
     */
    public transient long mConfigReceptionDate;

    /**
     * Where the loader saved the reply, set after parsing; the file is copied to the persisted
     * configuration and then deleted.
     */
    public transient String mPath;

    private Response response;

    /**
     * The "configuration" section, or null when the reply has none.
     */
    public Configuration getConfiguration() {
        return response == null ? null : response.configuration;
    }

    /**
     * A reply is valid when it holds a configuration with a portal URL.
     */
    public boolean isValid() {
        return getConfiguration() != null && getConfiguration().getPortalurl() != null;
    }

    /**
     * Protocol of the portal URL ("http" or "https"), or null without one.
     */
    public String getProtocol() {
        return isValid() ? getConfiguration().getPortalurl().getProtocol() : null;
    }

    /**
     * Roaming mode that the data collection section asks for.
     */
    public RoamingMode getDataCollectInRoamingWithCustomThreshold() {
        Configuration configuration = getConfiguration();
        if (configuration == null || configuration.getDataCollect() == null || configuration.getDataCollect().getRoamingMode() == null) {
            return RoamingMode.OFF;
        }
        return configuration.getDataCollect().getRoamingMode();
    }

    /**
     * Whether the configuration enables at least one measurement service, in any mode.
     */
    public boolean hasOneServiceEnabled() {
        if (getConfiguration() == null) {
            return false;
        }
        ServiceEnablement serviceEnablement = new ServiceEnablement(getConfiguration());
        for (EQServiceMode mode : EQServiceMode.values()) {
            for (EQService service : EQService.values()) {
                if (serviceEnablement.isEnabled(mode, service)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The "response" root element.
     */
    private static class Response {
        private Configuration configuration;
    }
}
