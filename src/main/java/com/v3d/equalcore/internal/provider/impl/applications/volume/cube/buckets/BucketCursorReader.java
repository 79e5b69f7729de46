/*
 * Turns the current row of a Cursor into an ApplicationVolumeBucket. Each column is looked up by
 * name, and coded values are normalised either through GenerationMapper or by local rules. The
 * cursor must already sit on a row; readBucket neither moves nor closes it. An optional pair of
 * time bounds replaces the stored window.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets;

import android.database.Cursor;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.services.application.statistics.mapper.GenerationMapper;

import androidx.core.util.Pair;

public class BucketCursorReader {

    private GenerationMapper statsHelper;

    public BucketCursorReader() {
        statsHelper = new GenerationMapper();
    }

    /**
     * When timeBounds is given, first is a start and second a length: for (1000, 600) the bucket
     * spans 1000 to 1600, whatever BEGIN_DATE and DURATION hold.
     */
    public ApplicationVolumeBucket readBucket(Cursor cursor, Pair<Long, Long> timeBounds) {
        long beginTimeStamp = cursor.getLong(cursor.getColumnIndex("BEGIN_DATE"));
        beginTimeStamp = timeBounds != null ? timeBounds.first : beginTimeStamp;
        int parsingMethod =  statsHelper.toParsingMethod(cursor.getInt(cursor.getColumnIndex("PARSING_METHOD")));
        String packageName = cursor.getString(cursor.getColumnIndex("PACKAGE_NAME"));
        String appVersion = cursor.getString(cursor.getColumnIndex("APP_VERSION"));
        String appName = cursor.getString(cursor.getColumnIndex("APP_NAME"));
        // only 1 and 2 are known values, anything else maps to -1
        int foreground = cursor.getInt(cursor.getColumnIndex("FOREGROUND"));
        int state = foreground == 1 || foreground == 2 ? foreground : -1;
        int roaming = statsHelper.toRoaming(cursor.getInt(cursor.getColumnIndex("ROAMING")));
        EQNetworkGeneration generation = statsHelper.getNetworkGeneration(cursor.getInt(cursor.getColumnIndex("AGGREGATE_BEARER")));
        int storedDataActivity = cursor.getInt(cursor.getColumnIndex("DATA_ACTIVITY"));
        // DATA_ACTIVITY keeps 1 or 2 as stored; a stored 0 or 3 both read as -1.
        int dataActivity = storedDataActivity == 1 || storedDataActivity == 2 ? storedDataActivity : -1;
        // Any value other than 1, including 0 or 2, reads as screen off.
        boolean screenOn = cursor.getInt(cursor.getColumnIndex("SCREEN_ON")) == 1;
        String subscriberId = cursor.getString(cursor.getColumnIndex("SUBSCRIBER_ID"));
        long duration = cursor.getLong(cursor.getColumnIndex("DURATION"));
        // Without bounds the end is derived: BEGIN_DATE 5000 and DURATION 300 give 5300.
        long endTimeStamp = timeBounds != null ? timeBounds.first + timeBounds.second : beginTimeStamp + duration;
        long downloadedVolume = cursor.getLong(cursor.getColumnIndex("DOWNLOADED_VOLUME"));
        long uploadedVolume = cursor.getLong(cursor.getColumnIndex("UPLOADED_VOLUME"));
        long uploadDataActivityTimeIsMillis = cursor.getLong(cursor.getColumnIndex("UPLOAD_DATA_ACTIVITY_TIME"));
        long downloadDataActivityTimeIsMillis = cursor.getLong(cursor.getColumnIndex("DOWNLOAD_DATA_ACTIVITY_TIME"));
        double maxThroughputDl = cursor.getDouble(cursor.getColumnIndex("MAX_THROUGHPUT_DL"));
        double maxThroughputUl = cursor.getDouble(cursor.getColumnIndex("MAX_THROUGHPUT_UL"));

        // Ten columns per direction, suffixed 0 to 9.
        int[] downloadPercentile = new int[10];
        for (int i = 0; i < 10; i++) {
            downloadPercentile[i] = cursor.getInt(cursor.getColumnIndex("PERCENTILE_DOWNLOAD_" + i));
        }

        int[] uploadPercentile = new int[10];
        for (int i = 0; i < 10; i++) {
            uploadPercentile[i] = cursor.getInt(cursor.getColumnIndex("PERCENTILE_UPLOAD_" + i));
        }

        // The download array goes into the constructor's uploadPercentile slot and the upload
        // array into downloadPercentile, and ApplicationVolumeBucket's getters pair them back. The
        // subscription id is left null.
        ApplicationVolumeBucket app_bucket = new ApplicationVolumeBucket(parsingMethod, packageName, appVersion, appName, state, roaming, generation, dataActivity, screenOn,
                subscriberId, beginTimeStamp, endTimeStamp, downloadedVolume, uploadedVolume, uploadDataActivityTimeIsMillis, downloadDataActivityTimeIsMillis, maxThroughputDl,
                maxThroughputUl, downloadPercentile, uploadPercentile, null);
        return app_bucket;
    }
}
