/*
 * Collects gateway data through two separate pipelines. Each pipeline picks a working fetcher from
 * a list of box-type and protocol configurations. The primary pipeline starts in onStart, on Wi-Fi
 * connection, and whenever processKpi finds no fetcher; processKpi copies its cached RawGateway
 * into the requested GatewayKpiPart and then asks for fresh data in the background. The secondary
 * pipeline starts only through startSecondaryFetch, and fetch returns its last result while
 * requesting a newer one. Both fetchers and both caches are cleared when Wi-Fi leaves the
 * CONNECTED state, so a caller reads data from an earlier asynchronous fetch, never from the
 * request its own call sends.
 */
package com.v3d.equalcore.internal.provider.impl.gateway;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v3d.android.library.gateway.GatewayManager;
import com.v3d.android.library.gateway.callback.FetchedCallback;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.TagsSettings;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.GatewayDataProvider;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQWiFiStatusChanged;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GatewayKpiProvider extends KpiProvider<TagsSettings> implements KpiEventReceiver, GatewayDataProvider {

    /**
     * Built in the constructor with the same thresholds the mapper would use as fallbacks.
     */
    private final GatewayPartMapper partMapper;

    // cache for processKpi
    RawGateway cachedRawInfo = null;
    /**
     * cachedRawInfo is package-visible so RawInfoListener can write it. This time marks when the
     * last primary request was sent, not when data arrived, and processKpi uses it to throttle
     * requests.
     */
    private long cachedRawInfoTime = 0;

    // cache for fetch
    private RawGateway lastRawInfo = null;
    /**
     * Same pair for the secondary pipeline; lastRawInfoTime is also set at request time, in
     * registerRawInfoListener.
     */
    private long lastRawInfoTime = 0;


    /**
     * Each pipeline has its own manager, so the two fetcher searches do not share state. Each
     * fetcher field stays null until a fetcher is found and its first fetch reports success.
     */
    private final GatewayManager primaryManager;
    private com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher primaryFetcher;
    private final GatewayManager secondaryManager;
    private com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher secondaryFetcher;

    public GatewayKpiProvider(@NonNull final Context context,
                              @NonNull final TagsSettings settings,
                              @NonNull final ConfigurationManager configurationManager,
                              @NonNull final PermissionChecker permissionChecker,
                              @NonNull final KpiProviderService.SnapshotListener snapshotListener,
                              @NonNull final KpiProviderService kpiProviderService,
                              @NonNull final LocationClient locationClient,
                              @NonNull final Looper looper
    ) {
        super(context, settings, configurationManager, permissionChecker, kpiProviderService, locationClient, looper, snapshotListener, 2);
        // Both managers post through one Handler bound to the given looper.
        Handler handler = new Handler(looper);
        this.primaryManager = new GatewayManager(context, handler);
        this.secondaryManager = new GatewayManager(context, handler);
        // RSSI thresholds of -70 for both bands and PHY-rate thresholds of 30 for 2.4 GHz and 40
        // for 5 GHz.
        this.partMapper = new GatewayPartMapper(-70L, -70L, 30L, 40L);

    }

    @Override
    public @NonNull
    String getIdentifier() {
        return "GATEWAY";
    }

    @Override
    public @NonNull
    ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        return new ArrayList<Class<? extends EQKpiInterface>>() {{
            add(GatewayKpiPart.class);
        }};
    }

    /**
     * Builds the candidate list handed to findFetcher. With tags, only box types the tags map to
     * are used, and unknown tags are skipped. Each type is paired with every Protocol and no
     * custom url, then one HTTPS entry is added per url of BBOX or BBOX_DIGEST, but only if the
     * tags named that type. Without tags, every BoxType gets every Protocol and both BBOX types
     * add their urls. With two protocols, tags mapping to BBOX and one other type give four
     * default entries plus one per BBOX url; an empty tag list gives an empty list.
     */
    private List<GatewayDataFetcherConfiguration> buildFetcherConfigurations() {
        List<GatewayDataFetcherConfiguration.BoxType> boxTypes;

        List<String> tags = this.getSettings().getTags();
        if (tags != null) {
            List<GatewayDataFetcherConfiguration> output = new ArrayList<>();

            boxTypes = new ArrayList<>();
            for (String tag : tags) {
                GatewayDataFetcherConfiguration.BoxType boxType = GatewayDataFetcherConfiguration.BoxType.getBoxType(tag);
                if (boxType != null) {
                    boxTypes.add(boxType);
                }
            }

            // default boxes (non-custom urls)
            for (GatewayDataFetcherConfiguration.BoxType boxType : boxTypes) {
                for (GatewayDataFetcherConfiguration.Protocol protocol : GatewayDataFetcherConfiguration.Protocol.values()) {
                    output.add(new GatewayDataFetcherConfiguration(boxType, protocol, null));
                }
            }

            // custom urls
            List<GatewayDataFetcherConfiguration.BoxType> customBoxTypes = new ArrayList<>(Arrays.asList(
                    GatewayDataFetcherConfiguration.BoxType.BBOX,
                    GatewayDataFetcherConfiguration.BoxType.BBOX_DIGEST
            ));
            // Drops each BBOX type the tags did not name, so its url entries are added only on
            // request.
            for (Iterator<GatewayDataFetcherConfiguration.BoxType> it = customBoxTypes.iterator(); it.hasNext(); ) {
                GatewayDataFetcherConfiguration.BoxType currentBoxType = it.next();
                if (!boxTypes.contains(currentBoxType)) {
                    it.remove();
                }
            }
            for (GatewayDataFetcherConfiguration.BoxType boxType : customBoxTypes) {
                List<String> urls = GatewayDataFetcherConfiguration.BoxType.getUrlsFromBoxType(boxType);
                for (String url : urls) {
                    output.add(new GatewayDataFetcherConfiguration(boxType, GatewayDataFetcherConfiguration.Protocol.HTTPS, url));
                }
            }

            return output;
        } else {

            List<GatewayDataFetcherConfiguration> output = new ArrayList<>();

            // default boxes (non-custom urls)
            for (GatewayDataFetcherConfiguration.BoxType boxType : GatewayDataFetcherConfiguration.BoxType.values()) {
                for (GatewayDataFetcherConfiguration.Protocol protocol : GatewayDataFetcherConfiguration.Protocol.values()) {
                    output.add(new GatewayDataFetcherConfiguration(boxType, protocol, null));
                }
            }

            // custom urls
            boxTypes = Arrays.asList(
                    GatewayDataFetcherConfiguration.BoxType.BBOX,
                    GatewayDataFetcherConfiguration.BoxType.BBOX_DIGEST
            );
            for (GatewayDataFetcherConfiguration.BoxType boxType : boxTypes) {
                List<String> urls = GatewayDataFetcherConfiguration.BoxType.getUrlsFromBoxType(boxType);
                for (String url : urls) {
                    output.add(new GatewayDataFetcherConfiguration(boxType, GatewayDataFetcherConfiguration.Protocol.HTTPS, url));
                }
            }

            return output;
        }
    }

    private void startPrimaryFetch() {
        // The primary cache is cleared before the search, so data from before it is no longer
        // copied into parts. The next processKpi call then sees a null cache and requests data
        // without waiting for the 500 ms throttle.
        cachedRawInfo = null;
        cachedRawInfoTime = 0;

        final List<GatewayDataFetcherConfiguration> fetchers = buildFetcherConfigurations();

        // The fetcher is stored only after its first fetch succeeds. When no fetcher is found the
        // field is cleared, but a failed first fetch leaves the previous value in place.
        primaryManager.findFetcher(fetchers, fetcher -> {
            if (fetcher != null) {
                fetcher.fetch(success -> {
                    if (success) primaryFetcher = fetcher;
                });
            } else {
                primaryFetcher = null;
            }
        });

    }

    /**
     * Sends one asynchronous secondary request when a fetcher exists. The timestamp records the
     * request, not the reply. The callback replaces lastRawInfo only with a non-null result, so a
     * failed fetch keeps the previous data.
     */
    private synchronized void registerRawInfoListener() {
        if (secondaryFetcher == null) {
            return;
        }

        lastRawInfoTime = System.currentTimeMillis();
        secondaryFetcher.fetchAsync(new GatewayDataFetcher.ResultCallback() {
            @Override
            public void onResult(GatewayDataFetcher fetcher, Object signedResult) {
                RawGateway result = (RawGateway) signedResult;
                if (result != null) {
                    lastRawInfo = result;
                }
            }
        });
    }

    @Override
    public void onStart() {
        // A repeated start is only logged.
        if (started.get()) {
            LogUtil.warning("V3D-EQ-KPI-PROVIDER", "Battery service is already running");
            return;
        }

        // With the configuration disabled, nothing is attached and no search starts.
        if (isConfigEnabled()) {
            LogUtil.verbose("V3D-EQ-KPI-PROVIDER", "Service started");
            manager.handleIdentifierAttached(this);
            startPrimaryFetch();
        }
    }

    @Override
    public void onDisable() {
        // unsubscribe from manager
        manager.handleIdentifierDetached(this);
        // Only the primary pipeline is reset here; the secondary fetcher and lastRawInfo stay as
        // they are.
        primaryFetcher = null;
        cachedRawInfo = null;
    }

    /**
     * Restarts the secondary pipeline and clears its cache first, so fetch returns null until a
     * new result arrives.
     */
    public void startSecondaryFetch(@Nullable List<GatewayDataFetcherConfiguration> configurations, @Nullable FetchedCallback callback) {
        lastRawInfo = null;
        lastRawInfoTime = 0;

        // The caller's list is copied, so later changes to it have no effect; a null list means
        // the tag-based list.
        final List<GatewayDataFetcherConfiguration> listConfig = (configurations != null) ? new ArrayList<>(configurations) : buildFetcherConfigurations();

        secondaryManager.findFetcher(listConfig, fetcher -> {
            if (fetcher != null) {
                // On success the fetcher is stored, a first data request is sent, and the callback
                // is told. If no fetcher is found or the fetch fails, the callback is not called.
                fetcher.fetch(success -> {
                    if (success) {
                        secondaryFetcher = fetcher;
                        registerRawInfoListener();
                        if (callback != null) {
                            callback.onFetched(fetcher);
                        }
                    }
                });
            } else {
                secondaryFetcher = null;
            }
        });

    }

    @Override
    public boolean canProcess(@NonNull EQKpiInterface kpi) {
        return false;
    }

    @Override
    public @NonNull
    HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.WIFI_STATUS_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents event, long mEventId, boolean hasKpi, EQKpiEventInterface mTrigger, EQSnapshotKpi kpi) {
        switch (event) {
            case WIFI_STATUS_CHANGED:
                if (mTrigger instanceof EQWiFiStatusChanged) {
                    EQWiFiStatusChanged triggerWiFi = (EQWiFiStatusChanged) mTrigger;
                    // Any state other than CONNECTED drops both fetchers and both caches. This
                    // keeps data from one access point from being reported after the link changes.
                    switch (triggerWiFi.getState()) {
                        case CONNECTED:
                            // Restarting the primary search also clears the primary cache; the
                            // secondary pipeline is not restarted by this event.
                            startPrimaryFetch();
                            break;
                        default:
                            primaryFetcher = null;
                            cachedRawInfo = null;
                            secondaryFetcher = null;
                            lastRawInfo = null;
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public @NonNull
    EQKpiInterface processKpi(@NonNull EQKpiInterface kpiToProcess) {
        // Only GatewayKpiPart is handled; any other kind throws.
        if (!(kpiToProcess instanceof GatewayKpiPart)) {
            throw new UnsupportedOperationException();
        }

        final GatewayKpiPart part = (GatewayKpiPart) kpiToProcess;

        final EQWiFiKpiPart wifiPart = new EQWiFiKpiPart();
        // The filled Wi-Fi part supplies this device's private IP, which the mapper uses to pick
        // out the agent among the gateway's clients.
        manager.fillKpi(wifiPart);

        // The field is read once into a local, so the callback replacing it cannot swap the object
        // between the null check and the mapping.
        final RawGateway cachedRawInfoCopy = this.cachedRawInfo;
        // Data is copied only if the gateway's own timestamp is at most 60000 ms old; otherwise
        // the part is returned as passed in. For example, data stamped 59 s ago is used and data
        // stamped 61 s ago is not.
        if (cachedRawInfoCopy != null && System.currentTimeMillis() - cachedRawInfoCopy.mTimestamp <= 60000L) {
            GatewayKpiPart cachePart = partMapper.createPart(cachedRawInfoCopy, IpAddressUtils.getHostAddressWithoutScope(wifiPart.getPrivateIp()));
            part.copy(cachePart);
        }

        // A new search starts when no fetcher is stored. primaryFetcher is set only from the
        // search's success callback, so the request below is sent only if a fetcher is already
        // stored.
        if (primaryFetcher == null) {
            startPrimaryFetch();
        }

        // Requests are throttled to one per 500 ms, but a null cache asks on every call. With data
        // present, calls at 0, 300 and 600 ms send requests at 0 and 600 ms. The reply lands
        // through RawInfoListener, so this call still returns the earlier data.
        if (cachedRawInfo == null || System.currentTimeMillis() - cachedRawInfoTime >= 500L) {
            // Locks on the provider, as registerRawInfoListener does, so the timestamp update and
            // the request happen together.
            synchronized (this) {
                if (primaryFetcher != null) {
                    cachedRawInfoTime = System.currentTimeMillis();
                    primaryFetcher.fetchAsync(new RawInfoListener(this));
                }
            }
        }

        return part;
    }


    @Override
    public RawGateway fetch(@Nullable List<GatewayDataFetcherConfiguration> fetcherConfigurations) {
        // Returns the last secondary result without waiting, and it may be null. A refresh is
        // requested when nothing is held or the last request is 500 ms old or more; its reply is
        // seen only by a later call.
        RawGateway lastRawInfoCopy = lastRawInfo;
        if (lastRawInfoCopy == null || System.currentTimeMillis() - lastRawInfoTime >= 500L) {
            registerRawInfoListener();
        }
        return lastRawInfoCopy;
    }


    @Override
    public boolean matchesKpi(EQKpiInterface eqKpi) {
        return false;
    }


}
