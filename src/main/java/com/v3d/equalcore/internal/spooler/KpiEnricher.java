package com.v3d.equalcore.internal.spooler;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.util.Pair;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;

import fr.v3d.model.proto.Kpi;

import k.e.b.a.log.LogUtil;
import lib.common.identifier.advertising.AdvertisingIdProvider;
import lib.common.provider.advertising.DefaultAdvertisingIdProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class enrich KPI with all needed information : <br/> - clusterID<br/> - AAID <br/>
 */
public class KpiEnricher extends ContextWrapper {

    private static final String TAG = "V3D-EQ-SPOOLER";

    private final String clusterId;
    private final String advertisingId;
    private final AnonymousFilterSet anonymousFilter;
    private final AdvertisingIdProvider kpiSerializer;
    private final Integer groupId;

    /**
     * groupId may be null; the group_id field is then left unchanged.
     */
    KpiEnricher(Context context,
                String clusterId,
                String advertisingId,
                Integer groupId,
                AnonymousFilterSet anonymousFilter) {
        super(context);
        this.clusterId = clusterId;
        this.advertisingId = advertisingId;
        this.groupId = groupId;
        this.anonymousFilter = anonymousFilter;
        this.kpiSerializer = new DefaultAdvertisingIdProvider();
    }

    /**
     * Load KPI from the given files
     *
     * @param spoolFiles the pending kpi files
     * @return Return the list of kpi
     */
    Pair<List<Kpi>, List<File>> loadKpis(List<File> spoolFiles) {
        // then wrap up the loaded kpi into an array list
        List<Kpi> loadedKpi = new ArrayList<Kpi>();
        List<File> loadedKpiFiles = new ArrayList<File>();

        // at build time, we must have the clusterId to proceed
        if (clusterId != null) {
            // The advertising ID is read once per batch. When the anonymous filter says
            // ADVERTISING_ID is not allowed, null is passed and the KPI keeps whatever value it had.
            String advertisingIdToUse = anonymousFilter.isAllowed(EQAnonymousFilter.ADVERTISING_ID) ? kpiSerializer.getAdvertisingId(this) : null;

            for (File file : spoolFiles) {
                // then load file
                Kpi kpi = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // A file that fails to decode is skipped and left out of the returned file
                    // list, so the caller does not delete it on this path.
                    kpi = Kpi.ADAPTER.decode(fis);

                } catch (IOException e) {
                    LogUtil.error(TAG, e.getLocalizedMessage());

                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignore) {
                        }
                    }
                }

                if (kpi != null) {
                    // if kpi loaded add it to the list
                    loadedKpi.add(enrichKpi(kpi, advertisingIdToUse));
                    loadedKpiFiles.add(file);

                    // stop at the first boot KPI
                    if (kpi.boot != null) {
                        // A boot KPI closes the bundle. It is included, and later files wait for
                        // the next bundle.
                        return new Pair<List<Kpi>, List<File>>(loadedKpi, loadedKpiFiles);
                    }
                }
            }
        }
        // With a null clusterId both lists are empty; first and second are never null here.
        return new Pair<List<Kpi>, List<File>>(loadedKpi, loadedKpiFiles);
    }

    /**
     * Enrich the kpi using the Kpi.Builder
     *
     * @param kpi the Kpi to enrich
     * @param advertisingId the advertising_id of the user, may be null
     * @return Return an enriched Kpi
     */
    Kpi enrichKpi(Kpi kpi, String advertisingId) {
        // Here we enrich the kpi
        Kpi.Builder kpiB = kpi.newBuilder();
        if (groupId != null) {
            kpiB.group_id(ProtocolBufferWrapper.getValue(groupId));
        }
        if (advertisingId != null) {
            kpiB.advertising_id(ProtocolBufferWrapper.getValue(advertisingId));
        }
        // v3d_id takes clusterId and cluster_id takes the constructor's advertisingId argument;
        // the caller passes fetchClusterId() there.
        return kpiB
                .v3d_id(ProtocolBufferWrapper.getValue(clusterId))
                .cluster_id(ProtocolBufferWrapper.getValue(this.advertisingId))
                .build();
    }
}
