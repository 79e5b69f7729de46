package app.strings;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class StringUtils2 {

    /**
     * Local part and each domain label are 2 to 64 characters and start and end alphanumeric; the
     * final label is 2 to 26 letters or digits.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9][a-zA-Z0-9\\.\\_\\-]{0,62}[a-zA-Z0-9]\\@([a-zA-Z0-9][a-zA-Z0-9\\.\\_\\-]{0,62}[a-zA-Z0-9]\\.)+[a-zA-Z0-9]{2,26}");

    public static String toLocalPhoneNumber(String phoneNumber) {
        // Converts an 11-digit number with a 61 prefix to local form: "61412345678" becomes
        // "0412345678". Anything else comes back unchanged.
        if (phoneNumber != null && phoneNumber.length() == 11 && phoneNumber.startsWith("61")) {
            phoneNumber = "0" + phoneNumber.substring(2);
        }
        return phoneNumber;
    }

    public static boolean isValidEmail(String email) {
        // The address as a whole is capped at 64 characters.
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).matches() && email.length() <= 64;
    }

    public static boolean isEmpty(String stringToCheck) {
        return stringToCheck == null || stringToCheck.length() == 0;
    }

    public static boolean isBlank(String stringToCheck) {
        return stringToCheck == null || stringToCheck.trim().length() == 0;
    }

    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so non-ASCII input can hash differently across
            // devices.
            md.update(message.getBytes());
            byte[] digest = md.digest();

            StringBuilder builder = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF stops negative bytes from being sign-extended into eight hex
                // digits.
                String hex = Integer.toHexString(aDigest & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                builder.append(hex);
            }

            return builder.toString();

        } catch (Exception ignored) {
        }

        // Any failure, including null input, yields an empty string.
        return "";
    }

}
