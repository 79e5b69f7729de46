/*
 * inject looks up the steps heading view from the source through the finder as a required TextView
 * for a CheckForAccountFragment.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class CheckForAccountFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.CheckForAccountFragment target, Object source) {
    TextView view = (TextView) finder.findRequiredView(source, R.id.steps_heading, "field 'stepsHeading'");
    throw null;
  }

  public static void reset(com.symetia.mobile.android.air.fragment.CheckForAccountFragment target) {
    throw null;
  }
}
