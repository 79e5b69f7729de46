/*
 * Holds one built configuration: license flag, version, campaign id, source URLs, result
 * descriptor, named per-manager conditions, cluster status and a count. Every field is final and
 * set once in the constructor. The entries map is stored and handed out as the same object, so a
 * change made through getEntries is also seen by getEntry. ConfigurationManager compares these
 * values between the previous and the new snapshot when it picks its result code.
 */
package com.v3d.equalcore.internal.confupdate;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.internal.settings.ResultStatus;
import com.v3d.equalcore.internal.settings.UrlPair;
import com.v3d.equalcore.internal.config.model.Condition;

import java.util.HashMap;

public class ConfigSnapshot {
    private final boolean licenseActive;
    private final long version;
    private final int campaignId;
    private final UrlPair source;
    private final ResultStatus descriptor;
    private final HashMap<String, Condition> entries;
    private final ClusterStatus clusterStatus;
    private final int count;

    /**
     * The entries parameter is a raw HashMap, so nothing here checks that its values are Condition
     * instances when the snapshot is built.
     */
    public ConfigSnapshot(boolean licenseActive, long version, int campaignId, UrlPair source,
                          ResultStatus descriptor, HashMap entries, ClusterStatus cluster, int count) {
        this.licenseActive = licenseActive;
        this.version = version;
        this.campaignId = campaignId;
        this.source = source;
        this.descriptor = descriptor;
        this.entries = entries;
        this.clusterStatus = cluster;
        this.count = count;
    }

    public ClusterStatus getClusterStatus() { return clusterStatus; }
    @SuppressWarnings("unchecked")
    public <T extends Condition> T getEntry(String name) {
        // Returns null both for an absent name and for a name mapped to null. The caller names the
        // state type it expects for that manager.
        return entries.containsKey(name) ? (T) entries.get(name) : null;
    }
    public int getCount() { return count; }
    public HashMap<String, Condition> getEntries() { return entries; }
    public int getCampaignId() { return campaignId; }
    public ResultStatus getDescriptor() { return descriptor; }
    public long getVersion() { return version; }
    public UrlPair getSource() { return source; }
    public boolean isLicenseActive() { return licenseActive; }
}
