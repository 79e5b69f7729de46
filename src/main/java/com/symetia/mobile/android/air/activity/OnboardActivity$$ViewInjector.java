/*
 * Wires the onboarding screen's views and clicks to the activity. inject looks up each required
 * view, stores the indicator row on the target and attaches click listeners, and reset clears the
 * stored field. The start button leaves onboarding for login, and the three circle views move the
 * target's pager to a fixed page. inject has to run before any of these clicks, and before the
 * target's scroll callback that reads the indicator row.
 */
package com.symetia.mobile.android.air.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;
import app.analytics.AnalyticsTracker;

public class OnboardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnboardActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and uses the quoted text to
    // name the missing view.
    view = finder.findRequiredView(source, R.id.start_symetia_air, "field 'start_symetia_air'");
    LinearLayout startSymetiaAir = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.screen_indicator_circles, "field 'indicator_circles'");
    target.indicator_circles = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.start_symetia_air_button, "field 'start_symetia_air_button' and method 'doneButtonClicked'");
    Button startSymetiaAirButton = (Button) view;
    // Opens login flagged as coming from onboarding and finishes this screen, so back from login
    // does not come here; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          Intent intent = new Intent(target, LoginActivity.class);
          intent.putExtra("LAUNCHED_FROM_ONBOARDING", true);
          target.startActivity(intent);
          target.finish();
          AnalyticsTracker.trackAction("userguide:click:start_air", null);
        }
      });
    view = finder.findRequiredView(source, R.id.circleOne, "method 'showCircleOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.showCircleOne();
        }
      });
    view = finder.findRequiredView(source, R.id.circleTwo, "method 'showCircleTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.showCircleTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.circleThree, "method 'showCircleThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.showCircleThree();
        }
      });
  }

  /**
   * The indicator row is the only view held on the target, so it is the only field to clear.
   */
  public static void reset(OnboardActivity target) {
    target.indicator_circles = null;
  }
}
