/*
 * Declares the scheduler's counters and limits, a next run date, a batch readiness check, and
 * per-service operations keyed by an EQServiceMode and EQService pair.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;

import java.util.Date;

public interface ServiceSchedulerApi extends EqComponent {

    int getServiceCount();

    int getBatchSize();

    void setMaxStorageTime(int size);

    int getRetryLimit();

    void setRetryLimit(int limit);

    void setNextRunDate(Date nextRun);

    boolean isBatchReady(int batchSize);

    void setTimeout(int timeout);

    boolean isServiceActive(EQServiceMode mode, EQService service);

    void enableService(EQServiceMode mode, EQService service);

    void scheduleService(EQServiceMode mode, EQService service, Date scheduledDate);

    /**
     * Applies one mode to any number of services passed as varargs, including none.
     */
    void updateServiceModes(EQServiceMode mode, EQService... services);

    void resetServices();
}
