package com.v3d.equalcore.internal.cubedb;

import com.v3d.equalcore.internal.cube.exception.InvalidTypeException;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Base class for Cube Columns.
 *
 * @param <Type> Element type
 */
public abstract class CubeColumn<Type> {

    protected final String name;

    private final Type defaultValue;

    /**
     * Build a {@link CubeColumn}
     *
     * @param name         name of the column
     * @param defaultValue the default value
     */
    CubeColumn(String name, Type defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;

        // Fails early with InvalidTypeException on an unsupported type
        getSqlType();
    }

    /**
     * Only Long, String and Double are accepted, the same set as getSqlType. A String is quoted,
     * with each single quote doubled, for example O'Neil becomes 'O''Neil'.
     */
    static String toSqlLiteral(Object value) {

        if (value instanceof Long) {
            return String.valueOf(value);
        } else if (value instanceof String) {
            return String.format(Locale.US, "'%s'", ((String) value).replace("'", "''"));
        } else if (value instanceof Double) {
            return String.valueOf(value);
        }

        throw new InvalidTypeException();
    }

    /**
     * Take a date and a duration and split them into several date/duration couples.
     */
    public static Map<Date, Long> splitPeriod(Date start, long duration, int calendarField) {
        Map<Date, Long> result = new HashMap<>(1);

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(start);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The duration is held as a long millisecond count.
        long remaining = duration;
        calendar.setTimeInMillis(calendar.getTimeInMillis() + remaining);
        Date end = calendar.getTime();
        calendar.setTime(start);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The end is inclusive, so when the end lands exactly on a boundary a final entry holding
        // the leftover 0 or less is added.
        while (calendar.getTimeInMillis() <= end.getTime()) {
            Date begin = calendar.getTime();
            calendar.add(calendarField, 1);

            long elapsed = calendar.getTimeInMillis() - begin.getTime();
            result.put(begin, Math.min(elapsed, remaining));
            remaining = remaining - elapsed;
        }

        return result;
    }

    public String getName() {
        return this.name;
    }

    Type getDefaultValue() {
        return this.defaultValue;
    }

    String getSqlType() {
        if (this.defaultValue instanceof Long) {
            return "INTEGER";
        } else if (this.defaultValue instanceof String) {
            // Strings are declared with a 64-character limit.
            return "VARCHAR(64)";
        } else if (this.defaultValue instanceof Double) {
            return "REAL";
        } else {
            throw new InvalidTypeException();
        }
    }
}
