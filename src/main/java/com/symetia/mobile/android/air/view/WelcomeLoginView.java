/*
 * Drives the first login screen, which asks for a username and may hide that field. The
 * constructor inflates and injects the layout, reads a style flag that can hide the username input
 * and its instruction, and links the help menu to the scroll view. The keyboard done action and
 * the login button both reach onLoginClicked. That method decides whether to request login from
 * the listener or to treat the entry as blank.
 */
package com.symetia.mobile.android.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.material.textfield.TextInputLayout;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.ResourceAttrs;
import com.symetia.mobile.android.air.fragment.SlidingMenuView;
import com.symetia.mobile.android.air.util.LogoAnimator;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import app.analytics.AnalyticsTracker;

public class WelcomeLoginView extends LinearLayout {

    @InjectView(R.id.username)
    EditText username;

    @InjectView(R.id.input_layout_username)
    TextInputLayout usernameInputLayout;

    @InjectView(R.id.layout_base_login_top)
    LinearLayout topLayout;

    @InjectView(R.id.help_menu)
    SlidingMenuView helpMenu;

    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    @InjectView(R.id.image_view)
    ImageView logo;

    @InjectView(R.id.login_header)
    TextView welcomeHeader;

    @InjectView(R.id.title_id)
    TextView welcomeText;

    @InjectView(R.id.username_instruction)
    TextView usernameInstruction;

    /**
     * Null until setListener is called; onLoginClicked checks it before calling.
     */
    WelcomeLoginListener listener;

    public interface WelcomeLoginListener {
        void onWelcomeLoginRequested();
        void onRegisterOrSignInClicked();
    }

    public WelcomeLoginView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.myAccountLoginViewStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_welcome_login, this);
        ButterKnife.inject(view);

        // Reads the first attribute of ResourceAttrs.attrIds as a boolean that defaults to false.
        // The array is recycled in finally even if reading fails.
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceAttrs.attrIds);

        try {
            boolean hideAccountNumber = a.getBoolean(0, false);
            if (hideAccountNumber){
                ViewUtils.hide(usernameInputLayout, usernameInstruction);
            }

        } finally {
            a.recycle();
        }
        // Needs both injected fields, so it has to follow ButterKnife.inject.
        helpMenu.setScrollView(scrollView);
    }

    /**
     * Follows the same rule as the account form's password action: done or IME_NULL, with a null
     * event or a key-up, calls onLoginClicked. Every action is consumed.
     */
    @OnEditorAction(R.id.username)
    boolean handleEditorAction(int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                onLoginClicked();
            }
        }
        return true;
    }

    /**
     * Turning focusability off and back on drops any focus the field holds; then the text is
     * emptied.
     */
    public void clearUsername(){
        username.setFocusableInTouchMode(false);
        username.setFocusable(false);
        username.setFocusableInTouchMode(true);
        username.setFocusable(true);
        username.setText("");
    }

    public String getUsernameText() {
        return username.getText().toString();
    }

    /**
     * If the username layout is hidden and a listener is set, login is requested at once, with no
     * text check or tracking. Otherwise, a listener plus non-blank trimmed text requests login and
     * tracks welcome:click:enter. For example, "  " trims to empty and takes the blank branch,
     * which also runs whenever no listener is set.
     */
    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        NavigationUtils.hideKeyboard(getContext(), username);

        // username field hidden: request the login without checking it
        if (usernameInputLayout.getVisibility() != View.VISIBLE) {
            if (this.listener != null) {
                this.listener.onWelcomeLoginRequested();
                return;
            }
        }

        if (this.listener != null && !TextUtils.isEmpty(username.getText().toString().trim())) {
            this.listener.onWelcomeLoginRequested();
            // The top layout's touch-mode focusability is turned off after a successful request.
            // It is turned on after a blank attempt, just before focus is cleared from the
            // username.
            topLayout.setFocusableInTouchMode(false);
            AnalyticsTracker.trackAction("welcome:click:enter", null);
        } else {
            topLayout.setFocusableInTouchMode(true);
            // remove focus
            username.clearFocus();
            AnalyticsTracker.trackAction("welcome:click:enter:blank_username", null);
        }
    }

    public void focusUsername(){
        username.requestFocus();
    }

    public void setListener(WelcomeLoginListener listener) {
        this.listener = listener;
    }

    public void setWelcomeHeaderText(String welcomeHeaderText){
        welcomeHeader.setText(welcomeHeaderText);
    }

    public void setHelpMenuListener(SlidingMenuView.MenuSelectionListener listener){
        helpMenu.setMenuSelectionListener(listener);
    }

    public void setWelcomeText(String welcomeText){
        this.welcomeText.setText(welcomeText);
    }

    public void setUsername(String accountNumber){
        username.setText(accountNumber);
    }

    public void loadLogo(){
        LogoAnimator.startLogoRotation(getContext(), logo);
    }
}
