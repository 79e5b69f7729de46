/*
 * Drives the username and password form. The constructor inflates and injects the layout, colours
 * the forgot-password links and hands the scroll view to the help menu. Login starts from either
 * the password keyboard action or the login button, and both end in submitLogin, which hides the
 * keyboard and asks the listener to log in. The show methods rewrite the forgot-password text and
 * link parts of it to different listener callbacks. setUsernameLocked and clearFields switch the
 * username between locked and editable. Each listener callback is skipped while no listener is
 * set.
 */
package com.symetia.mobile.android.air.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnEditorAction;

import com.google.android.material.textfield.TextInputLayout;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.SlidingMenuView;
import com.symetia.mobile.android.air.util.LogoAnimator;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;
import com.symetia.mobile.android.mytelstra.view.DrawableRightEditText;

/**
 * Represents the MyAccount (authenticated) portion of login. It contains the username and password entry fields
 * and shows the terms and conditions.
 */

public class MyAccountLoginView extends LinearLayout {

    @InjectView(R.id.login_header)
    TextView loginHeader;

    @InjectView(R.id.input_layout_username)
    TextInputLayout userNameLayout;

    @InjectView(R.id.username)
    DrawableRightEditText username;

    @InjectView(R.id.password)
    EditText password;

    @InjectView(R.id.forgot_password)
    ClickableTextView forgotPassword;

    @InjectView(R.id.login_terms_and_conditions)
    ClickableTextView loginTermsAndConditions;

    @InjectView(R.id.register_headline)
    TextView registerButton;

    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    @InjectView(R.id.image_view)
    ImageView logo;

    @InjectView(R.id.help_menu)
    SlidingMenuView helpMenu;

    /**
     * Null until setListener is called; every path that calls it checks for null first.
     */
    MyAccountLoginListener listener;

    /**
     * Callbacks for the form. Which forgotten-credential method fires depends on which show method
     * last set up the links.
     */
    public interface MyAccountLoginListener {
        void onLoginRequested();

        void onForgottenUsernameClicked();

        void onVerifyEmailClicked();

        void onForgottenPasswordClicked();

        void onForgottenUsernameOrPasswordClicked();

        void onRegisterClicked();
    }

    public MyAccountLoginView(Context context, AttributeSet attrs) {
        // The third argument makes R.attr.myAccountLoginViewStyle the default style attribute for
        // this view.
        super(context, attrs, R.attr.myAccountLoginViewStyle);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_myaccount_login, this);
        ButterKnife.inject(view);

        // The link colour is set only here; the show methods later change only the text and its
        // links.
        forgotPassword.setLinkColour(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Gives the help menu the scroll view it works with. This must follow injection, because
        // both fields are null before it.
        helpMenu.setScrollView(scrollView);

    }

    /**
     * Submits when the keyboard's done action fires or when Enter arrives as IME_NULL. A
     * soft-keyboard action has a null event, and for a hardware key only the key-up submits, so
     * one press does not log in twice. Always returns true, consuming every editor action,
     * including those that do not submit.
     */
    @OnEditorAction(R.id.password)
    boolean handleEditorAction(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                submitLogin();
            }
        }
        return true;
    }

    /**
     * Empties both fields, puts focus on the username, and makes it editable again with error
     * display on, which undoes setUsernameLocked.
     */
    public void clearFields() {
        setUsername("");
        password.setText("");
        username.requestFocus();
        username.setEnabled(true);
        userNameLayout.setErrorEnabled(true);
    }

    /**
     * Puts the password phrase into the forgotten-username-or-password format string, then links
     * that phrase to onForgottenUsernameOrPasswordClicked. showForgottenPassword builds the same
     * text and differs only in the callback.
     */
    public void showForgottenUsernameOrPassword() {
        String forgotten_both_text = String.format(
                getResources().getString(R.string.myaccount_login_view_forgotten_username_or_password),
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_password));

        forgotPassword.setText(forgotten_both_text);

        forgotPassword.linkify(
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_password),
                null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onForgottenUsernameOrPasswordClicked();
                    }
                }
        );
    }

    /**
     * Same text as showForgottenUsernameOrPassword, but the linked password phrase calls
     * onForgottenPasswordClicked instead.
     */
    public void showForgottenPassword() {
        String forgotten_both_text = String.format(
                getResources().getString(R.string.myaccount_login_view_forgotten_username_or_password),
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_password));

        forgotPassword.setText(forgotten_both_text);

        forgotPassword.linkify(
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_password),
                null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onForgottenPasswordClicked();
                    }
                }
        );
    }

    /**
     * Uses the email-not-verified text and links two phrases in it: the username phrase to
     * onForgottenUsernameClicked and the password phrase to onForgottenPasswordClicked.
     */
    public void showEmailNotVerifiedLinks() {
        String text = getResources().getString(R.string.myaccount_login_view_forgotten_username_or_password_email_not_verified);

        forgotPassword.setText(text);

        forgotPassword.linkify(
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_username),
                null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onForgottenUsernameClicked();
                    }
                }
        );

        forgotPassword.linkify(
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_password),
                null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onForgottenPasswordClicked();
                    }
                }
        );
    }

    /**
     * Same text as showEmailNotVerifiedLinks with different targets: the username phrase calls
     * onVerifyEmailClicked and the password phrase calls onForgottenUsernameOrPasswordClicked.
     */
    public void showEmailNotVerifiedRegisterLinks() {
        String text = getResources().getString(R.string.myaccount_login_view_forgotten_username_or_password_email_not_verified);

        forgotPassword.setText(text);

        forgotPassword.linkify(
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_username),
                null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onVerifyEmailClicked();
                    }
                }
        );

        forgotPassword.linkify(
                getResources().getString(R.string.myaccount_login_view_forgotten_credential_password),
                null,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onForgottenUsernameOrPasswordClicked();
                    }
                }
        );
    }

    public String getPasswordText() {
        return password.getText().toString();
    }

    public String getUsernameText() {
        return username.getText().toString();
    }

    /**
     * Shared end point of the keyboard action and the login button. The keyboard is hidden from
     * the password field even when no listener is set.
     */
    public void submitLogin() {
        NavigationUtils.hideKeyboard(getContext(), password);

        if (listener != null) {
            listener.onLoginRequested();
        }
    }

    public void setListener(MyAccountLoginListener listener) {
        this.listener = listener;
    }

    public void setHelpMenuListener(SlidingMenuView.MenuSelectionListener listener) {
        helpMenu.setMenuSelectionListener(listener);
    }

    public void setHeaderText(String s) {
        loginHeader.setText(s);
    }

    public void setPasswordText(String s) {
        password.setText(s);
    }

    public void setRegisterButtonText(String s) {
        registerButton.setText(s);
    }

    /**
     * The text goes through setHtmlText, so it may carry markup; the link colour is applied again
     * before each call.
     */
    public void setTermsAndConditionsText(CharSequence text) {
        loginTermsAndConditions.setLinkColour(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        loginTermsAndConditions.setHtmlText(text);
    }

    /**
     * Locking shows the right drawable, disables the field, turns off its error display and moves
     * focus to the password. Unlocking only hides the drawable; clearFields is what enables the
     * field again.
     */
    public void setUsernameLocked(boolean locked) {
        username.setRightDrawableVisible(locked);

        if (locked) {
            username.setEnabled(false);
            userNameLayout.setErrorEnabled(false);
            password.requestFocus();
        }
    }

    /**
     * For text that StringUtils does not treat as null, empty or blank, the field is made
     * unfocusable and then focusable again. This drops any focus it holds before the text is set;
     * other text is set without that step.
     */
    public void setUsername(String usernameText) {

        if (!StringUtils.isNullOrEmptyOrBlank(usernameText)) {
            username.setFocusableInTouchMode(false);
            username.setFocusable(false);
            username.setFocusableInTouchMode(true);
            username.setFocusable(true);
        }
        username.setText(usernameText);
    }

    public void loadLogo() {
        LogoAnimator.startLogoRotation(getContext(), logo);
    }

}
