/*
 * Converts one statistics cube row into an application statistics KPI. The campaign, session,
 * technology, radio, SIM and battery parts are set on the KPI. The row's volumes, durations,
 * launches, throughputs and percentiles are then copied into the KPI's application statistics
 * part. Start and end parts carry the same generation, roaming state and battery part, because a
 * row holds a single set of these values.
 */
package com.v3d.equalcore.internal.services.application.statistics.kpi;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.base.EQApplicationStatisticsKpi;
import com.v3d.equalcore.internal.kpi.part.EQApplicationStatisticsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsCubeModel;

public class ApplicationStatisticsKpiMapper {

    /**
     * Only roaming value 2 maps to ROAMING; any other value, including 0, gives HOME_NETWORK.
     */
    private EQRadioKpiPart createRadioPart(ApplicationStatisticsCubeModel statisticsEntity) {
        EQRadioKpiPart radioKpi = new EQRadioKpiPart();
        if (statisticsEntity.getRoaming() == 2) {
            radioKpi.setNetState(EQNetworkStatus.ROAMING);
        } else {
            radioKpi.setNetState(EQNetworkStatus.HOME_NETWORK);
        }
        return radioKpi;
    }

    /**
     * Builds a new KPI on each call. The row's date becomes the session id and its parsing method
     * fills the free field info.
     */
    public EQApplicationStatisticsKpi toApplicationKpi(ApplicationStatisticsCubeModel statisticsEntity, EQSimKpiPart simInfo, EQBatteryKpiPart batteryKpi, int campaignId) {
        EQApplicationStatisticsKpi kpi = new EQApplicationStatisticsKpi();
        kpi.setCampaignId(campaignId);
        kpi.setSessionId(statisticsEntity.getDate());
        kpi.setTechnologyStart(new EQTechnologyKpiPart(statisticsEntity.getGeneration()));
        kpi.setTechnologyEnd(new EQTechnologyKpiPart(statisticsEntity.getGeneration()));
        // Separate radio part objects are built for start and end, though both hold the same
        // state.
        kpi.setRadioInfoStart(createRadioPart(statisticsEntity));
        kpi.setRadioInfoEnd(createRadioPart(statisticsEntity));
        kpi.setSimInfos(simInfo);
        // The same battery part instance serves as both start and end info.
        kpi.setBatteryInfoStart(batteryKpi);
        kpi.setBatteryInfoEnd(batteryKpi);
        kpi.setSimInfos(simInfo);

        // Setting the application statistics kpi part
        EQApplicationStatisticsKpiPart statisticsKpi = kpi.getApplicationStatisticsKpiPart();
        statisticsKpi.setApplicationName(statisticsEntity.getAppName());
        statisticsKpi.setApplicationVersion(statisticsEntity.getAppVersion());
        statisticsKpi.setPackageName(statisticsEntity.getPackageName());
        statisticsKpi.setFreeFieldInfo(statisticsEntity.getParsingMethod());
        // Totals are read from the model's own getters rather than summed here from the background
        // and foreground counts set below.
        statisticsKpi.setDownloadVolume(statisticsEntity.getTotalDownloadedBytes());
        statisticsKpi.setUploadVolume(statisticsEntity.getTotalUploadedBytes());
        statisticsKpi.setDuration(statisticsEntity.getDuration());
        statisticsKpi.setTotalVolume(statisticsEntity.getTotalBytes());
        statisticsKpi.setVolumeDownloadBackground(statisticsEntity.getDownloadedBackgroundBytes());
        statisticsKpi.setVolumeDownloadForeground(statisticsEntity.getDownloadedForegroundBytes());
        statisticsKpi.setVolumeUploadBackground(statisticsEntity.getUploadedBackgroundBytes());
        statisticsKpi.setVolumeUploadForeground(statisticsEntity.getUploadedForegroundBytes());
        statisticsKpi.setLaunches(statisticsEntity.getLaunches());
        statisticsKpi.setTotalUseDuration(statisticsEntity.getUsageDuration());
        statisticsKpi.setUsagePercentiles(statisticsEntity.getUsagePercentile());
        // For Other apps rows built by AppStatisticsFilter, maximum throughputs are zero and the
        // throughput percentile arrays hold only zeros.
        statisticsKpi.setMaximumThroughputUpload(statisticsEntity.getMaxUploadThroughputInKbps());
        statisticsKpi.setMaximumThroughputDownload(statisticsEntity.getMaxDownloadThroughputInKbps());
        statisticsKpi.setThroughputPercentilesDownload(statisticsEntity.getDownloadPercentile());
        statisticsKpi.setThroughputPercentilesUpload(statisticsEntity.getUploadPercentile());
        statisticsKpi.setActivityTimeDownload(statisticsEntity.getDataActivityTime());
        statisticsKpi.setActivityTimeUpload(statisticsEntity.getUploadDataActivityTime());
        statisticsKpi.setAverageThroughputDownload(statisticsEntity.getAverageDownloadThroughputInKbps());
        statisticsKpi.setAverageThroughputUpload(statisticsEntity.getAverageUploadThroughputInKbps());
        statisticsKpi.setVolumeUploadScreenOn(statisticsEntity.getScreenOnUploadedBytes());
        statisticsKpi.setVolumeDownloadScreenOn(statisticsEntity.getScreenOnDownloadedVolume());
        return kpi;
    }
}
