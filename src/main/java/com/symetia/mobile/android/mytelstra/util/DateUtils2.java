package com.symetia.mobile.android.mytelstra.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils2 {

    /**
     * Whole calendar days from date1 to date2, in the default time zone. The result is negative
     * when date2 is earlier.
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        clearTimeOfDay(calendar);
        int offset1 = calendar.get(Calendar.DST_OFFSET);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        clearTimeOfDay(calendar2);
        int offset2 = calendar2.get(Calendar.DST_OFFSET);

        long diff = TimeUnit.DAYS.toMillis(1);
        // The change in DST offset between the two midnights is added back, so the span is whole
        // days even when a clock change falls between them.
        long offsetMillis = offset2 - offset1;
        long millis = calendar2.getTimeInMillis() - calendar.getTimeInMillis() + offsetMillis;
        // Integer division truncates toward zero, so any remaining partial day is dropped.
        return (int) (millis / diff);
    }

    private static void clearTimeOfDay(Calendar calendar) {
        // AM together with HOUR 0 gives midnight; setting HOUR_OF_DAY alone would not do the same
        // on a 12-hour field.
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

}
