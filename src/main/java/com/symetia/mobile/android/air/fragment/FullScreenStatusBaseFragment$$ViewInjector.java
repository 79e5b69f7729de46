/*
 * Binds the views of a FullScreenStatusBaseFragment layout into that fragment's fields, looking
 * each one up by resource id through a ButterKnife Finder, and wires the action button and the
 * footer to the fragment's two click methods. inject needs a source whose hierarchy already holds
 * every id, because each lookup is required and ButterKnife fails the bind when one is absent.
 * reset clears the same fields afterwards.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;
import com.symetia.mobile.android.mytelstra.view.ServiceTitleView;

public class FullScreenStatusBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.FullScreenStatusBaseFragment target, Object source) {
    target.titleBar = (RelativeLayout) finder.findRequiredView(source, R.id.title, "field 'titleBar'");
    target.serviceTitleView = (ServiceTitleView) finder.findRequiredView(source, R.id.service_title_view, "field 'serviceTitleView'");
    // One local holds each view that needs both a field assignment and a click listener, so the
    // view is looked up only once.
    View view;
    view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = (Button) view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before doClick runs, so
    // the abstract handler on the fragment is not re-entered by a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onActionButtonClicked();
        }
      });
    // The footer text is the exit control, so its clicks go to handleExitButtonClicked, which each
    // subclass implements.
    view = finder.findRequiredView(source, R.id.status_footer, "field 'footerText' and method 'handleExitButtonClicked'");
    target.footerText = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.handleExitButtonClicked();
        }
      });
    target.termsAndConditions = (ClickableTextView) finder.findRequiredView(source, R.id.terms_and_conditions, "field 'termsAndConditions'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.statusBar = (LinearLayout) finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    TextView status = (TextView) finder.findRequiredView(source, R.id.status, "field 'status'");
    target.callTime = (TextView) finder.findRequiredView(source, R.id.call_time_text, "field 'callTime'");
    target.statusProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.status_progress_bar, "field 'statusProgressBar'");
    target.statusSeparator = finder.findRequiredView(source, R.id.status_separator, "field 'statusSeparator'");
  }

  /**
   * Nulls each of the ten fields set in inject, so the fragment keeps no view references once
   * reset is called; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.FullScreenStatusBaseFragment target) {
    target.titleBar = null;
    target.serviceTitleView = null;
    target.actionButton = null;
    target.footerText = null;
    target.termsAndConditions = null;
    target.content = null;
    target.statusBar = null;
    target.callTime = null;
    target.statusProgressBar = null;
    target.statusSeparator = null;
  }
}
