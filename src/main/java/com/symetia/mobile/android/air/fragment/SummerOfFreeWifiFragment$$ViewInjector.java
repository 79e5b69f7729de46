/*
 * Binds the promotion fragment's heading, description and find-out-more views, and routes
 * find-out-more taps through a debouncing listener to onFindOutMoreClicked. The promo image id
 * must also be present in the layout, and reset clears the three stored fields.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;

public class SummerOfFreeWifiFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.SummerOfFreeWifiFragment target, Object source) {
    target.sofwHeading = (TextView) finder.findRequiredView(source, R.id.sofw_heading, "field 'sofwHeading'");
    target.sofwDesciption = (TextView) finder.findRequiredView(source, R.id.sofw_description, "field 'sofwDesciption'");
    View view;
    // One required lookup serves both the sofwFindOutMore field and the click handler, so its
    // error description names both.
    view = finder.findRequiredView(source, R.id.sofw_find_out_more, "field 'sofwFindOutMore' and method 'onFindOutMoreClicked'");
    target.sofwFindOutMore = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFindOutMoreClicked();
        }
      });
    ImageView sofwPromoImage = (ImageView) finder.findRequiredView(source, R.id.sofw_promo_image, "field 'sofwPromoImage'");
  }

  /**
   * The click listener stays attached to the find-out-more view after reset.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.SummerOfFreeWifiFragment target) {
    target.sofwHeading = null;
    target.sofwDesciption = null;
    target.sofwFindOutMore = null;
  }
}
