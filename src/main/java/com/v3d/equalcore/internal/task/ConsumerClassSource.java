/*
 * Supplies the consumer class name a Task stores when built from it.
 */
package com.v3d.equalcore.internal.task;

public interface ConsumerClassSource {
    String getConsumerClass();
}
