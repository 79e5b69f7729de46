package com.symetia.mobile.android.air.util;

/**
 * Unlike most siblings here, this one carries a caller-supplied message.
 */
public class LoginUtils$NoDefaultServiceSetException extends RuntimeException {
   public LoginUtils$NoDefaultServiceSetException(String message) {
      super(message);
   }
}
