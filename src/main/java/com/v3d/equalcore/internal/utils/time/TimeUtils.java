package com.v3d.equalcore.internal.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the weekly time slots of the configuration (a day of the week and an "HH:mm" time) into
 * timestamps.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Returns the timestamp of the given day and time in the current calendar week (the week as the
     * default locale counts it, so the result may lie before or after now).
     *
     * @param dayOfWeek a {@link Calendar#DAY_OF_WEEK} value (Calendar.SUNDAY to Calendar.SATURDAY)
     * @param time      the time of day, "HH:mm"
     * @throws ParseException if the time is not "HH:mm"
     */
    public static long weekTimeToMillis(int dayOfWeek, String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setLenient(false);
        Date parsed = format.parse(time);
        Calendar hourMinute = Calendar.getInstance();
        hourMinute.setTime(parsed);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hourMinute.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, hourMinute.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
