/*
 * Reads traffic from the platform NetworkStatsManager and shapes it into a Snapshot. buildSnapshot
 * takes the window and subscriber from an AppUsageSnapshot and rounds the start down to a multiple
 * of 7200000 ms. For mobile and then Wi-Fi, it gets the device total from queryGlobalData and the
 * per-app buckets from queryApplicationVolumes. Both helpers translate platform state, roaming and
 * network type constants into the same small codes, so the two mappings must stay in step.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.AppUsageSnapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.ApplicationVolume;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.GlobalData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * Builds a {@link Snapshot} from the NetworkStatsManager summaries.
 */
public class DatabaseSummaryParser extends AbstractSummaryParser {

    /**
     * One lock per parser instance; queryApplicationVolumes synchronizes on it for each bucket and
     * calls release at the end.
     */
    private final NetworkStatsLock lock = new NetworkStatsLock("NetworkStats");
    private final NetworkStatsManager networkStatsManager;

    public DatabaseSummaryParser(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    /**
     * Returns the device-wide summary for one network type as a single GlobalData. Platform
     * constants become model codes: default state 1, foreground state 2, other states -1; not
     * roaming 1, roaming 2, otherwise -1; mobile 0, Wi-Fi 1, other types -1. A RemoteException
     * from the query reaches the caller.
     */
    final GlobalData queryGlobalData(
            int connectionType,
            String subscriberId,
            int subscriptionId,
            long beginTimestampInMillis,
            long endTimestampInMillis) throws RemoteException {
        NetworkStats.Bucket tmp = networkStatsManager.querySummaryForDevice(
                connectionType,
                subscriberId,
                beginTimestampInMillis,
                endTimestampInMillis);

        int roaming;

        // Bucket.getRoaming exists only from Android N on, so older releases always report -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch (tmp.getRoaming()) {
                case NetworkStats.Bucket.ROAMING_NO:
                    roaming = 1;
                    break;
                case NetworkStats.Bucket.ROAMING_YES:
                    roaming = 2;
                    break;

                default:
                    roaming = -1;
            }
        } else {
            roaming = -1;
        }

        Integer subscription = (Integer) subscriptionId;
        long beginDataInMillis = tmp.getStartTimeStamp();
        long endDataInMillis = tmp.getEndTimeStamp();

        //Extract foreground / background
        int backgroundMode;

        switch (tmp.getState()) {
            case NetworkStats.Bucket.STATE_DEFAULT:
                backgroundMode = 1;
                break;
            case NetworkStats.Bucket.STATE_FOREGROUND:
                backgroundMode = 2;
                break;
            default:
                backgroundMode = -1;
        }

        //Extract connectionType
        switch (connectionType) {
            case ConnectivityManager.TYPE_MOBILE:
                connectionType = 0;
                break;
            case ConnectivityManager.TYPE_WIFI:
                connectionType = 1;
                break;
            default:
                connectionType = -1;
                break;
        }

        long downloadedBytes = tmp.getRxBytes();
        long uploadedBytes = tmp.getTxBytes();

        return new GlobalData(subscriberId, subscription,
                beginDataInMillis, endDataInMillis,
                backgroundMode, connectionType, roaming,
                downloadedBytes, uploadedBytes);
    }

    @Override
    public Snapshot buildSnapshot(final AppUsageSnapshot appUsageSnapshot) throws Exception {

        //Extract info from the usage snapshot
        ArrayList<ApplicationInfo> applications = appUsageSnapshot.getApplications();
        final String subscriberId = appUsageSnapshot.getSubscriberId();
        final int parsingMethod = appUsageSnapshot.getParsingMethod();
        long beginTimestamp = appUsageSnapshot.getBeginTimestamp();
        final long endTimestamp = appUsageSnapshot.getEndTimestamp();
        // Rounds the begin time down to a multiple of 7200000 ms by integer division: 10000000 /
        // 7200000 is 1, which gives 7200000. An already aligned value stays the same, so
        // startTimeMillis on the next line equals this value.
        final long beginTimestamp1 = 7200000 * (beginTimestamp / 7200000);
        long startTimeMillis = 7200000 * (beginTimestamp1 / 7200000);
        long endTimeMillis = DateFormatter.nextMultiple(beginTimestamp1, 7200000);
        // These two device queries only feed the verbose log and run before the snapshot's own
        // queries, so each buildSnapshot call queries NetworkStatsManager six times, counting the
        // per-app ones.
        LogUtil.verbose("ACME-APP-STATS", queryGlobalData(ConnectivityManager.TYPE_MOBILE, subscriberId, parsingMethod, startTimeMillis, endTimeMillis).toString());
        LogUtil.verbose("ACME-APP-STATS", queryGlobalData(ConnectivityManager.TYPE_WIFI, subscriberId, parsingMethod, startTimeMillis, endTimeMillis).toString());
        // The snapshot always records parsing method 3 and the unaligned begin time, while its
        // data is queried from the aligned start up to endTimestamp.
        return new Snapshot(
                3,
                subscriberId,
                parsingMethod,
                beginTimestamp,
                endTimestamp,
                new ArrayList<GlobalData>() {
                    {
                        // Each anonymous ArrayList's instance initializer runs the queries, mobile
                        // first, and any RemoteException escapes through buildSnapshot. The filled
                        // lists then go to the Snapshot constructor, which merges records by key.
                        add(queryGlobalData(ConnectivityManager.TYPE_MOBILE, subscriberId, parsingMethod, beginTimestamp1, endTimestamp));
                        add(queryGlobalData(ConnectivityManager.TYPE_WIFI, subscriberId, parsingMethod, beginTimestamp1, endTimestamp));
                    }
                },
                new ArrayList<ApplicationVolume>() {
                    {
                        addAll(queryApplicationVolumes(ConnectivityManager.TYPE_MOBILE, subscriberId, parsingMethod, beginTimestamp1, endTimestamp));
                        addAll(queryApplicationVolumes(ConnectivityManager.TYPE_WIFI, subscriberId, parsingMethod, beginTimestamp1, endTimestamp));
                    }
                },
                applications);
    }

    /**
     * Lists one ApplicationVolume for each bucket the platform returns for the network type and
     * window, using the same code mapping as queryGlobalData; no buckets give an empty list.
     */
    public ArrayList<ApplicationVolume> queryApplicationVolumes(int connectionType, String subscriberId, int subscriptionId, long beginTimestampInMillis, long endTimestampInMillis) throws RemoteException {

        //Query statistics
        ArrayList<ApplicationVolume> entries = new ArrayList<>();
        NetworkStats networkStats = networkStatsManager.querySummary(connectionType, subscriberId, beginTimestampInMillis, endTimestampInMillis);
        // One Bucket object is refilled on every pass, and its values are copied into a new
        // ApplicationVolume before the next getNextBucket overwrites them.
        NetworkStats.Bucket snapshot = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {

            //Get the next data bucket
            networkStats.getNextBucket(snapshot);

            //Wait until no other thread holds the lock
            synchronized (lock) {
            }

            //Parse foreground / background
            int backgroundMode;

            switch (snapshot.getState()) {
                case NetworkStats.Bucket.STATE_DEFAULT:
                    backgroundMode = 1;
                    break;
                case NetworkStats.Bucket.STATE_FOREGROUND:
                    backgroundMode = 2;
                    break;
                default:
                    backgroundMode = -1;
            }

            //Parse the connectionType
            switch (connectionType) {
                case ConnectivityManager.TYPE_MOBILE:
                    connectionType = 0;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    connectionType = 1;
                    break;
                default:
                    connectionType = -1;
                    break;
            }

            int roaming;

            // Same Android N guard as in queryGlobalData; earlier releases record roaming as -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                switch (snapshot.getRoaming()) {
                    case NetworkStats.Bucket.ROAMING_NO:
                        roaming = 1;
                        break;
                    case NetworkStats.Bucket.ROAMING_YES:
                        roaming = 2;
                        break;
                    default:
                        roaming = -1;
                }
            } else {
                roaming = -1;
            }

            //Add an ApplicationVolume entry
            entries.add(new ApplicationVolume(
                    subscriberId,
                    subscriptionId,
                    snapshot.getStartTimeStamp(),
                    snapshot.getEndTimeStamp(),
                    snapshot.getUid(),
                    backgroundMode,
                    connectionType,
                    roaming,
                    snapshot.getRxBytes(),
                    snapshot.getTxBytes()
            ));
        }

        //Close the statistics and release the lock
        networkStats.close();
        // release is a synchronized method on the same lock object, so this call waits until no
        // other thread holds that monitor.
        lock.release();

        return entries;
    }
}
