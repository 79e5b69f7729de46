package com.symetia.mobile.android.air.util;

/**
 * Wraps the underlying failure as its cause, so callers can inspect what went wrong.
 */
public class LoginUtils$AirAuthenticationException extends RuntimeException {
   public LoginUtils$AirAuthenticationException(Throwable cause) {
      super(cause);
   }
}
