/*
 * Converts an InputVolumeBucket into an EQVolumePerApplicationChanged event, copying identity,
 * state, roaming, generation, time window and byte counts. The only derived field is the
 * subscription id. When the bucket has none, it comes from the SubscriptionIdResolver given at
 * construction.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.events.EQVolumePerApplicationChanged;
import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;

public class ChangedEventMapper {

    private SubscriptionIdResolver store;

    public ChangedEventMapper(SubscriptionIdResolver store) {
        this.store = store;
    }

    public EQVolumePerApplicationChanged toChangedEvent(InputVolumeBucket data) {
        String subscriberId = data.getSubscriberId();
        Integer subscriptionId = data.getSubscriptionId();
        String packageName = data.getPackageName();
        String appName = data.getAppName();
        String appVersion = data.getAppVersion();
        int state = data.getState();
        int roaming = data.getRoaming();
        EQNetworkGeneration generation = data.getGeneration();
        long beginTimeStamp = data.getStart();
        long endTimeStamp = data.getEnd();
        long downloadedBytes = data.getDownloadedBytes();
        long uploadedBytes = data.getUploadedBytes();
        // Only a null id triggers the lookup by subscriber id; a bucket that already carries an id
        // keeps it unchanged.
        if(subscriptionId == null){
            subscriptionId = store.findSubscriptionIdBySubscriberId(subscriberId);
        }
        return new EQVolumePerApplicationChanged(packageName, appName, appVersion, state, roaming, generation,
                beginTimeStamp, endTimeStamp, downloadedBytes, uploadedBytes, subscriberId, subscriptionId);
    }
}
