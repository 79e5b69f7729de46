/*
 * Inflates a hint layout with a clickable message and an icon, then applies three styled
 * attributes: message text, icon visibility and a flag that drops vertical centring. The view
 * never hides itself. Clients attach the close action through setIconClickListener and can change
 * the text and icon visibility later.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

/**
 * A view with some brief hint text and a close button at the right side which is expected to be implemented
 * by the clients.
 */
public class DismissableHintView extends RelativeLayout {

    ClickableTextView messageView;
    ImageView iconView;

    public DismissableHintView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.dismissableHintViewStyle);

        LayoutInflater.from(context).inflate(R.layout.view_dismissable_hint, this, true);

        messageView = (ClickableTextView) ButterKnife.findById(this, R.id.dismissable_hint_text);
        iconView = (ImageView) ButterKnife.findById(this, R.id.dismissable_hint_icon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DismissableHintView,
                R.attr.dismissableHintViewStyle, 0);
        try {
            String message = typedArray.getString(2);
            // A null value keeps whatever text the layout already holds.
            if (message != null) {
                messageView.setText(message);
            }

            // The icon is visible unless the attribute turns it off, and GONE means a hidden icon
            // takes up no space.
            boolean iconVisible = typedArray.getBoolean(0, true);
            iconView.setVisibility(iconVisible ? VISIBLE : GONE);

            boolean restictIconTouch = typedArray.getBoolean(1, false);

            // When the flag is set, the vertical-centre rule is removed from both the icon and the
            // message, so they are placed by their remaining layout rules.
            if (restictIconTouch) {
                RelativeLayout.LayoutParams iconLayoutParams = (LayoutParams) iconView.getLayoutParams();
                // Passing 0 as the subject clears the rule instead of adding it.
                iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                // The params are set again so the changed rule takes effect in the next layout.
                iconView.setLayoutParams(iconLayoutParams);

                RelativeLayout.LayoutParams messageLayoutParams = (LayoutParams) messageView.getLayoutParams();
                messageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                messageView.setLayoutParams(messageLayoutParams);
            }
        } finally {
            typedArray.recycle();
        }
    }

    public void setMessage(String hint) {
        // A null hint is ignored and the previous message stays, but an empty string still
        // replaces it.
        if (hint != null) {
            messageView.setText(hint);
        }
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIconClickListener(View.OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

}
