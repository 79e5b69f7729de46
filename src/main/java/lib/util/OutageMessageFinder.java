package lib.util;

/**
 * Finds an enum constant by its name.
 */
public final class OutageMessageFinder {

    private OutageMessageFinder() {
    }

    /**
     * The constant of {@code type} named {@code name}, or null when the name is null or names no
     * constant of that type.
     */
    public static <T extends Enum<T>> T findEnum(Class<T> type, String name) {
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
