package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.internal.settings.ServiceEnablement;
import java.net.URL;
import java.util.Objects;

/**
 * State of the agent information manager: what the server configuration says about this agent.
 */
public class AgentState implements Condition {

    /** battery protection on */
    private final boolean flag;
    /** battery protection threshold */
    private final int sampleCount;
    /** configuration version */
    private final long timestamp;
    /** campaign */
    private final int priority;
    /** licence active, as the server says */
    private final boolean active2;
    private final EQLicenseStateIdle licenseState;
    private final String folder;
    /** last DQA version */
    private final int availableVersion;
    /** DQA download URL */
    private final URL endpoint;
    /** location enabled by the server */
    private final boolean roaming;
    private final RoamingMode roamingMode;
    /** services enabled by the configuration */
    private final ServiceEnablement context;

    public AgentState(boolean flag, int sampleCount, long timestamp, int priority, boolean active2, EQLicenseStateIdle licenseState, String folder, int availableVersion, URL endpoint, boolean roaming, RoamingMode roamingMode, ServiceEnablement context) {
        this.flag = flag;
        this.sampleCount = sampleCount;
        this.timestamp = timestamp;
        this.priority = priority;
        this.active2 = active2;
        this.licenseState = licenseState;
        this.folder = folder;
        this.availableVersion = availableVersion;
        this.endpoint = endpoint;
        this.roaming = roaming;
        this.roamingMode = roamingMode;
        this.context = context;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof AgentState && condition.getClass() == getClass() && Objects.equals(flag, ((AgentState) condition).flag) && Objects.equals(sampleCount, ((AgentState) condition).sampleCount) && Objects.equals(timestamp, ((AgentState) condition).timestamp) && Objects.equals(priority, ((AgentState) condition).priority) && Objects.equals(active2, ((AgentState) condition).active2) && Objects.equals(licenseState, ((AgentState) condition).licenseState) && Objects.equals(folder, ((AgentState) condition).folder) && Objects.equals(availableVersion, ((AgentState) condition).availableVersion) && Objects.equals(String.valueOf(endpoint), String.valueOf(((AgentState) condition).endpoint)) && Objects.equals(roaming, ((AgentState) condition).roaming) && Objects.equals(roamingMode, ((AgentState) condition).roamingMode) && Objects.equals(context, ((AgentState) condition).context);
    }

    public boolean isFlag() {
        return flag;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isActive2() {
        return active2;
    }

    public EQLicenseStateIdle getLicenseState() {
        return licenseState;
    }

    public int getAvailableVersion() {
        return availableVersion;
    }

    public URL getEndpoint() {
        return endpoint;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public ServiceEnablement getContext() {
        return context;
    }
}
