/*
 * Connects QuestionnaireFragment to its layout. inject stores the two heading text views and sends
 * the no and yes button clicks to the matching fragment methods. reset clears the two stored text
 * fields.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;

public class QuestionnaireFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuestionnaireFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_started_text, "field 'get_started_text'");
    target.get_started_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.any_of_following_text, "field 'any_of_following_text'");
    target.any_of_following_text = (TextView) view;
    // The buttons are looked up only to attach listeners and are never stored, so reset has no
    // button fields to clear.
    view = finder.findRequiredView(source, R.id.btn_no, "method 'noButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.noButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'yesButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.yesButtonClicked();
        }
      });
  }

  public static void reset(QuestionnaireFragment target) {
    target.get_started_text = null;
    target.any_of_following_text = null;
  }
}
