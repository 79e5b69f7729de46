package com.v3d.equalcore.internal.scenario.ifs;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.kpi.part.WifiAccessPointsKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.connection.ConnectionKpiProvider;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayPartMapper;

import java.util.List;
import java.util.Set;

/**
 * Gathers one KPI snapshot from the provider, the gateway mapper and the connection provider.
 */
public class KpiCollector {

    private final GatewayPartMapper gatewayProvider;

    private final KpiProviderService provider;

    public KpiCollector(KpiProviderService provider, GatewayPartMapper gatewayProvider) {
        this.provider = provider;
        this.gatewayProvider = gatewayProvider;
    }

    /**
     * Collects the location, radio, SIM, Wi-Fi, gateway, device and IP address KPI parts
     * and builds a snapshot from them.
     * @param gatewayConfigurations Gateway config to collect
     */
    public KpiSnapshot collect(
            long snapshotTime,
            double distance,
            long distanceComputeTime,
            boolean isDual,
            Set<Integer> wantedRadio,
            List<GatewayDataFetcherConfiguration> gatewayConfigurations,
            boolean reports) {

        // Initialize and fill the parts
        EQGpsKpiPart gpsKpiPart = provider.fillKpi(new EQGpsKpiPart());
        // Each part is filled straight away, so the snapshot mixes readings taken in this order,
        // not at one instant.
        EQRadioKpiPart radioKpiPart = provider.fillKpi(new EQRadioKpiPart());
        EQSimKpiPart eqSimKpiPart = provider.fillKpi(new EQSimKpiPart());

        EQWiFiKpiPart eqWifiKpiPart = provider.fillKpi(new EQWiFiKpiPart());
        WifiAccessPointsKpiPart wifiAccessPointsKpiPart = new WifiAccessPointsKpiPart();

        // The Wi-Fi part must be filled first because its private IP is passed, with its scope
        // suffix removed, to the gateway mapper.
        final GatewayKpiPart preparedGatewayKpi = gatewayProvider.createPart(provider.fillGatewayKpi(gatewayConfigurations), IpAddressUtils.getHostAddressWithoutScope(eqWifiKpiPart.getPrivateIp()));


        // Collect HotSpots if requested
        if (isDual) {
            // Hotspots are scanned only for dual collection; otherwise the access point part stays
            // empty but is still added to the snapshot.
            provider.fillKpiRangeWithFlag(wifiAccessPointsKpiPart, wantedRadio, -70, -70, 15, 15, false);
        }

        // Then, we can collect device info
        EQDeviceKpiPart deviceKPIPart = provider.fillKpi(new EQDeviceKpiPart());

        //  And finally... IP Address

        final EQIpAddressKpiPart eqIpAddressKpiPart = new EQIpAddressKpiPart();
        try {
            // This cast assumes the provider for the IP part is a ConnectionKpiProvider.
            ConnectionKpiProvider connectionKpiProvider = (ConnectionKpiProvider) provider.getProviderFor(eqIpAddressKpiPart);
            // A functional exception leaves the IP part unfilled, and the snapshot takes whatever
            // private IP it then holds.
            connectionKpiProvider.fillIpKpiForSim(false, eqIpAddressKpiPart);
        } catch (EQFunctionalException ex) {
            // NA we are not filling the whole CONNECTION part, just the IP_ADDRESS
        }
        final KpiSnapshot.Builder builder = new KpiSnapshot.Builder(distanceComputeTime, distance, snapshotTime);
        builder.fromGpsKpi(gpsKpiPart);
        builder.fromRadioKpi(radioKpiPart);
        builder.fromWifiKpi(eqWifiKpiPart, reports);
        builder.setNetworkName(eqIpAddressKpiPart.getPrivateIpAddress());
        builder.setOperator(deviceKPIPart.getSdkVersion());
        builder.setGpsProvider(deviceKPIPart.getDeviceIMEI());
        builder.setLabel(eqSimKpiPart.getImsi());
        builder.fromWifiAccessPointsKpi(wifiAccessPointsKpiPart);

        builder.fromGatewayKpi(preparedGatewayKpi);
        return builder.build();
    }


    /**
     * Summary of an MScore data series: start timestamp, throughput score and longest total
     * activity time.
     */
    public static class MScoreAggregate {
        private final long timestamp;
        private final double score;
        private final long maxActivityTime;

        private MScoreAggregate(long pTimestamp, double pScore, long pMaxActivityTime) {
            this.timestamp = pTimestamp;
            this.score = pScore;
            this.maxActivityTime = pMaxActivityTime;
        }

        /**
         * Create and fill a new instance of this aggregate from a list of raw data objects
         *
         * @param pData The list of raw data objects
         * @return A new instance of this class, or null if the list is empty
         */
        public static MScoreAggregate fromRawData(List<MScoreRawData> pData) {
            MScoreAggregate aggregate = null;
            // Empty input gives null, so callers must check for it.
            if (!pData.isEmpty()) {
                MScoreRawData first = pData.get(0);
                // Sums use long so large byte counts do not overflow int.
                long bytes = 0;
                long activity = 0;
                long maxActivity = 0;
                for (MScoreRawData data : pData) {
                    bytes += data.getBytesTransfered();
                    activity += data.getActivityTime();
                    // The longest total activity time is kept, not the sum, because each entry
                    // reports its own running total.
                    maxActivity = Math.max(maxActivity, data.getTotalActivityTime());
                }
                double score = DateFormatter.calculateBitrate(bytes, activity);
                // The first entry's timestamp marks the start of the series, so the input list is
                // expected to be in time order.
                aggregate = new MScoreAggregate(first.getTimestamp(), score, maxActivity);
            }
            return aggregate;
        }

        /**
         * Return the score
         */
        public double getScore() {
            return score;
        }

        /**
         * Return the timestamp (start of data series)
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Return the maximum activity time observed in this data series
         */
        public long getMaxActivityTime() {
            return maxActivityTime;
        }
    }


}
