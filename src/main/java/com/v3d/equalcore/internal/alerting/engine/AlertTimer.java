package com.v3d.equalcore.internal.alerting.engine;

import com.v3d.equalcore.internal.alerting.engine.markers.AlertTag;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Define the countdown time for a {@link com.v3d.equalcore.internal.alerting.engine.values.AlertValue}
 */
class AlertTimer {

    private final AlertTag manager;
    private int alertType;
    // In miliseconds
    private long startTime = -1;
    /**
     * Kept so stop can cancel the repeating report; null until the first start.
     */
    private ScheduledFuture<?> scheduledTask;
    private boolean running = false;

    /** Executor service used for alert TAG dispatch */
    private final ScheduledExecutorService executor;

    /**
     *
     * @param alertType the alert type we want to measure time
     * @param manager instance of {@link com.v3d.equalcore.internal.alerting.engine.markers.AlertTag}
     */
    AlertTimer(int alertType, AlertTag manager) {
        this.alertType = alertType;
        this.manager = manager;

        executor = Executors.newSingleThreadScheduledExecutor();
    }

    public int getAlertType() {
        return alertType;
    }

    /**
     * Start the timer for this type of alert
     */
    synchronized void start() {
        // Guard makes repeated start calls a no-op, so only one repeating task runs at a time.
        if(!running) {
            running = true;
            startTime = System.currentTimeMillis();
            // First report after 10 seconds, then every 10 seconds, each with the elapsed
            // milliseconds since start, e.g. 20000 on the second run.
            scheduledTask = executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    ((AlertingManager) manager).onNoCoverageDuration(alertType, (System.currentTimeMillis() - startTime));
                }
            }, 10, 10, TimeUnit.SECONDS);
        }
    }

    /**
     * Stop the timer for this type of alert
     */
    synchronized void stop() {
        // Stop always reports -1 to the manager, even if start was never called.
        startTime = -1;
        ((AlertingManager) manager).onNoCoverageDuration(alertType, -1);

        // Cancel interrupts a running report; the executor itself stays alive for a later start.
        if(scheduledTask != null)
            scheduledTask.cancel(true);

        running = false;
    }

}
