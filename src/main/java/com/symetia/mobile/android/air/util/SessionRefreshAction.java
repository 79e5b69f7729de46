/*
 * Runs as an RxJava Action0 that makes the given WifiController forget its current network.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.wifi.WifiController;

import rx.functions.Action0;

final class SessionRefreshAction implements Action0 {
   final WifiController session;

   SessionRefreshAction(WifiController session) {
      this.session = session;
   }

   @Override
   public void call() {
      this.session.forgetCurrentNetwork();
   }
}
