/*
 * Wires WelcomeLoginView to its layout. It assigns nine view fields by id, sends the username
 * field's editor actions to handleEditorAction, and routes clicks on the login and register views
 * to the target. Neither of those two views is stored in a field. The register hint is only looked
 * up, which still makes its id required. reset clears the stored fields only.
 */
package com.symetia.mobile.android.air.view;

import android.view.View;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class WelcomeLoginView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.view.WelcomeLoginView target, Object source) {
    View view;
    // The editor-action handler sits on the username field, so pressing done there goes through
    // handleEditorAction to onLoginClicked.
    view = finder.findRequiredView(source, R.id.username, "field 'username' and method 'OnPasswordEditorAction'");
    target.username = (android.widget.EditText) view;
    ((android.widget.TextView) view).setOnEditorActionListener(
      new android.widget.TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(android.widget.TextView p0, int p1, android.view.KeyEvent p2) {
          return target.handleEditorAction(p1, p2);
        }
      });
    target.usernameInputLayout = (com.google.android.material.textfield.TextInputLayout) finder.findRequiredView(source, R.id.input_layout_username, "field 'usernameInputLayout'");
    target.topLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_base_login_top, "field 'topLayout'");
    target.helpMenu = (com.symetia.mobile.android.air.fragment.SlidingMenuView) finder.findRequiredView(source, R.id.help_menu, "field 'helpMenu'");
    target.scrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.logo = (android.widget.ImageView) finder.findRequiredView(source, R.id.image_view, "field 'logo'");
    target.welcomeHeader = (android.widget.TextView) finder.findRequiredView(source, R.id.login_header, "field 'welcomeHeader'");
    target.welcomeText = (android.widget.TextView) finder.findRequiredView(source, R.id.title_id, "field 'welcomeText'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'handleLoginClick'");
    // Calls onLoginClicked without its own listener check; that method handles a missing listener
    // itself.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLoginClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.register_headline, "field 'registerOrSignIn' and method 'handleRegisterOrSignIn'");
    // Debounced like the login click, and forwards straight to the target's listener.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.listener.onRegisterOrSignInClicked();
        }
      });
    // The hint view is fetched only so that its absence fails injection; nothing keeps a reference
    // to it.
    finder.findRequiredView(source, R.id.register_headline_hint, "field 'registerOrSignInHint'");
    target.usernameInstruction = (android.widget.TextView) finder.findRequiredView(source, R.id.username_instruction, "field 'usernameInstruction'");
  }

  /**
   * Handlers attached during inject stay on their views after the fields are nulled.
   */
  public static void reset(com.symetia.mobile.android.air.view.WelcomeLoginView target) {
    target.username = null;
    target.usernameInputLayout = null;
    target.topLayout = null;
    target.helpMenu = null;
    target.scrollView = null;
    target.logo = null;
    target.welcomeHeader = null;
    target.welcomeText = null;
    target.usernameInstruction = null;
  }
}
