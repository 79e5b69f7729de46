package com.symetia.mobile.android.air.util;

/**
 * Registration helper of the app. It holds the failure that the registration chain throws.
 */
public class RegistrationUtils {

    public static class NotEligibleException extends RuntimeException {
    }
}
