/*
 * Declares the core's main query and control surface: identity and server values, counters, state
 * flags, service and mode checks, user settings, update listeners and live data reads. Plain
 * getters come first, then boolean state checks, then setters and listener registration, with the
 * live data reads last.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.external.manager.result.data.full.EQLiveData;
import com.v3d.equalcore.external.manager.result.enums.EQLiveDataEnum;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.property.UserProperty;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public interface EqCoreApi extends EqComponent {

    String getAgentVersion();

    String getAccountId();

    String getClientId();

    int getSessionCount();

    URL getServerUrl();

    URL getFallbackUrl();

    ClusterStatus getClusterStatus();

    String getDqaId();

    EQLicenseStateIdle getLicenseState();

    String getLicenseKey();

    int getMaxSessions();

    long getLastUpdateTime();

    int getEventCount();

    int getCellCount();

    int getStatusCode();

    int getPendingCount();

    boolean isStarted();

    boolean isRunning();

    boolean isReady();

    boolean isPaused();

    boolean isLocationEnabled();

    boolean isServiceRunning();

    boolean isConnected();

    boolean isUploadPending();

    List<EQAnonymousFilter> getAnonymousFilters();

    /**
     * Varargs: callers may pass zero, one or several filters, which arrive as an array.
     */
    boolean matchesAnonymousFilter(EQAnonymousFilter... filters);

    /**
     * Takes mode, then service; isServiceEnabled below takes the same two types in the opposite
     * order, and the compiler enforces each order because the types differ.
     */
    boolean isModeEnabled(EQServiceMode mode, EQService service);

    boolean isServiceEnabled(EQService service, EQServiceMode mode);

    boolean isCollectionAllowed();

    /**
     * Marked deprecated, so code that calls it gets a compiler warning.
     */
    @Deprecated
    boolean isLegacyEnabled();

    void setUserProperty(String key, UserProperty value);

    void setUserId(String userId);

    void setPollingInterval(int millis);

    void addListener(UpdateListener listener);

    void removeListener(UpdateListener listener);

    ArrayList<EQOnClickStepDetail> getOnClickSteps();

    /**
     * Both live data reads take the wanted data kinds as varargs; this one also takes a session
     * id, while the snapshot variant does not.
     */
    EQLiveData getLiveData(int sessionId, EQLiveDataEnum... dataTypes);

    EQLiveData getLiveDataSnapshot(EQLiveDataEnum... dataTypes);
}
