package support.text.builder.util;

/**
 * Helpers that write one field of a separated record into a builder: the value (nothing when it
 * is null) followed by the separator.
 */
public final class AppendUtils {

    private AppendUtils() {
    }

    /** Appends the number, or nothing when it is null, then the separator. */
    public static void appendInteger(Integer value, StringBuilder builder, String separator) {
        if (value != null) {
            builder.append(value.intValue());
        }
        builder.append(separator);
    }

    /** Appends the text, or nothing when it is null, then the separator. */
    public static void appendString(String value, StringBuilder builder, String separator) {
        if (value != null) {
            builder.append(value);
        }
        builder.append(separator);
    }
}
