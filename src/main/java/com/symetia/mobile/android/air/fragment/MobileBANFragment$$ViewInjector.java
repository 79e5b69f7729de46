/*
 * Binds the views of the layout to the fields of MobileBANFragment and wires the Continue button,
 * and reset clears the same fields afterwards. ButterKnife's findRequiredView throws when an id is
 * missing from the source, so the layout must hold every id looked up here.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.ClearableEditTextWithToolTipView;

public class MobileBANFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MobileBANFragment target, Object source) {
    target.formTitle = (TextView) finder.findRequiredView(source, R.id.form_title, "field 'formTitle'");
    target.formText = (TextView) finder.findRequiredView(source, R.id.form_text, "field 'formText'");
    View view;
    view = (TextView) finder.findRequiredView(source, R.id.form_tooltip_text, "field 'formTooltipText'");
    target.mobileBANView = (ClearableEditTextWithToolTipView) finder.findRequiredView(source, R.id.enter_mobile_ban, "field 'mobileBANView'");
    view = finder.findRequiredView(source, R.id.form_continue_button, "field 'formContinueButton' and method 'handleButtonClick'");
    target.formContinueButton = (Button) view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run, so a
    // quick double tap calls onContinueClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onContinueClicked();
      }
    });
    target.progressImage = (ImageView) finder.findRequiredView(source, R.id.progress_first, "field 'progressImage'");
  }

  /**
   * Drops the five view references held by the fragment. The click listener that was set on the
   * button is not removed here.
   */
  public static void reset(MobileBANFragment target) {
    target.formTitle = null;
    target.formText = null;
    target.mobileBANView = null;
    target.formContinueButton = null;
    target.progressImage = null;
  }
}
