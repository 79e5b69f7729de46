/*
 * Checks each RMO result and throws when the offer is pending activation or over its allowed
 * limit. A null offer passes silently, and pending activation wins when both hold.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.RmoServiceHolder;

import rx.functions.Action1;

final class StatusRetryCallback implements Action1<RmoServiceHolder> {
   @Override
   public void call(RmoServiceHolder holder) {
      if (holder.rmoResponse.getSymetiaAirMarketOffer() != null) {
         if (holder.rmoResponse.getSymetiaAirMarketOffer().isPendingActivation()) {
            throw new LoginUtils.PendingActivationException(holder);
         } else if (holder.rmoResponse.getSymetiaAirMarketOffer().isAllowedLimitExceeded()) {
            throw new LoginUtils.MaxLimitReachedException();
         }
      }
   }
}
