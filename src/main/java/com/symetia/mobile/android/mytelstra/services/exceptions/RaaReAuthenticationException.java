package com.symetia.mobile.android.mytelstra.services.exceptions;

/**
 * Thrown when signing in again for a new session cookie fails; the message is the error title of
 * the failed attempt, empty when there was no attempt.
 */
public class RaaReAuthenticationException extends Exception {

    public RaaReAuthenticationException(String message) {
        super(message);
    }
}
