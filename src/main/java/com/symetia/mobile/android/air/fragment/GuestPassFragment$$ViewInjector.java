/*
 * Binds the five text views of the guest pass layout into GuestPassFragment's fields and makes the
 * active-until text clickable, routing its clicks through a debounced listener to
 * onGuestPassViewClicked. Each lookup is required, so the layout must contain every id. reset
 * nulls the same five fields.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;

public class GuestPassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.GuestPassFragment target, Object source) {
    target.guestPassHeading = (TextView) finder.findRequiredView(source, R.id.guest_pass_heading, "field 'guestPassHeading'");
    target.timeRemainingLabel = (TextView) finder.findRequiredView(source, R.id.time_remaining_label, "field 'timeRemainingLabel'");
    target.timeRemainingValue = (TextView) finder.findRequiredView(source, R.id.time_remaining_value, "field 'timeRemainingValue'");
    View view;
    // The active-until text is the tap target that swaps to the last-refreshed line; the handler
    // is package-private, which this same-package injector can reach.
    view = finder.findRequiredView(source, R.id.active_until, "field 'activeUntil' and method 'onGuestPassViewClicked'");
    target.activeUntil = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onGuestPassViewClicked();
        }
      });
    target.lastRefreshed = (TextView) finder.findRequiredView(source, R.id.last_refreshed, "field 'lastRefreshed'");
  }

  /**
   * Drops the fragment's references to the views bound in inject; the listener on the active-until
   * view is left in place.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.GuestPassFragment target) {
    target.guestPassHeading = null;
    target.timeRemainingLabel = null;
    target.timeRemainingValue = null;
    target.activeUntil = null;
    target.lastRefreshed = null;
  }
}
