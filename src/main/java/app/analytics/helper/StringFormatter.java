/*
 * Splits a digit string into space-separated groups.
 */
package app.analytics.helper;

public class StringFormatter {
    public static String formatGroupedDigits(String testString) {
        StringBuffer buffer = new StringBuffer(testString);
        // Needs at least 7 characters: "0412345678" becomes "0412 345678", then "0412 345 678".
        buffer.insert(4, " ").insert(8, " ");
        return buffer.toString();
    }
}
