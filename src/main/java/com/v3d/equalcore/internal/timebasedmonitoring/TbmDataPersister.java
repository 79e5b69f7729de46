package com.v3d.equalcore.internal.timebasedmonitoring;

import android.content.Context;

import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.utils.FileObjectCache;
import k.e.b.a.log.LogUtil;

public class TbmDataPersister {


    private final Context context;
    private final String fileKey;

    public TbmDataPersister(Context context, String providerKey) {
        this.context = context;
        // The key is derived from the provider key, so each provider reads and writes its own save
        // file and two persisters built with the same key share one file.
        this.fileKey = "com.v3d.eqcore.tbm_provider_session_" + providerKey + ".save";
    }

    /**
     * Returns the persisted KPI whatever its age, or null when no file exists.
     */
    EQTbmKpi loadStoredData() {
        EQTbmKpi retrievedKpi = null;
        if (FileObjectCache.exists(context, fileKey)) {
            retrievedKpi = (EQTbmKpi) FileObjectCache.load(context, fileKey);
        } else {
            LogUtil.debug("TbmDataPersister", "Didn't find existing file");
        }
        return retrievedKpi;
    }

    /**
     * Helper to load the saved {@link EQTbmKpi}
     * from the cache file (internal).
     * Returns null if the data is older than the given time window.
     *
     * @param timeWindowSize indicate how old the data must be (max)
     */
    EQTbmKpi loadCurrentData(long timeWindowSize) {
        LogUtil.debug("TbmDataPersister", "loadCurrentData()");
        EQTbmKpi retrievedKpi = null;
        if (FileObjectCache.exists(context, fileKey)) {

            EQTbmKpi kpiStore = (EQTbmKpi) FileObjectCache.load(context, fileKey);
            long now = System.currentTimeMillis();
            long diffMs;

            if (kpiStore != null) {
                // The session id is used as the session start time in epoch milliseconds, so this
                // is the age of the persisted session.
                diffMs = now - kpiStore.getSessionId();
                LogUtil.verbose("TbmDataPersister", "Time elapsed since last persisted event : " + diffMs);

                // check that the snapshot (first part) of the kpi is not too old in order to use it
                if (kpiStore.getDeviceInformationKpiPart() != null && diffMs > 0 && diffMs <= timeWindowSize) {
                    retrievedKpi = kpiStore;
                }
            }
        } else {
            LogUtil.debug("TbmDataPersister", "Didn't find existing file");
        }

        return retrievedKpi;
    }

    public void saveCurrentData(EQTbmKpi saveTbmKpi) {
        LogUtil.verbose("TbmDataPersister", "saveCurrentData(" + saveTbmKpi + ")");

        FileObjectCache.save(context, fileKey, saveTbmKpi, false);
    }

    public void deleteCurrentData() {
        LogUtil.debug("TbmDataPersister", "deleteCurrentData()");
        FileObjectCache.delete(context, fileKey);
    }

    /**
     * Helper to load the saved {@link EQTbmKpi}
     * from the cache file (internal).
     * Returns null if the data is older than two days.
     *
     */
    public EQTbmKpi loadRecentData() {
        // 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, i.e. two days; the L suffix keeps the product
        // in long arithmetic.
        return loadCurrentData(24 * 60 * 60 * 1000L * 2);
    }
}
