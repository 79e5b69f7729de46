package com.symetia.mobile.android.air.util;

/**
 * Thrown by StatusRetryCallback when the offer reports its allowed limit is exceeded.
 */
public class LoginUtils$MaxLimitReachedException extends RuntimeException {
}
