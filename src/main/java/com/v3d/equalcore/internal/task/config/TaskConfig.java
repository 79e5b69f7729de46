package com.v3d.equalcore.internal.task.config;

/**
 * Common type for all task configurations
 */
public interface TaskConfig {
}
