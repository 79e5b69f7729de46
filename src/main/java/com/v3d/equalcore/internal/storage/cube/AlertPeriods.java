package com.v3d.equalcore.internal.storage.cube;

import com.v3d.equalcore.external.manager.alerting.EQAlertPeriod;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;

import java.util.Calendar;

/**
 * Start of the period over which an alerting cube sums its rows for an alert: the current day,
 * the last seven or thirty days, or the current billing period (also when the alert has no period).
 */
public final class AlertPeriods {

    private AlertPeriods() {
    }

    /**
     * Start (ms since the epoch, local midnight) of the alert's period that contains {@code now}.
     */
    public static long startOf(AbstractAlert alert, EQBillingPeriod billingPeriod, long now) {
        EQAlertPeriod period = alert.getSettings() != null ? alert.getSettings().getReference() : null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (period == EQAlertPeriod.Day) {
            return calendar.getTimeInMillis();
        }
        if (period == EQAlertPeriod.SevenDays) {
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            return calendar.getTimeInMillis();
        }
        if (period == EQAlertPeriod.LastThirtyDays) {
            calendar.add(Calendar.DAY_OF_MONTH, -29);
            return calendar.getTimeInMillis();
        }
        // Billing period: starts on its day of the month (the last day in shorter months), in this
        // month if that day is passed, else in the month before.
        int startDay = billingPeriod != null ? billingPeriod.getStartDay() : 1;
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        if (today < Math.min(startDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(startDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the local day that contains the given time.
     */
    public static long dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
