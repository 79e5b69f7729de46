/*
 * Connects MsisdnLoginFragment to the views of its layout and back again. inject looks up six
 * required views by id, casts each one to its field's type and stores it, and attaches click
 * listeners to the login button and the register headline. It also looks up a seventh view, the
 * register hint, without keeping it. reset clears the six stored fields again.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;

public class MsisdnLoginFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView fails when the id is missing from source, and the description
   * string names the field or method in that failure. Because each cast follows its lookup
   * directly, a view of the wrong type fails here instead of later.
   */
  public static void inject(ButterKnife.Finder finder, final MsisdnLoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msisdn_scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.help_menu, "field 'helpMenu'");
    target.helpMenu = (SlidingMenuView) view;
    view = finder.findRequiredView(source, R.id.title_id, "field 'welcomeText'");
    target.welcomeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_header, "field 'welcomeHeader'");
    target.welcomeHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = (Button) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one rapid double
    // tap starts one login, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.register_headline, "field 'registerOrSignIn' and method 'onRegisterClick'");
    target.registerOrSignIn = (TextView) view;
    // A click on the register headline calls setBusy(false) on target.loginCallback, reading the
    // field at click time rather than at inject time.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.loginCallback.setBusy(false);
        }
      });
    view = finder.findRequiredView(source, R.id.register_headline_hint, "field 'registerOrSignInHint'");
    // the hint view is looked up and type-checked but not kept
    TextView registerOrSignInHint = (TextView) view;
  }

  /**
   * Clears only the six fields that inject assigned. The click listeners stay attached to their
   * views.
   */
  public static void reset(MsisdnLoginFragment target) {
    target.scrollView = null;
    target.helpMenu = null;
    target.welcomeText = null;
    target.welcomeHeader = null;
    target.loginButton = null;
    target.registerOrSignIn = null;
  }
}
