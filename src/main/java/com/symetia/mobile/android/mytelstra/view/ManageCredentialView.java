/*
 * Inflates a fixed credential-management layout into this LinearLayout, keeps references to its
 * password-edit text, message, username and help panel, and offers setters that push text, colour
 * and an icon into those children. Every setter uses a child found during construction, so
 * inflation in the constructor must come before any setter call.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class ManageCredentialView extends LinearLayout {

    TextView mEditPassword;

    TextView mMessage;

    TextView mUsername;

    InformationPanelView mHelpPanel;

    public ManageCredentialView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.myAccountLoginViewStyle);
        // Inflating with this view as the parent attaches the layout's children directly, so the
        // findById lookups below search this view's own subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_manage_credential, this);
        mEditPassword = (TextView) ButterKnife.findById(this, R.id.edit_password);
        mMessage = (TextView) ButterKnife.findById(this, R.id.manage_credential_message);
        mUsername = (TextView) ButterKnife.findById(this, R.id.manage_credential_username);
        mHelpPanel = (InformationPanelView) ButterKnife.findById(this, R.id.manage_credential_help);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ManageCredentialView);
        try {
            // The password-edit text colour is the only value read from the attributes; when the
            // attribute at index 0 is absent it falls back to the blue action-bar colour resource.
            int forgotPasswordTextColour = a.getColor(0, getResources().getColor(R.color.action_bar_text_blue));
            mEditPassword.setTextColor(forgotPasswordTextColour);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            a.recycle();
        }

    }

    public void setHelpColor(int color) {
        mHelpPanel.bodyView.setLinkColour(color);
    }

    public void setHelpIcon(Drawable icon) {
        InformationPanelView helpPanel = mHelpPanel;
        // A null icon sets the icon view to GONE so it takes no space, instead of leaving an empty
        // image in the panel.
        if (icon != null) {
            helpPanel.iconView.setImageDrawable(icon);
            helpPanel.iconView.setVisibility(VISIBLE);
        } else {
            helpPanel.iconView.setVisibility(GONE);
        }
    }

    public void setHelpText(String text) {
        // The panel is marked clickable every time help text is set, and nothing in this class
        // clears that again.
        mHelpPanel.setClickable(true);
        mHelpPanel.bodyView.setHtmlText(text);
    }

    public void setMessage(String text) {
        mMessage.setText(text);
    }

    public void setUsername(String text) {
        mUsername.setText(text);
    }
}
