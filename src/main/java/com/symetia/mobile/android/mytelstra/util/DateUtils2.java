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
        int offset1 = calendar.get(Calendar.DST_OFFSET);
        clearTimeOfDay(calendar);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int offset2 = calendar2.get(Calendar.DST_OFFSET);
        clearTimeOfDay(calendar2);

        long diff = TimeUnit.DAYS.toMillis(1);
        // Only a positive change in DST offset is added back. This stops a day shortened by the
        // clock change from dividing to one less than the real count.
        long offsetMillis = (offset2 - offset1 > 0 ? offset2 - offset1 : 0);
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
