package com.v3d.equalcore.internal.scenario;

/**
 * Interface for executors that provide a value used in adaptive timing mode
 */
public interface RetryCountProvider 
{
	/**
	 * Value read in adaptive timing mode and stored as the scenario's remaining time.
	 */
	int getRetryCount();

}
