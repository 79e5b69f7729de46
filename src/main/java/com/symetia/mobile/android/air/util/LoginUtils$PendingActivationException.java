package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

/**
 * Keeps the whole holder so a handler can still reach the pending service.
 */
public class LoginUtils$PendingActivationException extends RuntimeException {
   RmoServiceHolder triple;

   public LoginUtils$PendingActivationException(RmoServiceHolder triple) {
      this.triple = triple;
   }

   /**
    * Throws NullPointerException if the exception was built with a null holder.
    */
   public Service getService() {
      return this.triple.getService();
   }
}
