package com.v3d.equalcore.internal.utils.ip.runner;

import com.v3d.equalcore.internal.utils.ip.IpModel;

/**
 * Told when an IP lookup asked of {@link IpTaskRunner} is over.
 */
public interface IpCollectListener {

    /**
     * @param model the model collected or kept in the cache, null when the lookup could not be made
     */
    void onCollectIsDone(IpModel model);
}
