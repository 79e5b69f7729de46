package com.v3d.equalcore.internal.utils.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.ParseException;
import java.util.Calendar;

/**
 * A weekly slot of the configuration ("Tuesday 08:30") becomes a timestamp on that day and time;
 * a time that is not "HH:mm" is refused.
 */
public class TimeUtilsTest {

    @Test
    public void weeklySlotBecomesTimestampOnThatDayAndTime() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.weekTimeToMillis(Calendar.TUESDAY, "08:30"));
        assertEquals(Calendar.TUESDAY, calendar.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, calendar.get(Calendar.MINUTE));
        assertEquals(0, calendar.get(Calendar.SECOND));
    }

    @Test(expected = ParseException.class)
    public void timeThatIsNotHoursAndMinutesIsRefused() throws ParseException {
        TimeUtils.weekTimeToMillis(Calendar.MONDAY, "eight");
    }
}
