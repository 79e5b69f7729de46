/*
 * Turns the cursor's current row into an ApplicationStatisticsCubeModel, reading each column by
 * name. For each row it decides whether the four background and foreground volume columns count
 * for the requested subscription; all other columns are read unconditionally. Percentile columns
 * are gathered into fixed-size arrays: six for usage and ten each for download and upload.
 */
package com.v3d.equalcore.internal.services.application.statistics.cube.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.services.application.statistics.mapper.GenerationMapper;

import net.sqlcipher.Cursor;

class CursorMapper {
    /**
     * Converts the stored codes for bearer, parsing method and roaming before they reach the
     * model; one instance is reused for every row.
     */
    private GenerationMapper statisticsMapper;

    public CursorMapper() {
        this.statisticsMapper = new GenerationMapper();
    }

    public ApplicationStatisticsCubeModel fromCursor(@NonNull Cursor c,
                                                     @Nullable Integer requiredSubId,
                                                     @Nullable Integer expectedSubId) {
        //Inserting values to Model from Cursor
        int subscriptionId = c.getInt(c.getColumnIndex("SUBSCRIPTION_ID"));
        EQNetworkGeneration generation = statisticsMapper.getNetworkGeneration(c.getInt(c.getColumnIndex("AGGREGATE_BEARER")));
        // True when no slot was requested, when the row's id equals the resolved one, or when the
        // row is on WIFI. For example, with requiredSubId 1 and expectedSubId null, a 4G row gives
        // false and a WIFI row gives true.
        boolean matchingSubscriptions = (requiredSubId == null) ||
                ((expectedSubId != null && subscriptionId == expectedSubId) ||
                        (generation == EQNetworkGeneration.WIFI));
        int parserMethod = statisticsMapper.toParsingMethod(c.getInt(c.getColumnIndex("PARSING_METHOD")));
        String packageName = c.getString(c.getColumnIndex("PACKAGE_NAME"));
        String appName = c.getString(c.getColumnIndex("APP_NAME"));
        String packageVersion = c.getString(c.getColumnIndex("PACKAGE_VERSION"));
        int roaming = statisticsMapper.toRoaming(c.getInt(c.getColumnIndex("ROAMING")));
        long beginDate = c.getLong(c.getColumnIndex("DATE"));
        // MEASURE_TIME is an offset from DATE. For example, DATE 1000 and MEASURE_TIME 500 give an
        // end of 1500, and the model's getDuration returns 500.
        long endDate = beginDate + c.getLong(c.getColumnIndex("MEASURE_TIME"));
        String subscriberId = c.getString(c.getColumnIndex("SUBSCRIBER_ID"));
        // A non-matching row gets zero in only these four volumes, so its getTotalBytes is 0. Its
        // screen-on, VOLUME_DOWNLOADED and VOLUME_UPLOADED values are still kept.
        long downloadedBackgroundVolume = matchingSubscriptions ? c.getLong(c.getColumnIndex("DOWNLOADED_BACKGROUND_VOLUME")) : 0;
        long uploadedBackgroundVolume = matchingSubscriptions ? c.getLong(c.getColumnIndex("UPLOADED_BACKGROUND_VOLUME")) : 0;
        long downloadedForegroundVolume = matchingSubscriptions ? c.getLong(c.getColumnIndex("DOWNLOADED_FOREGROUND_VOLUME")) : 0;
        long uploadedForegroundVolume = matchingSubscriptions ? c.getLong(c.getColumnIndex("UPLOADED_FOREGROUND_VOLUME")) : 0;
        int usageDuration = c.getInt(c.getColumnIndex("DURATION"));
        int launches = c.getInt(c.getColumnIndex("LAUNCHES"));

        // Reads columns PERCENTILE_USAGE_0 through PERCENTILE_USAGE_5 into slots 0 to 5.
        int[] usagePercentile = new int[6];
        for(int i = 0; i < 6; i++)
        {
            usagePercentile[i] = c.getInt(c.getColumnIndex("PERCENTILE_USAGE_" + i));
        }

        //data details volume
        int dataActivityTime = c.getInt(c.getColumnIndex("DOWNLOAD_DATA_ACTIVITY_TIME"));
        int uploadDataActivityTime= c.getInt(c.getColumnIndex("UPLOAD_DATA_ACTIVITY_TIME"));
        long volumeDownloaded= c.getLong(c.getColumnIndex("VOLUME_DOWNLOADED"));
        long volumeUploaded= c.getLong(c.getColumnIndex("VOLUME_UPLOADED"));
        long screenOnDownloadedBytes = c.getLong(c.getColumnIndex("SCREEN_ON_DOWNLOADED_VOLUME"));
        long screenOnUploadedBytes =  c.getLong(c.getColumnIndex("SCREEN_ON_UPLOADED_VOLUME"));

        //download and upload traffic details
        double maxDownloadThroughputInKbps = c.getDouble(c.getColumnIndex("MAXIMUM_DOWNLOAD_THROUGHPUT"));
        double maxUploadThroughputInKbps = c.getDouble(c.getColumnIndex("MAXIMUM_UPLOAD_THROUGHPUT"));

        // Reads columns PERCENTILE_DOWNLOAD_0 through PERCENTILE_DOWNLOAD_9; the upload loop below
        // does the same for PERCENTILE_UPLOAD_0 through PERCENTILE_UPLOAD_9.
        int[] downloadPercentile = new int[10];
        for (int i = 0; i < 10; i++) {
            downloadPercentile[i] = c.getInt(c.getColumnIndex("PERCENTILE_DOWNLOAD_" + i));
        }

        int[] uploadPercentile = new int[10];
        for (int i = 0; i < 10; i++) {
            uploadPercentile[i] = c.getInt(c.getColumnIndex("PERCENTILE_UPLOAD_" + i));
        }

        return new ApplicationStatisticsCubeModel(parserMethod,
                packageName,
                appName,
                packageVersion,
                roaming,
                generation,
                beginDate,
                endDate,
                subscriberId,
                subscriptionId,
                downloadedBackgroundVolume,
                uploadedBackgroundVolume,
                downloadedForegroundVolume,
                uploadedForegroundVolume,
                usageDuration,
                launches,
                usagePercentile,
                dataActivityTime,
                uploadDataActivityTime,
                volumeDownloaded,
                volumeUploaded,
                screenOnDownloadedBytes,
                screenOnUploadedBytes,
                maxDownloadThroughputInKbps,
                maxUploadThroughputInKbps,
                downloadPercentile,
                uploadPercentile
        );
    }
}
