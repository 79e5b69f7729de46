/*
 * Scheduled thread pool that passes its core size and rejection handler straight to the base
 * class.
 */
package com.v3d.equalcore.internal.scenario.step.ftp;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class FtpScheduledExecutor extends ScheduledThreadPoolExecutor {
    FtpScheduledExecutor(int corePoolSize, RejectedExecutionHandler handler) {
        super(corePoolSize, handler);
    }
}
