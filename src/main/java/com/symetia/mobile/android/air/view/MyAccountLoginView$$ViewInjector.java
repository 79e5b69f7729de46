/*
 * Wires MyAccountLoginView to its layout by assigning ten view fields by id and attaching three
 * handlers. The password field's editor action is passed to handleEditorAction. The register and
 * login buttons get debouncing click listeners that do nothing while the target has no listener.
 * reset nulls the fields but leaves the attached handlers on the views.
 */
package com.symetia.mobile.android.air.view;

import android.view.View;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;

public class MyAccountLoginView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.view.MyAccountLoginView target, Object source) {
    View view;
    target.loginHeader = (android.widget.TextView) finder.findRequiredView(source, R.id.login_header, "field 'loginHeader'");
    target.userNameLayout = (com.google.android.material.textfield.TextInputLayout) finder.findRequiredView(source, R.id.input_layout_username, "field 'userNameLayout'");
    target.username = (com.symetia.mobile.android.mytelstra.view.DrawableRightEditText) finder.findRequiredView(source, R.id.username, "field 'username'");
    // One lookup feeds both the password field and its editor-action handler. The returned boolean
    // is whatever handleEditorAction reports, which tells the framework whether the action was
    // consumed.
    view = finder.findRequiredView(source, R.id.password, "field 'password' and method 'OnPasswordEditorAction'");
    target.password = (android.widget.EditText) view;
    ((android.widget.TextView) view).setOnEditorActionListener(
      new android.widget.TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(android.widget.TextView p0, int p1, android.view.KeyEvent p2) {
          return target.handleEditorAction(p1, p2);
        }
      });
    target.forgotPassword = (com.symetia.mobile.android.mytelstra.view.ClickableTextView) finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword'");
    target.loginTermsAndConditions = (com.symetia.mobile.android.mytelstra.view.ClickableTextView) finder.findRequiredView(source, R.id.login_terms_and_conditions, "field 'loginTermsAndConditions'");
    view = finder.findRequiredView(source, R.id.register_headline, "field 'registerButton' and method 'onRegisterButtonClicked'");
    target.registerButton = (android.widget.TextView) view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap tracks register_button and
    // notifies the listener once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          if (target.listener != null) {
            AppTracker.trackUiEvent("register_button");
            target.listener.onRegisterClicked();
          }
        }
      });
    target.scrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.logo = (android.widget.ImageView) finder.findRequiredView(source, R.id.image_view, "field 'logo'");
    target.helpMenu = (com.symetia.mobile.android.air.fragment.SlidingMenuView) finder.findRequiredView(source, R.id.help_menu, "field 'helpMenu'");
    // The login button has no field; its view is used only to attach the click handler.
    view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // This listener check mirrors the one in submitLogin. With no listener, the login_button
          // event is not tracked and no login is requested.
          if (target.listener != null) {
            AppTracker.trackUiEvent("login_button");
            target.submitLogin();
          }
        }
      });
  }

  /**
   * Only fields are cleared; click and editor handlers set during inject stay on the views.
   */
  public static void reset(com.symetia.mobile.android.air.view.MyAccountLoginView target) {
    target.loginHeader = null;
    target.userNameLayout = null;
    target.username = null;
    target.password = null;
    target.forgotPassword = null;
    target.loginTermsAndConditions = null;
    target.registerButton = null;
    target.scrollView = null;
    target.logo = null;
    target.helpMenu = null;
  }
}
