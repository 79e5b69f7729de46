/*
 * Holds the settings of a shooter test step: server URLs, a portal URL, an optional module number,
 * a campaign id and a parameter map that most getters parse on each call. A missing or malformed
 * key falls back to a default, the built-in channel set, false or null, depending on the getter.
 * getStepExecutor assembles a best-server selector, a Wi-Fi scanner, a gateway threshold mapper
 * and a KPI post-processor into a ShooterStepExecutor that receives this config. Equality and
 * hashing use the text form of the URLs, the parameters, the module and the portal URL text.
 */
package com.v3d.equalcore.internal.configuration.model.scenario.step;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.shooter.MScoreStepConfigParser;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayPartMapper;
import com.v3d.equalcore.internal.provider.impl.wifi.WiFiChannels;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiAccessPointScanner;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanCache;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanResultConverter;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.shooter.ResultCodeMapper;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.shooter.ShooterKpiPartFactory;
import com.v3d.equalcore.internal.scenario.shooter.ShooterStepExecutor;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.BestServerSelector;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.DnsResolver;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.HostLookup;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.ServerCandidates;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.ServerPreferences;
import com.v3d.equalcore.internal.scenario.bestserver.socket.BestServerFinder;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import k.e.b.a.log.LogUtil;

public class ShooterStepConfig extends BaseStepConfig implements EQOnClickStepDetail
{
    /**
     * Kept as passed. getStepExecutor casts it to ArrayList twice, so callers must supply an
     * ArrayList.
     */
    private final List<URL> mUrls;
    /**
     * Read by every parameter getter, by equals and hashCode, and passed to ScoringParameters. A
     * null map fails in all of these.
     */
    private final HashMap<String, String> mParameters;
    private final Integer mScoreModule;
    private final URL mPortalUrl;
    /**
     * External-form strings of mUrls, computed once. equals and hashCode use them so URL
     * comparison is by text; URL's own equals and hashCode can perform host name lookups.
     */
    private final List<String> mUrlsString;
    private final MScoreStepConfigParser mMScoreStepConfigParser;
    /**
     * Assigned only in the constructor and ignored by equals and hashCode.
     */
    private int mCampaignId;

    /**
     * urls must be non-null and hold no null element, since every element is converted with
     * toExternalForm here.
     */
    public ShooterStepConfig(boolean stateEnabled, boolean stateExclusive, List<StepTriggerConfig> triggerConfig, List<StepFilterConfig> filterConfig, GpsConfiguration gpsConfig, List<URL> urls, HashMap<String, String> parameters, Integer scoreModule, URL portalUrl, RoamingMode roamingMode, int iCampaignId)
    {
        super(stateEnabled, stateExclusive, triggerConfig, filterConfig, gpsConfig, roamingMode);
        mUrls = urls;
        mParameters = parameters;
        mScoreModule = scoreModule;
        mPortalUrl = portalUrl;
        List<String> urlStrings = new ArrayList<>(urls.size());
        for (URL url : urls)
        {
            urlStrings.add(url.toExternalForm());
        }
        mUrlsString = urlStrings;
        mCampaignId = iCampaignId;
        mMScoreStepConfigParser = new MScoreStepConfigParser();
    }

    public List<URL> getUrls()
    {
        return mUrls;
    }

    public HashMap<String, String> getParameters()
    {
        return mParameters;
    }

    public Integer getMscoreModule()
    {
        return mScoreModule;
    }

    public URL getPortalUrl()
    {
        return mPortalUrl;
    }

    public int getCampaignId()
    {
        return mCampaignId;
    }

    /**
     * Multiply-by-31 combination of URL strings, parameters, module and portal text, with 0 for a
     * null module or portal. The result is also passed to ServerPreferences, so editing any of
     * these inputs changes that value.
     */
    @Override public int hashCode()
    {
        int result = mUrlsString.hashCode();
        result = 31 * result + mParameters.hashCode();
        result = 31 * result + (mScoreModule != null ? mScoreModule.hashCode() : 0);
        result = 31 * result + (mPortalUrl != null ? mPortalUrl.toExternalForm().hashCode() : 0);
        return result;
    }

    @Override public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Exact class comparison, so this never equals a ScoringStepConfig, even one with
        // identical fields.
        if (o == null || ShooterStepConfig.class != o.getClass())
        {
            return false;
        }

        ShooterStepConfig other = (ShooterStepConfig) o;
        if (!mUrlsString.equals(other.mUrlsString))
        {
            return false;
        }
        if (!mParameters.equals(other.mParameters))
        {
            return false;
        }
        // Equal modules means both null or both equal Integers.
        if (mScoreModule != null ? !mScoreModule.equals(other.mScoreModule) : other.mScoreModule != null)
        {
            return false;
        }
        // Both portals null are equal. Otherwise both must be set and have the same external form.
        return mPortalUrl != null ? other.mPortalUrl != null && mPortalUrl.toExternalForm().equals(other.mPortalUrl.toExternalForm()) : other.mPortalUrl == null;
    }

    public int getTimeoutInMilliseconds()
    {
        // Unlike the scoring step, the key here is "timeout", in milliseconds. For example,
        // "30000" gives 30000, while an absent key or "30s" gives 180000.
        return parseIntOrDefault(mParameters.get("timeout"), 180000);
    }

    /**
     * Integer.parseInt rejects null with NumberFormatException, so an absent key and bad text both
     * return defaultValue.
     */
    private int parseIntOrDefault(String strValue, int defaultValue)
    {
        try
        {
            return Integer.parseInt(strValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }
    
    /**
     * null signals an unset threshold. The mapper built in getStepExecutor receives these nullable
     * values directly.
     */
    private Long parseLongOrNull(String strValue)
    {
        try
        {
            return Long.parseLong(strValue);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Decodes the URL-encoded "wifichannels" value, splits it on commas and collects sorted,
     * de-duplicated integers. For example, "11,1,6,1" yields {1, 6, 11}.
     */
    public Set<Integer> getWifiChannels()
    {
        String wifiChannels = mParameters.get("wifichannels");

        // Only absence or an empty string selects the built-in defaults. Text that fails to parse
        // produces an empty or partial set instead.
        if (wifiChannels == null || wifiChannels.isEmpty())
        {
            return WiFiChannels.DEFAULT_CHANNELS;
        }

        Set<Integer> channels = new TreeSet<>();

        try
        {
            // A malformed percent escape makes decode throw IllegalArgumentException, which is
            // caught below.
            String strWifiChannels = URLDecoder.decode(wifiChannels, "UTF-8");
            String[] splitChannels = strWifiChannels.split(",");

            for (String channel : splitChannels)
            {
                // NumberFormatException is an IllegalArgumentException, so a bad entry stops the
                // loop. Entries parsed before it are kept, so "6,abc" returns {6}.
                channels.add(Integer.parseInt(channel.trim()));
            }
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
            LogUtil.error("V3D-EQ-CONFIG", e.getMessage());
        }

        return channels;
    }

    @Override
    public boolean requiresNetwork()
    {
        return true;
    }

    public boolean shouldStartScan()
    {
        String wifiScan = mParameters.get("wifiscan");
        try
        {
            // Accepts "true" in any case, or exactly lower-case "yes". "YES", "1" and null give
            // false. This is wider than the scoring step, which accepts only "true".
            return Boolean.parseBoolean(wifiScan) || "yes".equals(wifiScan);
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    public boolean shouldStartCPEScan()
    {
        String cpeScan = mParameters.get("cpescan");
        try
        {
            // Only "true", ignoring case, enables the CPE scan; null gives false.
            return Boolean.parseBoolean(cpeScan);
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    /**
     * These four keys are parsed a second time inside getStepExecutor for the GatewayPartMapper.
     */
    public Long getRSSI24GHzThreshold()
    {
        return parseLongOrNull(mParameters.get("cpe_rssi_24ghz_threshold"));
    }

    public Long getRSSI5GHzThreshold()
    {
        return parseLongOrNull(mParameters.get("cpe_rssi_5ghz_threshold"));
    }

    public Long getPHYRate24GHzThreshold()
    {
        return parseLongOrNull(mParameters.get("cpe_phy_rate_24ghz_threshold"));
    }

    public Long getPHYRate5GHzThreshold()
    {
        return parseLongOrNull(mParameters.get("cpe_phy_rate_5ghz_threshold"));
    }

    /**
     * Takes "cpelist", URL-decodes it and parses it with MScoreStepConfigParser into a new
     * ArrayList. Null is returned when the key is missing or UnsupportedEncodingException occurs.
     * A malformed escape raises IllegalArgumentException, which propagates.
     */
    public List<GatewayDataFetcherConfiguration> getGatewayDataFetcherConfigurations()
    {
        String data = mParameters.get("cpelist");
        if (data != null)
        {
            try
            {
                String strCPEList = URLDecoder.decode(data, "UTF-8");
                return new ArrayList<>(mMScoreStepConfigParser.getGatewayDataFetcherConfigurations(strCPEList));
            }
            catch (UnsupportedEncodingException e)
            {
                // Logs only the exception message at verbose level, then falls through to return
                // null.
                LogUtil.verbose("V3D-EQ-SCENARIO", e.getMessage());
            }
        }

        return null;
    }

    // Default value 15
    public int getCarrierInterferenceSINR24GHzThreshold()
    {
        return parseIntOrDefault(mParameters.get("ci_sinr_24ghz_threshold"), 15);
    }

    // Default value 15
    public int getCarrierInterferenceSINR5GHzThreshold()
    {
        return parseIntOrDefault(mParameters.get("ci_sinr_5ghz_threshold"), 15);
    }

    // Default value -70
    public int getCarrierInterferenceRSSI24GHzThreshold()
    {
        // A leading minus is accepted by parseInt, so "-80" gives -80. Unparsable text gives the
        // default.
        return parseIntOrDefault(mParameters.get("ci_rssi_24ghz_threshold"), -70);
    }

    // Default value -70
    public int getCarrierInterferenceRSSI5GHzThreshold()
    {
        return parseIntOrDefault(mParameters.get("ci_rssi_5ghz_threshold"), -70);
    }

    @Override
    public EQService getService()
    {
        return EQService.SHOOTER;
    }

    /**
     * Constructs new collaborators on each call. None of the objects built here is reused between
     * executors.
     */
    @Override
    public EQBaseStepExecutor getStepExecutor(Context context, ScenarioKpiChecker kpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet filterSet, ManagerRegistry registry, KpiProviderService providerService, Looper looper)
    {
        // Same preference name as the scoring step, with this config's hashCode as the third
        // argument.
        ServerPreferences preferences = new ServerPreferences(context, "com.v3d.equalcore.best_score_server_prefs", hashCode());
        ServerCandidates servers = new ServerCandidates(preferences, (ArrayList<URL>) mUrls);
        HostLookup hostLookup = new HostLookup();
        DnsResolver resolver = new DnsResolver(hostLookup);
        BestServerFinder finder = new BestServerFinder();
        // Identical to the scoring setup except the service passed is SHOOTER. The first argument
        // is null.
        ScoringParameters scoringParams = new ScoringParameters(null, mPortalUrl, (ArrayList<URL>) mUrls, mScoreModule, EQService.SHOOTER, mParameters);
        
        // The selector runs on the supplied looper and combines stored preferences, candidates,
        // DNS resolution and the socket finder.
        BestServerSelector selector = new BestServerSelector(preferences, servers, resolver, finder, scoringParams, looper);
        
        // The WifiManager comes from the application context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiScanCache cache = WifiScanCache.getInstance();
        WifiScanResultConverter converter = new WifiScanResultConverter();
        WifiAccessPointScanner mWifiAccessPointScanner = new WifiAccessPointScanner(context, cache, converter, wifiManager);
        
        //Manage threshold
        Long rssi24 = parseLongOrNull(mParameters.get("cpe_rssi_24ghz_threshold"));
        // A threshold is null when its key is missing or not a whole number, mirroring the
        // threshold getters.
        Long rssi5 = parseLongOrNull(mParameters.get("cpe_rssi_5ghz_threshold"));
        Long phy24 = parseLongOrNull(mParameters.get("cpe_phy_rate_24ghz_threshold"));
        Long phy5 = parseLongOrNull(mParameters.get("cpe_phy_rate_5ghz_threshold"));
        GatewayPartMapper gatewayPartMapper = new GatewayPartMapper(rssi24, rssi5, phy24, phy5);

        CounterSet counterSet = new CounterSet();
        ResultCodeMapper resultCodeMapper = new ResultCodeMapper();
        ShooterKpiPartFactory shooterKpiPartFactory = new ShooterKpiPartFactory();
        // The engine is given the counter of a CounterSet created just for this executor.
        KpiPostProcessorEngine kpiPostProcessorEngine = new KpiPostProcessorEngine(counterSet.getCounterK(), context, filterSet, registry);

        // The executor gets this config, so it reads timeout, scan flags and thresholds through
        // the getters at run time.
        return new ShooterStepExecutor(context, this, filterSet, kpiChecker, registry, providerService, looper, selector, resultCodeMapper, shooterKpiPartFactory, mWifiAccessPointScanner, kpiPostProcessorEngine, gatewayPartMapper);
    }
}
