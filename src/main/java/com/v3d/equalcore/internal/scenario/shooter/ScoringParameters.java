/*
 * Holds the settings of one scoring test: server url, portal url, url list, module number, service
 * and a string map of named parameters. Most getters read one key from that map and parse it. They
 * fall back to a fixed default when the key is missing or its value does not parse. equals and
 * hashCode use all six fields.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class ScoringParameters
{
    private final Integer mscoreModule;

    private final String url;

    private final EQService service;

    private final ArrayList<URL> urls;

    protected final URL portalUrl;

    private final HashMap<String, String> parameters;

    public ScoringParameters(final String url, final URL portalUrl, final ArrayList<URL> urls, final Integer mscoreModule, final EQService service, final HashMap<String, String> parameters) {
        this.url = url;
        this.portalUrl = portalUrl;
        this.mscoreModule = mscoreModule;
        this.service = service;
        this.parameters = parameters;
        this.urls = urls;
    }

    /**
     * Integer.parseInt throws on null as well as on malformed text, so a missing key and a bad
     * value both give defaultValue; e.g. "abc" for port gives 80.
     */
    private int parseIntOrDefault(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    private long parseLongOrDefault(String s, long defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Only the exact lowercase strings "true" and "yes" count as true; any other present value,
     * such as "TRUE" or "1", gives false, and the default applies only to a missing key.
     */
    private boolean parseBooleanOrDefault(String s, boolean defaultValue) {
        if(s == null) {
            return defaultValue;
        }

        return "true".equals(s) || "yes".equals(s);
    }

    public int getCiRssi24GhzThreshold(){
        return parseIntOrDefault(this.parameters.get("ci_rssi_24ghz_threshold"), -70);
    }

    public int getCiRssi5GhzThreshold(){
        return parseIntOrDefault(this.parameters.get("ci_rssi_5ghz_threshold"), -70);
    }

    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Exact class comparison, so a subclass instance never equals a ScoringParameters.
		if (o == null || ScoringParameters.class != o.getClass()) return false;
		ScoringParameters that = (ScoringParameters)o;
		if (url != null ? !url.equals(that.url) : that.url != null) return false;
		if (!urls.equals(that.urls)) return false;
		if (!parameters.equals(that.parameters)) return false;
		if (mscoreModule != null ? !mscoreModule.equals(that.mscoreModule) : that.mscoreModule != null) return false;
		if (portalUrl != null ? !portalUrl.equals(that.portalUrl) : that.portalUrl != null) return false;
		// service is an enum, so reference comparison matches equals.
		if (service != that.service) return false;
		return true;
	}

    public EQDirection getDirection(){
        return isIncomingDirection() ? EQDirection.INCOMING : EQDirection.OUTGOING;
    }

    public int getLogsExtraTime(){
        return parseIntOrDefault(this.parameters.get("logsextratime"), 0);
    }

    public Integer getMscoreModule() {
		return this.mscoreModule;
	}

    @Override
	public int hashCode() {
        // urls, parameters and service are dereferenced directly here and in equals, so they must
        // be non-null.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + urls.hashCode();
        result = 31 * result + parameters.hashCode();
        result = 31 * result + (mscoreModule != null ? mscoreModule.hashCode() : 0);
        result = 31 * result + (portalUrl != null ? portalUrl.hashCode() : 0);
        result = 31 * result + service.hashCode();
        return result;
    }

    public long getCpePhyRate24GhzThreshold(){
        return parseLongOrDefault(this.parameters.get("cpe_phy_rate_24ghz_threshold"), 30);
    }

    public long getCpePhyRate5GhzThreshold(){
        return parseLongOrDefault(this.parameters.get("cpe_phy_rate_5ghz_threshold"), 40);
    }

    /**
     * Returns the stored map itself, so a caller's changes alter what every getter returns and the
     * hash code.
     */
    public HashMap<String, String> getParameters() {
		return parameters;
	}

    public int getPort(){
        return parseIntOrDefault(this.parameters.get("port"), 80);
    }

    public URL getPortalUrl() {
		return portalUrl;
	}

    public int getPostTimeout(){
        return parseIntOrDefault(this.parameters.get("posttimeout"), 30000);
    }

    public ArrayList<URL> getUrls() {
		return this.urls;
	}

    public EQService getService() {
        return service;
    }

    public int getDaService(){
        return parseIntOrDefault(this.parameters.get("da_service"), 1);
    }

    public int getNbSocket(){
        return parseIntOrDefault(this.parameters.get("nbsocket"), 1);
    }

    public int getTimeout() {
        // the service with ordinal 25 takes its duration from "emodel_duration"
        switch (this.service.ordinal()) {
            case 25:
                // E.g. with no emodel_duration this gives 10000; every other service reads
                // timeout, or 180000 when it is missing.
                return parseIntOrDefault(this.parameters.get("emodel_duration"), 10000);
            default:
                return parseIntOrDefault(this.parameters.get("timeout"), 180000);
        }
    }

    public String getUrl() {
		return this.url;
	}

    public long getVolume() {
		// A missing or unparsable volume yields Integer.MAX_VALUE widened to long, 2147483647, not
		// Long.MAX_VALUE.
		return parseLongOrDefault(this.parameters.get("volume"), Integer.MAX_VALUE);
	}

    public boolean isIncomingDirection(){
        String value = this.parameters.get("da_direction");

        // An absent da_direction counts as incoming, and so does the exact value "2"; "1" or any
        // other value means outgoing.
        return value == null || "2".equals(value);
    }

    public boolean isLogsEnabled(){
        return parseBooleanOrDefault(this.parameters.get("logs"), false);
    }

    public boolean isWifiScanEnabled(){
        return parseBooleanOrDefault(this.parameters.get("wifiscan"), false);
    }
}
