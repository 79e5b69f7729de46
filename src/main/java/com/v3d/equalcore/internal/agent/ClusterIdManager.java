package com.v3d.equalcore.internal.agent;

import android.content.Context;
import android.os.Bundle;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.agent.cluster.ClusterIdGenerator;
import com.v3d.equalcore.internal.agent.cluster.imei.ImeiClusterIdGenerator;
import com.v3d.equalcore.internal.agent.cluster.ssaid.SsaidClusterIdGenerator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.customer.ClusterIdProvider;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

/**
 * Manages the cluster ID
 * - checks if it has changed
 * - notifies clients if it has
 */
public class ClusterIdManager implements ClusterIdGenerator.ClusterIdListener {

    private final ClusterIdGenerator generator;
    private final LicenseLoader configStorage;
    private final LicenseWriter idStorage;
    private final KernelBase kernel;
    private ClusterIdProvider provider;


    public ClusterIdManager(Context context, ClusterIdProvider clusterIdProvider, PermissionChecker permissionChecker, LicenseLoader configStorage, LicenseWriter idStorage, KernelBase kernel) {
        this.provider = clusterIdProvider;
        this.configStorage = configStorage;
        this.idStorage = idStorage;
        this.kernel = kernel;

        // For a provider other than IMEI or SSAID there is no generator, and getClusterId then
        // just returns the stored id.
        switch (clusterIdProvider) {
            case IMEI:
                generator = new ImeiClusterIdGenerator(context, permissionChecker, this);
                break;
            case SSAID:
                generator = new SsaidClusterIdGenerator(context, this);
                break;
            default:
                generator = null;
        }
    }

    /**
     * Get the cluster id based on the current ClusterIdProvider
     *
     * @param newLicense true to also notify the change when the id has changed
     * @return ClusterId the current user cluster id based on the ClusterIdProvider
     * @throws ImeiClusterIdGenerator.InvalidImeiException
     * @throws ImeiClusterIdGenerator.MissingPermissionException
     * @throws ClusterIdGenerator.MissingAlgorithmException
     * @throws SsaidClusterIdGenerator.InvalidSsaidException
     */
    public String getClusterId(boolean newLicense) throws ImeiClusterIdGenerator.InvalidImeiException,
            ImeiClusterIdGenerator.MissingPermissionException,
            ClusterIdGenerator.MissingAlgorithmException, SsaidClusterIdGenerator.InvalidSsaidException {

        //get current Cluster ID
        String currentClusterId = configStorage.readLicense().getClusterId();
        String newClusterId = null;

        // generate a new id with the generator matching the provider
        if (provider == ClusterIdProvider.IMEI && generator != null && generator instanceof ImeiClusterIdGenerator) {
            newClusterId = ((ImeiClusterIdGenerator) generator).generateId();
        }
        if (provider == ClusterIdProvider.SSAID && generator != null && generator instanceof SsaidClusterIdGenerator) {
            newClusterId = ((SsaidClusterIdGenerator) generator).generateId();
        }

        // A change is handled only when a new id was produced and differs from the stored one,
        // including when no id is stored yet.
        if (newClusterId != null && (currentClusterId == null || !currentClusterId.equals(newClusterId))) {
            handleIdChange(newClusterId);
            // handleIdChange may already have sent a notification, so with newLicense true two
            // boot KPIs can be posted.
            if (newLicense) {
                notifyChange();
            }
            return newClusterId;
        }

        return currentClusterId;
    }

    void notifyChange() {


        ManagerRegistry eqService = kernel.getService();

        if (eqService != null) {

            Bundle data = new Bundle();
            data.putSerializable("isResult", false);

            KpiEnvelopePoster.postEnvelope(new KpiEnvelope(KpiPopulator.getInstance().createBootKpi(EQBootFlag.CLUSTER_ID,
                    eqService.getProviderManager(),
                    eqService.getUserMetricsManager())), eqService);
        }
    }

    /**
     * Update config when the Id changed and sends a message
     *
     * @param newClusterId the newly generated cluster id
     */
    public void handleIdChange(String newClusterId) {
        // The first provider constant, ordinal 0, never updates storage or notifies.
        boolean existingId = provider.ordinal() > 0;

        if (existingId && idStorage.updateClusterId(newClusterId)) {
            notifyChange();
        }
    }

    /**
     * Fetch the cluster id based on the current ClusterIdProvider
     *
     * @return ClusterId the cluster id of the current user based on the ClusterIdProvider
     */
    public String fetchClusterId() {
        try {
            // Every generator failure is reduced to null, so the caller cannot tell which one
            // happened.
            return getClusterId(false);
        } catch (ImeiClusterIdGenerator.InvalidImeiException | ImeiClusterIdGenerator.MissingPermissionException | ClusterIdGenerator.MissingAlgorithmException | SsaidClusterIdGenerator.InvalidSsaidException e) {
            return null;
        }
    }

    /**
     * If generator is an ImeiClusterIdGenerator, call its reportClusterId() function
     */
    void refreshGenerator() {
        if (generator != null && generator instanceof ImeiClusterIdGenerator) {
            ((ImeiClusterIdGenerator) generator).reportClusterId();
        }
    }
}
