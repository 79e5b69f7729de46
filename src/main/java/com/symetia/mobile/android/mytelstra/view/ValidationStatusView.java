/*
 * Status row that shows either an error or a pass icon beside a message; the message comes from
 * the styled attribute once at construction, and setValid only switches which of the two icons is
 * visible.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class ValidationStatusView extends LinearLayout
{
    ImageView errorIcon;
    ImageView passIcon;
    TextView messageText;

    public ValidationStatusView(final Context context, final AttributeSet attrs)
    {
        // myAccountLoginViewStyle supplies the default style both here and in
        // obtainStyledAttributes below.
        super(context, attrs, R.attr.myAccountLoginViewStyle);
        // Passing this as root attaches the inflated layout to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_validation_status, this);
        errorIcon = (ImageView) ButterKnife.findById(this, R.id.validation_error_icon);
        passIcon = (ImageView) ButterKnife.findById(this, R.id.validation_pass_icon);
        messageText = (TextView) ButterKnife.findById(this, R.id.text);
        final TypedArray xml = context
                .obtainStyledAttributes(attrs, StyleableAttributes.validationStatusAttrs, R.attr.myAccountLoginViewStyle, 0);
        try
        {
            final String message = xml.getString(0);
            messageText.setText(message);
        }
        finally
        {
            xml.recycle();
        }
        // Starts invalid, so the error icon shows until setValid(true).
        setValid(false);
    }

    public void setValid(boolean valid)
    {
        if (valid)
        {
            ViewUtils.hide(errorIcon);
            ViewUtils.show(passIcon);
        }
        else
        {
            ViewUtils.show(errorIcon);
            ViewUtils.hide(passIcon);
        }
    }
}
