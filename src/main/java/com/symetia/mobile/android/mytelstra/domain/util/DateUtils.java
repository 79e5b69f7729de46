package com.symetia.mobile.android.mytelstra.domain.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date sums and formats of the usage and billing models. Counting calendar days without the time
 * of day is util.DateUtils2.daysBetween.
 */
public final class DateUtils {

    /**
     * The zone that bill dates are given in.
     */
    private static final TimeZone BRISBANE = TimeZone.getTimeZone("Australia/Brisbane");

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private DateUtils() {
    }

    /**
     * Whole 24-hour days from start to end, negative when end is earlier.
     */
    public static long getDaysBetween(Date start, Date end) {
        return TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /**
     * The days of a billing cycle from its start to its (exclusive) end, rounded to the nearest
     * day so that a daylight-saving change inside the cycle does not lose one.
     */
    public static long calculateTimeBetweenBillingCycle(Date start, Date end) {
        long dayMillis = TimeUnit.DAYS.toMillis(1);
        return Math.round((end.getTime() - start.getTime()) / (double) dayMillis);
    }

    /**
     * The date in the given SimpleDateFormat pattern, or null for a null date.
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The date whose fields in this device's zone read as the given moment's wall-clock time in
     * Brisbane, so that day counts follow Brisbane's days.
     */
    public static Date getDateWithBrisbaneTimeZone(Date date) {
        SimpleDateFormat brisbane = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
        brisbane.setTimeZone(BRISBANE);
        SimpleDateFormat local = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
        try {
            return local.parse(brisbane.format(date));
        } catch (java.text.ParseException e) {
            // the text was written with the same pattern
            return date;
        }
    }
}
