/*
 * Binds the signup fragment's seven text views from its layout into the fragment's fields and
 * wires three link views to its click handlers, and reset later clears the text-view fields.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;

public class SignupSymetiaAirFragment$$ViewInjector {
  /**
   * Each findRequiredView call throws an exception naming the quoted field or method when the id
   * is absent from source, so a layout missing any of these ids stops injection at that lookup,
   * leaving earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.SignupSymetiaAirFragment target, Object source) {
    target.signup_heading = (TextView) finder.findRequiredView(source, R.id.help_heading, "field 'signup_heading'");
    target.bundle_head = (TextView) finder.findRequiredView(source, R.id.help_head1, "field 'bundle_head'");
    target.bundle_text = (TextView) finder.findRequiredView(source, R.id.help_text1, "field 'bundle_text'");
    target.mobile_plan_head = (TextView) finder.findRequiredView(source, R.id.help_head2, "field 'mobile_plan_head'");
    target.mobile_plan_text = (TextView) finder.findRequiredView(source, R.id.help_text2, "field 'mobile_plan_text'");
    target.prepaid_head = (TextView) finder.findRequiredView(source, R.id.help_head3, "field 'prepaid_head'");
    target.prepaid_text = (TextView) finder.findRequiredView(source, R.id.help_text3, "field 'prepaid_text'");
    View view;
    // The same local is reused for the three link views. Each gets a debouncing listener, so taps
    // that arrive before the listener re-enables itself are ignored and the handler runs once per
    // burst.
    view = finder.findRequiredView(source, R.id.symetiaBundles, "method 'handleBundlesLinkClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleBundlesLinkClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.mobilePlan, "method 'handleMobilePlanLinkClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleMobilePlanLinkClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.symetiaPrePaid, "method 'handlePrePaidLinkClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handlePrePaidLinkClicked();
        }
      });
  }

  /**
   * Only the seven injected fields are nulled. The click listeners set on the three link views
   * stay attached to those views.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.SignupSymetiaAirFragment target) {
    target.signup_heading = null;
    target.bundle_head = null;
    target.bundle_text = null;
    target.mobile_plan_head = null;
    target.mobile_plan_text = null;
    target.prepaid_head = null;
    target.prepaid_text = null;
  }
}
