package com.symetia.mobile.android.air.util;

/**
 * Carries no message or cause; only its type tells callers what failed.
 */
public class LoginUtils$NoFbbServiceException extends RuntimeException {
}
