/*
 * Forwards a click on a Wi-Fi service row to the screen listing the services, passing along the
 * WifiServiceItem captured at bind time. The listener is cast to WifiServiceListFragment on click,
 * so it must be one.
 */
package com.symetia.mobile.android.air.adapter;

import android.view.View;

import com.symetia.mobile.android.air.fragment.WifiServiceListFragment;
import com.symetia.mobile.android.air.view.WifiServiceItem;

class WifiServiceItemClickListener implements View.OnClickListener {
  final WifiServiceAdapter.WifiServiceClickListener listener;
  final WifiServiceItem service;

  WifiServiceItemClickListener(WifiServiceAdapter.WifiServiceViewHolder holder,
      WifiServiceAdapter.WifiServiceClickListener listener, WifiServiceItem service) {
    this.listener = listener;
    this.service = service;
  }

  @Override public void onClick(View v) {
    ((WifiServiceListFragment) listener).onServiceSelected(service);
  }
}
