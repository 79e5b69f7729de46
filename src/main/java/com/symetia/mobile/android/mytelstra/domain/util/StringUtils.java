/*
 * Static string helpers used across the domain layer: postcode extraction, number formatting and
 * rounding, deep-link paths, splitting, URL, e-mail and blank checks, case conversion, local phone
 * numbers and MD5 hex digests. The methods are independent and keep no state beyond constant
 * strings and the compiled e-mail pattern. Null handling differs by method: some return null, some
 * return an empty string and some throw, as noted on each.
 */
package com.symetia.mobile.android.mytelstra.domain.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final String HTTP_PREFIX = "http";
    /**
     * Prefixed to a deep link's host by getAdobeDeepLinkPath.
     */
    private static final String ADOBE_DEEP_LINK_PREFIX = "/24x7/";
    public static final String PPR_CHANNEL = "24/7";
    public static final String TB = "TB";
    public static final String EMPTY_STRING = "";
    public static final String SERVICE = "SERVICE";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String CONSUMER = "CONSUMER";

    /**
     * Finds whitespace followed by 3 or 4 digits at the very end of the address and returns the
     * digits with the leading space trimmed, so "1 Main St Town 3000" gives "3000". Returns null
     * when the address has no such ending, including a bare "3000" with no space before it. A null
     * address throws.
     */
    public static String extractPostcode(final String address) {
        final String POST_CODE_MATCHER = "\\s([0-9]{3,4})$";
        final Pattern pattern = Pattern.compile(POST_CODE_MATCHER);
        final Matcher matcher = pattern.matcher(address);
        if (matcher.find()) {
            matcher.group(0);
            return matcher.group(0).trim();
        }
        return null;
    }

    public static String formatDoubleToRoundOffDecimal(String number) {

        if (StringUtils.isNullOrEmptyOrBlank(number)) {
            return StringUtils.EMPTY_STRING;
        }
        // Double.valueOf throws NumberFormatException on non-numeric text. Whole values print with
        // no decimals and others with two, so "5.0" gives "5" and "5.5" gives "5.50". The "%.2f"
        // format uses the default locale's decimal separator.
        double value = Double.valueOf(number);
        long longValue = (long) value;

        if (value == longValue) {
            return String.format("%d", longValue);
        } else {
            return String.format("%.2f", value);
        }

    }

    public static String getAdobeDeepLinkPath(String deepLink) {
        if (deepLink != null) {
            Uri uri = Uri.parse(deepLink);
            if (uri.getHost() != null)
                return ADOBE_DEEP_LINK_PREFIX + uri.getHost();
        }
        return null;
    }

    /**
     * The delimiter is a regular expression passed to String.split, so characters such as "." or
     * "|" need escaping. split drops trailing empty parts, and the returned list has a fixed size.
     * Returns null if either argument is null or blank.
     */
    public static List<String> getComponentsSeperateByDelimiter(String listString, String delimiter) {
        if (isNullOrEmptyOrBlank(listString) || isNullOrEmptyOrBlank(delimiter)) {
            return null;
        }
        return Arrays.asList(listString.split(delimiter));
    }

    /**
     * Joins the values into an anchor tag as given, so ("u", "d") gives "<a href=u>d</a>".
     */
    public static String getLinkifiedString(String url, String display) {
        StringBuilder builder = new StringBuilder();
        return builder.append("<a href=").append(url).append(">").append(display).append("</a>").toString();
    }

    /**
     * Null or blank input becomes "". Any other input is returned unchanged, including its
     * surrounding spaces.
     */
    public static String getValidOrBlankString(String input) {
        if (input == null || input.trim().length() == 0) {
            return StringUtils.EMPTY_STRING;
        }
        return input;
    }

    /**
     * Check if the specified string is null or is of zero length ("")
     * or composed entirely of white space (e.g. "  ").
     *
     * @return True if the specified string is null or of zero length
     * or composed entirely of white space, otherwise false.
     **/
    public static boolean isNullOrEmptyOrBlank(String s) {
        return (s == null || s.trim().length() == 0);
    }

    public static boolean isValidUrl(String expression) {
        if (isNullOrEmptyOrBlank(expression)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(expression).matches() && expression.startsWith(HTTP_PREFIX);
    }

    /**
     * Keeps only digits and dots, so "$1,234.50" gives "1234.50". Null or empty input gives "".
     */
    public static String removeNonDigits(String input) {
        if (input == null || input.length() == 0) return "";

        return input.replaceAll("[^0-9\\.]+", "");
    }

    /**
     * Returns the text between the first ':' and the last '}', trimmed, so {"A":{"b":1}} gives
     * {"b":1}. With no ':' after position 0, the source is returned unchanged. A ':' with no '}'
     * after it makes substring throw.
     */
    public static String removeWrapperObjectFromJsonString(String source) {
        if (source != null) {
            int start = source.indexOf(':');
            int end = source.lastIndexOf('}');
            if (start > 0) {
                source = source.substring(start + 1, end).trim();
            }
        }
        return source;
    }

    /**
     * Rounds val up to the next multiple of roundOffBy using integer division: (23, 5) gives
     * (23+4)/5*5 = 25, and (25, 5) stays 25. Division truncates toward zero, so (-3, 5) gives 0.
     * Either argument being 0 returns 0.
     */
    public static int roundOffToAnyValue(int val, int roundOffBy) {
        if (val != 0 && roundOffBy != 0)
            return ((val + (roundOffBy - 1)) / roundOffBy) * roundOffBy;
        else return 0;
    }

    /**
     * Returns the integer part and a fraction string with no integer digit and at least two
     * fraction digits, so 12.5 gives {"12", ".50"}. The fraction uses the default locale's decimal
     * separator.
     */
    public static String[] splitDoubleValueIntoStrings(double value) {
        DecimalFormat df = new DecimalFormat(".#");
        df.setMinimumFractionDigits(2);
        return new String[]{"" + (int) value, df.format(value % 1)};
    }

    public static String toCamelCase(String s) {

        // Throws on null. Splitting on single spaces keeps empty parts, so inner double spaces
        // survive and only the outer spaces are trimmed. "hELLO wORLD" gives "Hello World".
        if (s.length() == 0) return s;

        String[] parts = s.split(" ");
        String camelCaseString = "";

        for (String part : parts) {
            camelCaseString = camelCaseString + (part.length() == 0 ? part : toProperCase(part)) + " ";
        }

        return camelCaseString.trim();
    }

    /**
     * Throws on null or empty input because of substring(0, 1).
     */
    public static String toProperCase(String s) {
        return s.substring(0, 1).toUpperCase() +
                s.substring(1).toLowerCase();
    }

    /**
     * Changes only strings that contain '.': trailing zeros are removed first, then a trailing
     * dot, so "12.500" gives "12.5" and "12.00" gives "12". "1200" is left as is.
     */
    public static String trimTrailingZeroes(String number) {
        if (number != null && number.length() > 0 && number.contains(".")) {
            number = number.replaceAll("0*$", "");
            number = number.replaceAll("\\.$", "");
        }

        return number;
    }

    /**
     * The local part and each domain label must start and end with a letter or digit, with at most
     * 62 characters between, so a one-character local part does not match. The final label is 2 to
     * 26 letters or digits.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9][a-zA-Z0-9\\.\\_\\-]{0,62}[a-zA-Z0-9]\\@([a-zA-Z0-9][a-zA-Z0-9\\.\\_\\-]{0,62}[a-zA-Z0-9]\\.)+[a-zA-Z0-9]{2,26}");

    public static String toLocalPhoneNumber(String phoneNumber) {
        // An 11-character number starting with "61" has that prefix replaced by "0", so
        // "61200000000" gives "0200000000". Every other input, including null, is returned as
        // given.
        if (phoneNumber != null && phoneNumber.length() == 11 && phoneNumber.startsWith("61")) {
            phoneNumber = "0" + phoneNumber.substring(2);
        }
        return phoneNumber;
    }

    public static boolean isValidEmail(String email) {
        // Besides matching the pattern, the whole address may have at most 64 characters.
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).matches() && email.length() <= 64;
    }

    public static boolean isEmpty(String stringToCheck) {
        return stringToCheck == null || stringToCheck.length() == 0;
    }

    /**
     * Same test as isNullOrEmptyOrBlank, while isEmpty above counts spaces as content.
     */
    public static boolean isBlank(String stringToCheck) {
        return stringToCheck == null || stringToCheck.trim().length() == 0;
    }

    /**
     * Returns the MD5 digest of the text's bytes, encoded in the platform default charset, as 32
     * lowercase hex characters. Any exception, including one from a null message, gives "".
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();

            StringBuilder builder = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF turns a negative byte into 0 to 255, and the loop pads single
                // digits, so byte 0x0A becomes "0a".
                String hex = Integer.toHexString(aDigest & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                builder.append(hex);
            }

            return builder.toString();

        } catch (Exception ignored) {
        }

        return "";
    }

}
