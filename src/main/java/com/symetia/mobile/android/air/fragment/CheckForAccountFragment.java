/*
 * A login fragment whose getTrackingName throws AbstractMethodError whenever it is called.
 */
package com.symetia.mobile.android.air.fragment;

public class CheckForAccountFragment extends LoginBaseFragment {
  protected String getTrackingName() {
    throw new AbstractMethodError();
  }

}
