package com.v3d.equalcore.internal.provider.impl.applications.volume;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggersCallback;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

/**
 * Callback carrying the latch that the caller waits on until the collection is done.
 */
public final class LatchDoneCallback implements TriggersCallback.OnDoneCallback, Serializable {

    public final CountDownLatch latch;

    public LatchDoneCallback(CountDownLatch pLatch) {
        this.latch = pLatch;
    }
}
