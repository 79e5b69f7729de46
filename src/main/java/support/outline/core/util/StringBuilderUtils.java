package support.outline.core.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;

import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * Small shared pieces of string building: starting a builder with a text, ending a timer or
 * thread name with the current time, joining a few values, and logging a joined message.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return create(start);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newStringBuilder(String start) {
        return create(start);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder startBuilder(String start) {
        return create(start);
    }

    /** A builder that starts with the two given texts. */
    public static StringBuilder startBuilder(String start, String next) {
        return create(start).append(next);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return create(start);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builderOf(String start) {
        return create(start);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder of(String start) {
        return create(start);
    }

    /** A builder that starts with the three given values. */
    public static StringBuilder createJoined(String start, Object value, String next) {
        return create(start).append(value).append(next);
    }

    /** A builder that starts with the two given texts. */
    public static StringBuilder concat(String start, String next) {
        return create(start).append(next);
    }

    /** The text followed by the number. */
    public static String concat(String start, int value) {
        return start + value;
    }

    /** The three values joined. */
    public static String concat(String start, Object value, String end) {
        return start + value + end;
    }

    /** The two texts joined. */
    public static String concatStrings(String start, String end) {
        return start + end;
    }

    /**
     * Ends a timer or thread name: the builder's text followed by the current time in
     * milliseconds, so that each name is distinct.
     */
    public static String finish(StringBuilder name) {
        return name.append(System.currentTimeMillis()).toString();
    }

    /** Ends a name with the current time (see {@link #finish}). */
    public static String finishString(StringBuilder name) {
        return finish(name);
    }

    /** Ends a name with the current time (see {@link #finish}). */
    public static String complete(StringBuilder name) {
        return finish(name);
    }

    /** Ends a name with the current time (see {@link #finish}). */
    public static String completeName(StringBuilder name) {
        return finish(name);
    }

    /** Ends a name with the current time (see {@link #finish}). */
    public static String buildString(StringBuilder name) {
        return finish(name);
    }

    /** Ends a name with the current time (see {@link #finish}). */
    public static String build(StringBuilder name) {
        return finish(name);
    }

    /** The builder's text followed by the value and the closing text. */
    public static String appendClosing(StringBuilder builder, Object value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /**
     * Adds an item to a separated list held as text: the item alone when the list is still
     * empty, else the list, the separator and the item, built in the given builder.
     */
    public static String appendWithSeparator(StringBuilder builder, String list, String item, String separator) {
        if (list == null || list.isEmpty()) {
            return item;
        }
        return builder.append(list).append(separator).append(item).toString();
    }

    /** Logs a statement after its label. */
    public static void logStatement(String label, String statement, String tag) {
        LogUtil.debug(tag, label + statement);
    }

    /** Logs a value after its label. */
    public static void logConcat(String label, Object value, String tag) {
        LogUtil.debug(tag, label + value);
    }

    /** Logs a value between a label and a closing text. */
    public static void logConcat(String label, Object value, String closing, String tag) {
        LogUtil.debug(tag, label + value + closing);
    }

    /** Logs a value after its label. */
    public static void logMessage(String label, Object value, String tag) {
        LogUtil.debug(tag, label + value);
    }

    /** Logs a value after its label, as an info. */
    public static void concatAndLog(String label, Object value, String tag) {
        LogUtil.info(tag, label + value);
    }

    /** Logs an exception between a label and a closing text, as a warning. */
    public static void logWithException(String label, Throwable exception, String closing, String tag) {
        LogUtil.warning(tag, label + exception + closing);
    }

    /**
     * Reads the element at {@code index} of a JSON array as {@code type}, adds it to {@code list},
     * and returns {@code next + step}: the index of the next element to read.
     */
    public static <T> int deserializeInto(JsonArray array, int index, JsonDeserializationContext context,
                                          Class<T> type, List<T> list, int next, int step) {
        list.add(context.<T>deserialize(array.get(index), type));
        return next + step;
    }
}
