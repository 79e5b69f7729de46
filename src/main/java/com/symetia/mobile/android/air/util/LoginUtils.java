package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

/**
 * Login helper of the app. It holds the failures that the login and activation chains throw;
 * the chains themselves stand in the Func and Filter classes beside it.
 */
public class LoginUtils {

    /**
     * Wraps the underlying failure as its cause, so callers can inspect what went wrong.
     */
    public static class AirAuthenticationException extends RuntimeException {
       public AirAuthenticationException(Throwable cause) {
          super(cause);
       }
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class GuestPassExpiredException extends RuntimeException {
    }

    /**
     * Thrown by StatusRetryCallback when the offer reports its allowed limit is exceeded.
     */
    public static class MaxLimitReachedException extends RuntimeException {
    }

    /**
     * Unlike most siblings here, this one carries a caller-supplied message.
     */
    public static class NoDefaultServiceSetException extends RuntimeException {
       public NoDefaultServiceSetException(String message) {
          super(message);
       }
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class NoEligibleServiceException extends RuntimeException {
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class NoFbbServiceException extends RuntimeException {
    }

    /**
     * Keeps the whole holder so a handler can still reach the pending service.
     */
    public static class PendingActivationException extends RuntimeException {
       RmoServiceHolder triple;

       public PendingActivationException(RmoServiceHolder triple) {
          this.triple = triple;
       }

       /**
        * Throws NullPointerException if the exception was built with a null holder.
        */
       public Service getService() {
          return this.triple.getService();
       }
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class ServiceNotActiveException extends RuntimeException {
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class SoFWExpiredException extends RuntimeException {
    }
}
