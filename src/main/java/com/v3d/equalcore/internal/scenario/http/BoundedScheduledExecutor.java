/*
 * Scheduled thread pool that adds only a constructor taking the core thread count and the handler
 * for rejected tasks.
 */
package com.v3d.equalcore.internal.scenario.http;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class BoundedScheduledExecutor extends ScheduledThreadPoolExecutor {
	  BoundedScheduledExecutor(int nThreads,
              RejectedExecutionHandler rejectedExecutionHandler) {
		  super(nThreads, rejectedExecutionHandler);
    }
}
